package com.mobile.bizo.promotion;

import com.mobile.bizo.common.HashHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * A downloaded promotion: a discounted product (sku) offered from start to end, with a title and a
 * text in several languages. Times are "yyyy-MM-dd'T'HH:mm:ss", in UTC when timezone is "utc" and
 * in the device's zone when it is "local". The hash is the MD5 of start, end, timezone and sku
 * joined by "|", and guards against a damaged or edited entry. Localized values are keyed by
 * "_" + language ("_de").
 */
public class PromotionData {
	public static final String TIMEZONE_UTC = "utc";
	public static final String TIMEZONE_LOCAL = "local";

	public final String start;
	public final String end;
	public final String timezone;
	public final String sku;
	public final String title;
	public final Map<String, String> localizedTitles;
	public final String text;
	public final Map<String, String> localizedTexts;
	public final String hash;

	public PromotionData(String start, String end, String timezone, String sku, String title, Map<String, String> localizedTitles,
			String text, Map<String, String> localizedTexts, String hash) {
		this.start = start;
		this.end = end;
		this.timezone = timezone;
		this.sku = sku;
		this.title = title;
		this.localizedTitles = localizedTitles;
		this.text = text;
		this.localizedTexts = localizedTexts;
		this.hash = hash;
	}

	protected Date parseTime(String time) {
		if (time == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		if (TIMEZONE_UTC.equalsIgnoreCase(timezone)) {
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		try {
			return format.parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	public Date getStartDate() {
		return parseTime(start);
	}

	public Date getEndDate() {
		return parseTime(end);
	}

	/**
	 * Well formed (both times readable, a known timezone, a sku) and its hash matches.
	 */
	public boolean isValid() {
		if (getStartDate() == null || getEndDate() == null || sku == null || sku.isEmpty()) {
			return false;
		}
		if (!TIMEZONE_UTC.equalsIgnoreCase(timezone) && !TIMEZONE_LOCAL.equalsIgnoreCase(timezone)) {
			return false;
		}
		String expected = HashHelper.calculateMD5(start + "|" + end + "|" + timezone.toLowerCase(Locale.US) + "|" + sku);
		return expected.equalsIgnoreCase(hash);
	}

	/**
	 * Valid and running at the given time.
	 */
	public boolean isActive(long timeMillis) {
		return isValid() && getStartDate().getTime() <= timeMillis && timeMillis < getEndDate().getTime();
	}

	/**
	 * The text for the current language, falling back to the default text.
	 */
	public String getLocalizedText() {
		return localized(localizedTexts, text);
	}

	public String getLocalizedTitle() {
		return localized(localizedTitles, title);
	}

	private static String localized(Map<String, String> values, String fallback) {
		if (values != null) {
			String value = values.get("_" + Locale.getDefault().getLanguage().toLowerCase(Locale.US));
			if (value != null) {
				return value;
			}
		}
		return fallback;
	}
}
