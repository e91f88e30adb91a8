/*
 * Builds ACTION_SEND share intents aimed at specific apps and returns null for any intent that no
 * installed activity can handle. Every targeted builder goes through the private getShareIntent,
 * which picks a preferred package if it is installed and otherwise a fallback package.
 * getShareOptions pairs the intents that resolve with icon resources, in a fixed order.
 */
package com.mobile.bizo.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import com.mobile.bizo.reverse.R;

public class ShareHelper {

    /**
     * Package names that getShareIntent tries as the preferred or fallback target.
     */
    public static final String PACKAGE_FACEBOOK_APP = "com.facebook.katana";
    public static final String PACKAGE_INSTAGRAM_APP = "com.instagram.android";
    public static final String PACKAGE_GOOGLE_PLUS_APP = "com.google.android.apps.plus";
    public static final String PACKAGE_GOOGLE_TALK_APP = "com.google.android.talk";
    public static final String PACKAGE_GOOGLE_GMAIL_APP = "com.google.android.gm";
    public static final String PACKAGE_MMS_APP = "com.android.mms";
    public static final String PACKAGE_YOUTUBE_APP = "com.google.android.youtube";
    public static final String PACKAGE_MAIL_APP = "com.android.mail";
    public static final String PACKAGE_TIKTOK_TRILL = "com.ss.android.ugc.trill";
    public static final String PACKAGE_TIKTOK_MUSICALLY = "com.zhiliaoapp.musically";
    public static final String PACKAGE_BLUETOOTH_APP = "com.android.bluetooth";

    /**
     * Default MIME type used by the shorter getShareIntent overload; the TikTok and YouTube
     * builders pass the video type instead.
     */
    public static final String MIME_IMAGE_TYPE = "image/png";
    public static final String MIME_VIDEO_TYPE = "video/*";

    /**
     * Pairs a resolvable share intent with the drawable resource id shown for it.
     */
    public static class ShareOption {
        public final Intent intent;
        public final int resIconId;

        public ShareOption(Intent intent, int resIconId) {
            this.intent = intent;
            this.resIconId = resIconId;
        }
    }

    private ShareHelper() {
        // not used
    }

    /**
     * Adds an option only for a non-null intent, which getShareIntent returns only when an
     * activity resolves; getShareOptions ignores the returned flag.
     */
    private static boolean addShareToListIfAvailable(List<ShareOption> shareOptions, Intent shareIntent, int resIconId) {
        if (shareIntent != null) {
            ShareOption info = new ShareOption(shareIntent, resIconId);
            shareOptions.add(info);
            return true;
        }
        return false;
    }

