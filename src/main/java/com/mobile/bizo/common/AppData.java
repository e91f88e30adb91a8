package com.mobile.bizo.common;

/**
 * An app promoted by the library (ad button, more apps, ad window), opened through its link.
 */
public class AppData {

	/**
	 * How the link opens: a store page (market://), a web page, or not at all.
	 */
	public static enum Type {
		MARKET,
		WEBPAGE,
		INVALID
	}
}
