/*
 * Builds two JSON arrays that describe stored consent keys and returns each one as a string
 * through getFlag, under its own flag name. getConsentJsonString lists eighteen keys, each entry
 * made by buildConsentEntry. getFullConsentCheckMap lists two keys, each paired with the string
 * value to match.
 */
package unnamed;

import dramerex.FlagReader;
import dramerex.FlagValueTypes;

public final class ConsentSignals extends FlagReader {
    /**
     * Puts the same key under both bk and sk, and maps type to type minus 2: 1 to -1, 2 to 0, 3 to
     * 1 and 4 to 2. For example, (3, "gad_rdp") gives {"bk":"gad_rdp","sk":"gad_rdp","type":1}.
     * Any other type reaches throw null, which throws NullPointerException.
     */
    public static JsonObject buildConsentEntry(
            int type, String consentKey) {
        JsonObject consentItem = new JsonObject();
        consentItem.addProperty("bk", consentKey);
        consentItem.addProperty("sk", consentKey);
        int typeValue;
        switch (type) {
            case 1:
                typeValue = -1;
                break;
            case 2:
                typeValue = 0;
                break;
            case 3:
                typeValue = 1;
                break;
            case 4:
                typeValue = 2;
                break;
            default:
                throw null;
        }
        consentItem.addProperty("type", typeValue);
        return consentItem;
    }

    public final String getFullConsentCheckMap() {
        JsonArray consentArray = new JsonArray();
        JsonObject consentItem = new JsonObject();
        // Each entry has a key, the string value to match, and a value type of 1. The two entries
        // keep this order in the array.
        consentItem.addProperty("consent_key", "gad_has_consent_for_cookies");
        consentItem.addProperty("consent_value_match", "0");
        consentItem.addProperty("consent_value_type", 1);
        consentArray.add(consentItem);
        consentItem = new JsonObject();
        consentItem.addProperty("consent_key", "IABTCF_gdprApplies");
        consentItem.addProperty("consent_value_match", "1");
        consentItem.addProperty("consent_value_type", 1);
        consentArray.add(consentItem);
        // The array's JSON text is passed to getFlag with the flag name, and the result is cast to
        // String.
        return (String) getFlag("gads:full_consent_check_map", consentArray.toString(), FlagValueTypes.STRING);
    }

    public final String getConsentJsonString() {
        JsonArray consentArray = new JsonArray();
        // The entries keep this listing order, and every type used here is 2, 3 or 4, so none of
        // them reaches the throwing default.
        consentArray.add(buildConsentEntry(2, "IABTCF_AddtlConsent"));
        consentArray.add(buildConsentEntry(4, "IABConsent_CMPPresent"));
        consentArray.add(buildConsentEntry(3, "IABTCF_CmpSdkID"));
        consentArray.add(buildConsentEntry(2, "IABConsent_ConsentString"));
        consentArray.add(buildConsentEntry(3, "IABTCF_gdprApplies"));
        consentArray.add(buildConsentEntry(2, "IABGPP_HDR_GppString"));
        consentArray.add(buildConsentEntry(2, "IABGPP_GppSID"));
        consentArray.add(buildConsentEntry(3, "gad_has_consent_for_cookies"));
        consentArray.add(buildConsentEntry(2, "IABConsent_ParsedPurposeConsents"));
        consentArray.add(buildConsentEntry(2, "personalized_ad_status"));
        consentArray.add(buildConsentEntry(3, "IABTCF_PolicyVersion"));
        consentArray.add(buildConsentEntry(2, "IABUSPrivacy_String"));
        consentArray.add(buildConsentEntry(2, "IABTCF_PurposeConsents"));
        consentArray.add(buildConsentEntry(3, "gad_rdp"));
        consentArray.add(buildConsentEntry(2, "IABConsent_SubjectToGDPR"));
        consentArray.add(buildConsentEntry(2, "IABTCF_TCString"));
        consentArray.add(buildConsentEntry(2, "IABConsent_ParsedVendorConsents"));
        consentArray.add(buildConsentEntry(2, "UMP_eids"));
        return (String) getFlag("gads:sp:json_string", consentArray.toString(), FlagValueTypes.STRING);
    }

    public ConsentSignals(FlagStore keyValueStore) {
        super(keyValueStore);
    }
}
