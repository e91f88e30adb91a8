/*
 * Exception subtype of ufee7 with no cause, whose message is the error type part followed by the
 * given message. Its trace comes from the base constructor.
 */
package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.StringFog;

import unnamed.CallChain;
import unnamed.Dispatcher;
import unnamed.MessageParts;
import unnamed.MiscUtils;

public final class c0 extends ufee7 {

    public c0(Dispatcher fromCall, CallChain fromChain, String errorType, String message) {
        super(fromCall, fromChain, buildMessage(errorType, message), null);
    }

    @Override
    public final String a() {
        return StringFog.decrypt("", "");
    }

    /**
     * Appends the error type part first, then appendDecrypted adds the message and returns the
     * finished string.
     */
    private static String buildMessage(String errorType, String message) {
        StringBuilder sb = new StringBuilder();
        MessageParts.append("", "", errorType, sb);
        return MiscUtils.appendDecrypted("", "", message, sb);
    }
}
