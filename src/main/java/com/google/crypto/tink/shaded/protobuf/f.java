package com.google.crypto.tink.shaded.protobuf;

import java.io.ByteArrayOutputStream;

/**
 * A protobuf output: tags and varints written to a byte buffer. a is the writer registered for
 * this output, through which nested messages are written.
 */
public class f {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public Object a;

    /** Writes a field tag: the field number and the wire type. */
    public void t(int fieldNumber, int wireType) {
        v((fieldNumber << 3) | wireType);
    }

    /** Writes an unsigned varint. */
    public void v(int value) {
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
