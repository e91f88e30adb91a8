/*
 * Joins an okio Sink and an NIO WritableByteChannel, and its write methods return the sink itself
 * so calls chain, e.g. sink.writeUtf8(s).writeByte(10).
 */
package unnamed;

import okio.ByteString;
import okio.Sink;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends Sink, WritableByteChannel {
    ByteSink writeBytes(int count, byte[] bytes);

    @Override 
    void flush();

    ByteSink writeByte(int value);

    ByteSink writeByteString(ByteString byteString);

    ByteSink writeUtf8(String string);

    ByteSink write(byte[] bytes);

    ByteSink writeDecimalLong(long value);

    ByteSink writeHexadecimalUnsignedLong(long value);

    ByteSink writeInt(int value);

    ByteSink writeShort(int value);
}
