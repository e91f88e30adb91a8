package com.google.android.gms.internal.consent_sdk;

import java.io.ByteArrayOutputStream;

/**
 * A protobuf output: tags and varints written to a byte buffer. h is the writer that wraps this
 * output, so nested messages are written back through it.
 */
public class a {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public Object h;

    /** Writes a field tag: the field number and the wire type. */
    public void P(int fieldNumber, int wireType) {
        R((fieldNumber << 3) | wireType);
    }

    /** Writes an unsigned varint. */
    public void R(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
