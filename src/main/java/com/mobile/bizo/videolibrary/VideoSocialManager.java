package com.mobile.bizo.videolibrary;

import android.content.Context;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.social.SocialManager;

/**
 * Social messages of the video apps: "instagram" and "facebook" open the pages that the
 * VideoLibraryApp names (getInstagramUrl, getFacebookPageUrl).
 */
public class VideoSocialManager extends SocialManager {

	public VideoSocialManager(Context context) {
		super(context);
	}

	@Override
	protected String getSocialPageUrl(String socialName) {
		if (!(context.getApplicationContext() instanceof VideoLibraryApp)) {
			return null;
		}
		VideoLibraryApp app = (VideoLibraryApp) context.getApplicationContext();
		if ("instagram".equalsIgnoreCase(socialName)) {
			return app.getInstagramUrl();
		}
		if ("facebook".equalsIgnoreCase(socialName)) {
			return app.getFacebookPageUrl();
		}
		return null;
	}

	@Override
	protected int getNotificationIconResId() {
		return R.drawable.notification_icon;
	}
}
