/*
 * Connects the FairBid mediation SDK to the SdkIntegration framework through string keys instead
 * of direct type references. Each String constant is produced once at class load by
 * StringFog.decrypt. createAdapterMap binds the adapter keys to newly built adapter objects.
 * findClassByName turns a class key into the matching FairBid Class. getSdkVersion reads a version
 * field from FairBid by reflection. Callers must pass strings equal to these constants, because
 * both lookups match by equals.
 */
package unnamed;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class FairBidIntegration extends SdkIntegration {
	/**
	 * Keys for createAdapterMap, one per adapter object. They are decoded during class
	 * initialization, so an exception thrown by decrypt surfaces as an initialization error of
	 * FairBidIntegration.
	 */
	public static final String FYBER_ADAPTER_ADCOLONY_KEY = StringFog.decrypt("", "");
	public static final String FYBER_ADAPTER_APPLOVIN_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_AMAZON_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_CHARTBOOST_KEY = StringFog.decrypt("", "");
	public static final String RENDERING_SDK_VERSION_PROVIDER_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_GOOGLE_ADMOB_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_ADMOB_DIRECT_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_ADMOB_C2S_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_ADMOB_BIDDER_KEY = StringFog.decrypt("",
			"");
	public static final String ADVERTISER_DOMAIN_FUNCTION_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_IRONSOURCE_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_INNERACTIVE_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_FYBER_CONTENT_FINDER_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_META_DIRECT_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_META_BIDDER_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_META_C2S_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_MAIO_KEY = StringFog.decrypt("",
			"");
	public static final String AD_TYPE_MAPPER_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_SMAATO_KEY = StringFog.decrypt("",
			"");
	public static final String REWARDED_LISTENER_SETTER_KEY = StringFog.decrypt("",
			"");
	public static final String FYBER_ADAPTER_FYBER_CONTENT_FINDER_DISABLED_KEY = StringFog.decrypt("",
			"");
	/**
	 * Keys recognised by findClassByName. Each one maps to a single FairBid type, and only a
	 * string equal to one of them yields a non-null Class.
	 */
	public static final String FAIR_BID_CLASS_KEY = StringFog.decrypt("", "");
	public static final String MEDIATION_MANAGER_CLASS_KEY = StringFog.decrypt("", "");
	public static final String AD_TYPE_CLASS_KEY = StringFog.decrypt("",
			"");
	public static final String ADS_CONFIG_CLASS_KEY = StringFog.decrypt("", "");
	public static final String MEDIATION_CONFIG_CLASS_KEY = StringFog.decrypt("", "");
	public static final String PLACEMENTS_HANDLER_CLASS_KEY = StringFog.decrypt("", "");
	public static final String PLACEMENT_CLASS_KEY = StringFog.decrypt("", "");
	public static final String INTERSTITIAL_LISTENER_CLASS_KEY = StringFog.decrypt("",
			"");
	public static final String REWARDED_LISTENER_CLASS_KEY = StringFog.decrypt("",
			"");
	public static final String IMPRESSION_DATA_CLASS_KEY = StringFog.decrypt("", "");
	public static final String INTERSTITIAL_CLASS_KEY = StringFog.decrypt("", "");
	public static final String PLACEMENT_TYPE_CLASS_KEY = StringFog.decrypt("", "");
	public static final String REWARDED_CLASS_KEY = StringFog.decrypt("", "");
	public static final String SHOW_OPTIONS_CLASS_KEY = StringFog.decrypt("", "");
	public static final String CACHED_AD_CLASS_KEY = StringFog.decrypt("", "");
	public static final String NETWORK_ADAPTER_CLASS_KEY = StringFog.decrypt("", "");
	public static final String ADAPTER_POOL_CLASS_KEY = StringFog.decrypt("", "");
	public static final String ADAPTER_CONFIGURATION_CLASS_KEY = StringFog.decrypt("", "");
	public static final String EVENT_STREAM_CLASS_KEY = StringFog.decrypt("", "");

	/**
	 * Reads a static field of FairBid by reflection; get(null) works because the field is static.
	 * A missing field, an access failure, or a value that is not a String (ClassCastException) all
	 * land in the catch.
	 */
	@Override
	public final String getSdkVersion() {
		try {
			return (String) FairBid.class.getDeclaredField(StringFog.decrypt("", "")).get(null);
		} catch (Exception e) {
			// Fall back to the reflection helper when the field cannot be read directly
			try {
				// The second attempt goes through the ReflectionHelper held by the TokenCallback
				// singleton, again with a null receiver. If that also fails the method returns
				// null, so callers must handle a missing version.
				return ((ReflectionHelper) TokenCallback.getInstance().reflector).getFieldValue(null, FairBid.class,
						StringFog.decrypt("", ""));
			} catch (Exception e2) {
				return null;
			}
		}
	}

	public FairBidIntegration(String str) {
		super(str);
	}

	/**
	 * Builds a new raw HashMap and new adapter objects on every call, so a caller can change the
	 * result without affecting later calls. If two decoded keys were equal, the later put would
	 * replace the earlier entry and the map would hold fewer entries than there are put calls.
	 */
	@Override
	public final HashMap createAdapterMap() {
		HashMap ass = new HashMap();
		FyberAdapterAdcolony fyberAdapterAdcolony = new FyberAdapterAdcolony();
		ass.put(FYBER_ADAPTER_ADCOLONY_KEY, fyberAdapterAdcolony);
		FyberAdapterApplovin fyberAdapterApplovin = new FyberAdapterApplovin();
		ass.put(FYBER_ADAPTER_APPLOVIN_KEY, fyberAdapterApplovin);
		FyberAdapterAmazon fyberAdapterAmazon = new FyberAdapterAmazon();
		ass.put(FYBER_ADAPTER_AMAZON_KEY, fyberAdapterAmazon);
		FyberAdapterChartboost fyberAdapterChartboost = new FyberAdapterChartboost();
		ass.put(FYBER_ADAPTER_CHARTBOOST_KEY, fyberAdapterChartboost);
		RenderingSdkVersionProvider fyberAdapterFacebook = new RenderingSdkVersionProvider();
		ass.put(RENDERING_SDK_VERSION_PROVIDER_KEY, fyberAdapterFacebook);
		FyberAdapterGoogleAdmob fyberAdapterGoogleAdmob = new FyberAdapterGoogleAdmob();
		ass.put(FYBER_ADAPTER_GOOGLE_ADMOB_KEY, fyberAdapterGoogleAdmob);
		FyberAdapterAdmobDirect fyberAdapterAdmobDirect = new FyberAdapterAdmobDirect();
		ass.put(FYBER_ADAPTER_ADMOB_DIRECT_KEY, fyberAdapterAdmobDirect);
		FyberAdapterAdmobC2s fyberAdapterAdmobC2s = new FyberAdapterAdmobC2s();
		ass.put(FYBER_ADAPTER_ADMOB_C2S_KEY, fyberAdapterAdmobC2s);
		FyberAdapterAdmobBidder fyberAdapterAdmobBidder = new FyberAdapterAdmobBidder();
		ass.put(FYBER_ADAPTER_ADMOB_BIDDER_KEY, fyberAdapterAdmobBidder);
		AdvertiserDomainFunction fyberAdapterInmobi = new AdvertiserDomainFunction();
		ass.put(ADVERTISER_DOMAIN_FUNCTION_KEY, fyberAdapterInmobi);
		FyberAdapterIronsource fyberAdapterIronsource = new FyberAdapterIronsource();
		ass.put(FYBER_ADAPTER_IRONSOURCE_KEY, fyberAdapterIronsource);
		FyberAdapterInneractive fyberAdapterInneractive = new FyberAdapterInneractive();
		ass.put(FYBER_ADAPTER_INNERACTIVE_KEY, fyberAdapterInneractive);
		FyberAdapterFyberContentFinder fyberAdapterFyberContentFinder = new FyberAdapterFyberContentFinder();
		ass.put(FYBER_ADAPTER_FYBER_CONTENT_FINDER_KEY, fyberAdapterFyberContentFinder);
		FyberAdapterMetaDirect fyberAdapterMetaDirect = new FyberAdapterMetaDirect();
		ass.put(FYBER_ADAPTER_META_DIRECT_KEY, fyberAdapterMetaDirect);
		FyberAdapterMetaBidder fyberAdapterMetaBidder = new FyberAdapterMetaBidder();
		ass.put(FYBER_ADAPTER_META_BIDDER_KEY, fyberAdapterMetaBidder);
		FyberAdapterMetaC2s fyberAdapterMetaC2s = new FyberAdapterMetaC2s();
		ass.put(FYBER_ADAPTER_META_C2S_KEY, fyberAdapterMetaC2s);
		FyberAdapterMaio fyberAdapterMaio = new FyberAdapterMaio();
		ass.put(FYBER_ADAPTER_MAIO_KEY, fyberAdapterMaio);
		AdTypeMapper fyberAdapterUnity = new AdTypeMapper();
		ass.put(AD_TYPE_MAPPER_KEY, fyberAdapterUnity);
		FyberAdapterSmaato fyberAdapterSmaato = new FyberAdapterSmaato();
		ass.put(FYBER_ADAPTER_SMAATO_KEY, fyberAdapterSmaato);
		RewardedListenerSetter fyberAdapterMoPub = new RewardedListenerSetter();
		ass.put(REWARDED_LISTENER_SETTER_KEY, fyberAdapterMoPub);
		FyberAdapterFyberContentFinderDisabled fyberAdapterFyberContentFinderDisabled = new FyberAdapterFyberContentFinderDisabled();
		ass.put(FYBER_ADAPTER_FYBER_CONTENT_FINDER_DISABLED_KEY, fyberAdapterFyberContentFinderDisabled);
		return ass;
	}

	/**
	 * Works in two stages. The first switch narrows on str.hashCode() and confirms with equals,
	 * setting c to an index from 0 to 18, or to 65535 when nothing matches. The second switch maps
	 * that index to a Class literal. A null str throws NullPointerException at hashCode.
	 */
	@Override
	public final Class findClassByName(String str) {
		char c;
		// Each label is the hash a matching key must produce. A string whose hash hits a label but
		// which does not equal that constant still falls to 65535.
		switch (str.hashCode()) {
			case -2041833493:
				if (str.equals(ADAPTER_POOL_CLASS_KEY)) {
					c = 16;
					break;
				}
				// 65535 is the no-match marker; it lies outside 0..18, so the second switch
				// returns null for it.
				c = 65535;
				break;
			case -1598046662:
				if (str.equals(MEDIATION_CONFIG_CLASS_KEY)) {
					c = 4;
					break;
				}
				c = 65535;
				break;
			case -1115843213:
				if (str.equals(IMPRESSION_DATA_CLASS_KEY)) {
					// '\t' is char value 9. Likewise '\b', '\n', '\f' and '\r' are 8, 10, 12 and
					// 13, which fill the gaps in the 0..18 index sequence.
					c = '\t';
					break;
				}
				c = 65535;
				break;
			case -847426041:
				if (str.equals(ADAPTER_CONFIGURATION_CLASS_KEY)) {
					c = 17;
					break;
				}
				c = 65535;
				break;
			case -498060603:
				if (str.equals(PLACEMENT_CLASS_KEY)) {
					c = 6;
					break;
				}
				c = 65535;
				break;
			case -368841467:
				if (str.equals(CACHED_AD_CLASS_KEY)) {
					c = 14;
					break;
				}
				c = 65535;
				break;
			case -174936018:
				if (str.equals(REWARDED_CLASS_KEY)) {
					c = '\f';
					break;
				}
				c = 65535;
				break;
			case 99044255:
				if (str.equals(PLACEMENT_TYPE_CLASS_KEY)) {
					c = 11;
					break;
				}
				c = 65535;
				break;
			case 438795617:
				if (str.equals(NETWORK_ADAPTER_CLASS_KEY)) {
					c = 15;
					break;
				}
				c = 65535;
				break;
			case 578208537:
				if (str.equals(FAIR_BID_CLASS_KEY)) {
					c = 0;
					break;
				}
				c = 65535;
				break;
			case 769047372:
				if (str.equals(INTERSTITIAL_CLASS_KEY)) {
					c = '\n';
					break;
				}
				c = 65535;
				break;
			case 806552769:
				if (str.equals(SHOW_OPTIONS_CLASS_KEY)) {
					c = '\r';
					break;
				}
				c = 65535;
				break;
			case 1062384924:
				if (str.equals(PLACEMENTS_HANDLER_CLASS_KEY)) {
					c = 5;
					break;
				}
				c = 65535;
				break;
			case 1212533506:
				if (str.equals(REWARDED_LISTENER_CLASS_KEY)) {
					c = '\b';
					break;
				}
				c = 65535;
				break;
			case 1297340448:
				if (str.equals(INTERSTITIAL_LISTENER_CLASS_KEY)) {
					c = 7;
					break;
				}
				c = 65535;
				break;
			case 1775008410:
				if (str.equals(EVENT_STREAM_CLASS_KEY)) {
					c = 18;
					break;
				}
				c = 65535;
				break;
			case 1884304309:
				if (str.equals(MEDIATION_MANAGER_CLASS_KEY)) {
					c = 1;
					break;
				}
				c = 65535;
				break;
			case 1955869213:
				if (str.equals(AD_TYPE_CLASS_KEY)) {
					c = 2;
					break;
				}
				c = 65535;
				break;
			case 1969669106:
				if (str.equals(ADS_CONFIG_CLASS_KEY)) {
					c = 3;
					break;
				}
				c = 65535;
				break;
			// A hash with no label cannot equal any key and goes straight to the no-match marker.
			default:
				c = 65535;
				break;
		}
		// The index, not the case order of the first switch, pairs each key with its type. For
		// example, EVENT_STREAM_CLASS_KEY sets c to 18, which returns EventStream.class. When
		// adding a key, keep both switches in step.
		switch (c) {
			case 0:
				return FairBid.class;
			case 1:
				return MediationManager.class;
			case 2:
				return Constants.AdType.class;
			case 3:
				return FairBid.AdsConfig.class;
			case 4:
				return MediationConfig.class;
			case 5:
				return PlacementsHandler.class;
			case 6:
				return Placement.class;
			case 7:
				return InterstitialListener.class;
			case '\b':
				return RewardedListener.class;
			case '\t':
				return ImpressionData.class;
			case '\n':
				return Interstitial.class;
			case 11:
				return PlacementType.class;
			case '\f':
				return Rewarded.class;
			case '\r':
				return ShowOptions.class;
			case 14:
				return CachedAd.class;
			case 15:
				return NetworkAdapter.class;
			case 16:
				return AdapterPool.class;
			case 17:
				return AdapterConfiguration.class;
			case 18:
				return EventStream.class;
			// Reached by every unmatched key, so callers must treat null as meaning no such class.
			default:
				return null;
		}
	}
}
