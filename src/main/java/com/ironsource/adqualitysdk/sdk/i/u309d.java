/*
 * Concrete u1449 that only supplies its own a() label and passes tag, trace and cause unchanged to
 * the base constructor.
 */
package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.StringFog;

import unnamed.PartitionedMapBase;

public final class u309d extends u1449 {

    @Override
    public final String a() {
        return StringFog.decrypt("", "");
    }

    public u309d(String tag, PartitionedMapBase traceable, Throwable cause) {
        super(tag, traceable, cause);
    }
}
