package com.mobile.bizo.common;

import java.util.Locale;

/**
 * The user's language, as used to pick localized downloaded content ("imageen", "text_de" ...).
 */
public class LocaleHelper {

	/**
	 * The two- or three-letter ISO 639 code of the default locale's language, for example "en".
	 */
	public static String getCurrentLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
