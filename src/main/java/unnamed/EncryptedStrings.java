package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class EncryptedStrings {
    public static final String decryptedText;

    static {
        decryptedText = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }
}
