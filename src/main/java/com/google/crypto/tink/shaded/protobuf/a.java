package com.google.crypto.tink.shaded.protobuf;

/**
 * A message whose serialized size is computed by its schema.
 */
public abstract class a {
    public abstract int a(Object schema);
}
