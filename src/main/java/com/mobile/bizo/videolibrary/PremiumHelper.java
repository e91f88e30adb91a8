package com.mobile.bizo.videolibrary;

import android.content.Context;

import unnamed.AppUtils;

/**
 * Whether the user owns the full version, as recorded by the billing code.
 */
public class PremiumHelper {

  public static boolean isPremium(Context context) {
    return AppUtils.isFullVersion(context);
  }
}
