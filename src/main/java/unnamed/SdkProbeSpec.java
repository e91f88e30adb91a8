/*
 * Describes one of nine ad SDK probes for SdkProbe, chosen by kind. Each kind supplies a name, a
 * class to probe, a package string, an alias and a handler factory, and all strings come from
 * StringFog.decrypt. Kinds 1 to 4 probe the same IronSource ad quality class but build different
 * handlers. Kinds 5 and 6 probe two different Google MobileAds classes; when SdkDetector finds
 * kind 6, kind 5 returns a null name and throws ClassNotFoundException from getSdkClass.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.UnityServices;

public final class SdkProbeSpec extends SdkProbe {

    /**
     * Values 0 to 7 have their own branches; any other value takes the defaults, which probe the
     * Facebook AdSettings class.
     */
    public final int kind;

    public SdkProbeSpec(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getSdkName() {
        switch (this.kind) {
            case 0:
                return StringFog.decrypt("", "");
            case 1:
                return StringFog.decrypt("", "");
            case 2:
                return StringFog.decrypt("", "");
            case 3:
                return StringFog.decrypt("", "");
            case 4:
                return StringFog.decrypt("", "");
            case 5:
                // With kind 6 available, kind 5 reports no name, so only one of the two Google
                // probes yields a name.
                if (SdkDetector.isAvailable(new SdkProbeSpec(6))) {
                    return null;
                } else {
                    return StringFog.decrypt("", "");
                }
            case 6:
                return StringFog.decrypt("", "");
            case 7:
                return StringFog.decrypt("", "");
            default:
                return StringFog.decrypt("", "");
        }
    }

    @Override
    public final Class getSdkClass()
            throws ClassNotFoundException {
        switch (this.kind) {
            case 0:
                return UnityServices.class;
            case 1:
                return IronSourceAdQuality.class;
            case 2:
                return IronSourceAdQuality.class;
            case 3:
                return IronSourceAdQuality.class;
            case 4:
                return IronSourceAdQuality.class;
            case 5:
                // Throwing here makes kind 5 look absent whenever kind 6 is available.
                if (SdkDetector.isAvailable(new SdkProbeSpec(6))) {
                    throw new ClassNotFoundException();
                } else {
                    return MobileAds.class;
                }
            case 6:
                return com.google.android.libraries.ads.mobile.sdk.MobileAds.class;
            case 7:
                return AppLovinSdk.class;
            default:
                return AdSettings.class;
        }
    }

    @Override
    public final String getSdkPackage() {
        switch (this.kind) {
            case 0:
                return StringFog.decrypt("", "");
            case 1:
                return StringFog.decrypt("", "");
            case 2:
                return StringFog.decrypt("", "");
            case 3:
                return StringFog.decrypt("", "");
            case 4:
                return StringFog.decrypt("", "");
            case 5:
                return StringFog.decrypt("", "");
            case 6:
                return StringFog.decrypt("", "");
            case 7:
                return StringFog.decrypt("", "");
            default:
                return StringFog.decrypt("", "");
        }
    }

    @Override
    public String getAlias() {
        // Only kind 6 overrides the alias; every other kind keeps SdkProbe's default.
        switch (this.kind) {
            case 6:
                return StringFog.decrypt("", "");
            default:
                return super.getAlias();
        }
    }

    @Override
    public final SdkHandler createHandler() {
        switch (this.kind) {
            case 0:
                return new UnityAdsHandler(StringFog.decrypt("", ""));
            case 1:
                return new AdQualityHandler(StringFog.decrypt("", ""));
            case 2:
                return new AdQualityEventHandler(StringFog.decrypt("", ""));
            case 3:
                return new AdQualityCallbackHandler(StringFog.decrypt("", ""));
            case 4:
                return new AdQualityListenerHandler(StringFog.decrypt("", ""));
            case 5:
                // falls back to another handler when the class cannot be loaded
                try {
                    if (RemovedSentinel.class.getName().equals("")) {
                        Class.forName(
                                StringFog.decrypt("",
                                        "")
                        );
                    }
                } catch (Throwable th) {
                    // Any Throwable from the lookup, not only ClassNotFoundException, selects
                    // FallbackGoogleAdsHandler.
                    return new FallbackGoogleAdsHandler(StringFog.decrypt(
                            "", ""));
                }
                return new GoogleAdsHandler(StringFog.decrypt("", ""));
            case 6:
                return new NextGenGoogleAdsHandler(StringFog.decrypt("", ""));
            case 7:
                return new AppLovinHandler(StringFog.decrypt("", ""));
            default:
                return new FacebookAdsHandler(StringFog.decrypt("", ""));
        }
    }
}
