/*
 * Exception subtype of ufee7 with no cause. Its message puts the given text first and the error
 * type part after it, the reverse of c0's order, before MessageFinisher completes it.
 */
package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.StringFog;

import unnamed.CallChain;
import unnamed.Dispatcher;
import unnamed.MessageFinisher;
import unnamed.MessageParts;

public final class z extends ufee7 {

    public z(Dispatcher fromCall, CallChain fromChain, String errorType, String message) {
        super(fromCall, fromChain, buildMessage(errorType, message), null);
    }

    @Override
    public final String a() {
        return StringFog.decrypt("", "");
    }

    private static String buildMessage(String errorType, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        MessageParts.append("", "", errorType, sb);
        return MessageFinisher.finish("", "", sb);
    }
}