    /**
     * Null-safe: true only when the package manager finds an activity matching the intent's
     * action, type and any package set on it.
     */
    public static boolean canResolveActivity(Context context, Intent intent) {
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * The intent is wrapped without a null check, so unlike the entries from getShareOptions, this
     * option can hold a null intent when nothing resolves.
     */
    public static ShareOption getOtherShareOption(Context context, Uri sharedPictureUri, String shareTitle, final String shareMessage) {
        Intent shareIntent = getShareIntent(context, sharedPictureUri, true, shareTitle, shareMessage, null, null);
        return new ShareOption(shareIntent, R.drawable.otherShareIcon);
    }

    private static Intent getShareIntent(final Context context, Uri uri, boolean canHandleEmpty, String subject, final String text, final String packageName, final String fallbackPackageName) {
        return getShareIntent(context, uri, canHandleEmpty, subject, text, packageName, fallbackPackageName, MIME_IMAGE_TYPE);
    }

    /**
     * For example, getShareToEmail targets the Gmail package when it is installed and the mail
     * package otherwise; if the chosen package cannot handle the intent, the result is null.
     */
    private static Intent getShareIntent(final Context context, Uri uri, boolean canHandleEmpty, String subject, final String text, final String packageName, final String fallbackPackageName, final String typeString) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(typeString);
        if (canHandleEmpty) {
            shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
        }
        if (subject != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // A null text is replaced by an empty string so the extra is always present.
        shareIntent.putExtra(Intent.EXTRA_TEXT, text != null ? text : "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // The package is set before canResolveActivity runs, so resolution is limited to the
        // chosen app; a NameNotFoundException from the lookup switches to the fallback.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            shareIntent.setPackage(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            shareIntent.setPackage(fallbackPackageName);
        }

        return !canResolveActivity(context, shareIntent) ? null : shareIntent;
    }

    /**
     * The order is Instagram, Facebook, Google+, email, MMS; unavailable targets are skipped, so
     * the list can be empty.
     */
    public static List<ShareOption> getShareOptions(final Context context, Uri uri, final String shareTitle, final String shareMessage) {
        final List<ShareOption> options = new ArrayList<>();

        addShareToListIfAvailable(options, getShareToInstagram(context, uri, shareTitle, shareMessage), R.drawable.instagramIcon);
        addShareToListIfAvailable(options, getShareToFacebook(context, uri, shareTitle, shareMessage), R.drawable.facebookIcon);
        addShareToListIfAvailable(options, getShareToGooglePlus(context, uri, shareMessage), R.drawable.googlePlusIcon);
        addShareToListIfAvailable(options, getShareToEmail(context, uri, shareTitle, shareMessage), R.drawable.emailIcon);
        addShareToListIfAvailable(options, getShareToMMS(context, uri, shareMessage), R.drawable.mmsIcon);

        return options;
    }

    public static Intent getShareToBluetooth(final Context context, Uri sharedPictureUri, String shareMessage) {
        // No subject is set, and the EXTRA_EMAIL extra is omitted because canHandleEmpty is false.
        return getShareIntent(context, sharedPictureUri, false, null, shareMessage, PACKAGE_BLUETOOTH_APP, "");
    }

    public static Intent getShareToEmail(final Context context, Uri sharedPictureUri, String shareTitle, final String shareMessage) {
        return getShareIntent(context, sharedPictureUri, true, shareTitle, shareMessage, PACKAGE_GOOGLE_GMAIL_APP, PACKAGE_MAIL_APP);
    }

    public static Intent getShareToFacebook(final Context context, Uri sharedPictureUri, String shareTitle, final String shareMessage) {
        return getShareToFacebook(context, sharedPictureUri, shareTitle, shareMessage, MIME_IMAGE_TYPE);
    }

    /**
     * Takes a MIME type so callers can share video instead of the default PNG image.
     */
    public static Intent getShareToFacebook(final Context context, Uri sharedPictureUri, String shareTitle, final String shareMessage, final String typeString) {
        return getShareIntent(context, sharedPictureUri, false, shareTitle, shareMessage, PACKAGE_FACEBOOK_APP, "", typeString);
    }

    public static Intent getShareToGooglePlus(final Context context, Uri sharedPictureUri, final String shareMessage) {
        return getShareIntent(context, sharedPictureUri, true, null, shareMessage, PACKAGE_GOOGLE_PLUS_APP, "");
    }

    public static Intent getShareToInstagram(final Context context, Uri sharedPictureUri, String shareTitle, final String shareMessage) {
        return getShareToInstagram(context, sharedPictureUri, shareTitle, shareMessage, MIME_IMAGE_TYPE);
    }

    /**
     * Same pattern as the Facebook overload, but with the EXTRA_EMAIL extra added.
     */
    public static Intent getShareToInstagram(final Context context, Uri sharedPictureUri, String shareTitle, final String shareMessage, final String typeString) {
        return getShareIntent(context, sharedPictureUri, true, shareTitle, shareMessage, PACKAGE_INSTAGRAM_APP, "", typeString);
    }

    public static Intent getShareToMMS(final Context context, Uri sharedPictureUri, final String shareMessage) {
        // Falls back to the Google Talk package when the MMS app is not installed.
        return getShareIntent(context, sharedPictureUri, true, null, shareMessage, PACKAGE_MMS_APP, PACKAGE_GOOGLE_TALK_APP);
    }

    public static Intent getShareToTikTok(final Context context, Uri uri) {
        // Tries the trill package first and then the musically package, with the video MIME type;
        // no subject is set and the text extra ends up empty.
        return getShareIntent(context, uri, false, null, null, PACKAGE_TIKTOK_TRILL, PACKAGE_TIKTOK_MUSICALLY, MIME_VIDEO_TYPE);
    }

    public static Intent getShareToYoutube(final Context context, Uri uri, String subject, String description) {
        // The subject and description are sent as the subject and text extras of a video share.
        return getShareIntent(context, uri, false, subject, description, PACKAGE_YOUTUBE_APP, "", MIME_VIDEO_TYPE);
    }
}
