package com.google.crypto.tink.shaded.protobuf;

/**
 * A generated message: the default instance that a builder copies from.
 */
public abstract class g extends a {
}
