package com.ironsource.adqualitysdk.sdk;

/**
 * Stands where the SDK's string obfuscation was. The hidden strings are not decoded here: there is
 * no decoder. decrypt hands back its first argument unchanged.
 */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
