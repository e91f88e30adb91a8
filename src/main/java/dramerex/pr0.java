/*
 * Defines a protobuf-lite message that holds one int status code. The frozen default instance is
 * built once and shared. z() asks it for a builder through c, and the builder's setCode writes the
 * code.
 */
package dramerex;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

import unnamed.ProtoBuilder;

/**
 * A lite message holding a status code. z() gives a builder for it.
 */
public final class pr0 extends GeneratedMessageLite {
    public static final pr0 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new pr0();
        DEFAULT_INSTANCE.markImmutable();
    }

    public int code;

    public static Builder z() {
        return (Builder) DEFAULT_INSTANCE.c(NEW_BUILDER);
    }

    @Override
    public Object c(int method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new pr0();
            case NEW_BUILDER:
                return new Builder();
            default:
                // Only the two method codes above are served; every other request fails here.
                throw new UnsupportedOperationException("Method " + method);
        }
    }

    /** Builds a pr0. */
    public static final class Builder extends ProtoBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public void setCode(int code) {
            ensureMutable();
            ((pr0) this.instance).code = code;
        }
    }
}
