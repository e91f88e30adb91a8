/*
 * Abstract unchecked exception that keeps a tag, a trace map and an optional cause in public
 * fields, and leaves the label to subclasses through a(). toString joins the label, tag, trace and
 * the cause's stack trace. b passes a message to SdkLogger together with the tag and this
 * exception.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.StringFog;

import unnamed.PartitionedMapBase;
import unnamed.SdkLogger;

public abstract class u1449 extends RuntimeException {

    public final String b;
    public final PartitionedMapBase c;
    public final Throwable d;

    public u1449(String tag, PartitionedMapBase trace, Throwable cause) {
        this.b = tag;
        this.c = trace;
        this.d = cause;
    }

    public abstract String a();

    public final void b(String message) {
        SdkLogger.log(message, b, null, this);
    }

    @Override
    public final String toString() {
        // The cause's stack trace is appended only when d is non-null, and a newline separates the
        // tag from the trace.
        return a() + StringFog.decrypt("", "") + b + '\n' +
                c + (d != null ? StringFog.decrypt("", "") + Log.getStackTraceString(d) : "");
    }

}
