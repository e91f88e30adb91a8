/*
 * Writes the 44-byte header of a PCM WAV, patches its little-endian size fields in place, and
 * builds a time-reversed copy of a whole file. convert reads the source completely into memory,
 * checks the RIFF/WAVE tags, takes channels, sample size and data length from the fixed canonical
 * offsets, then writes the unchanged header followed by the sample frames in reverse order.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Canonical PCM WAV files (a 44-byte RIFF header followed by the samples): writing the header,
 * patching its sizes, and making the reversed copy of a recording.
 */
public final class WavUtils {

    public static final int HEADER_SIZE = 44;

    private WavUtils() {
    }

    /**
     * Writes the 44-byte header of a PCM WAV whose data chunk holds dataSize bytes.
     */
    public static void writeHeader(OutputStream out, int sampleRate, int channels, int bitsPerSample, long dataSize) throws IOException {
        // Bytes per sample frame and per second; for 16-bit mono at 44100 Hz this gives blockAlign
        // 2 and byteRate 88200.
        int blockAlign = channels * bitsPerSample / 8;
        int byteRate = sampleRate * blockAlign;
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data, so 1000 data bytes give 1036.
        writeIntLE(out, (int) (36L + dataSize));
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        // The fmt chunk holds 16 bytes, and format code 1 marks uncompressed PCM.
        writeIntLE(out, 16);
        writeShortLE(out, 1);
        writeShortLE(out, channels);
        writeIntLE(out, sampleRate);
        writeIntLE(out, byteRate);
        writeShortLE(out, blockAlign);
        writeShortLE(out, bitsPerSample);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeIntLE(out, (int) dataSize);
    }

    /**
     * Public form for a RandomAccessFile, so a size can be overwritten at the current seek
     * position after the samples are written; >>> 24 yields the top byte.
     */
    public static void writeIntLE(RandomAccessFile file, int value) throws IOException {
        file.write(value & 0xff);
        file.write((value >> 8) & 0xff);
        file.write((value >> 16) & 0xff);
        file.write((value >>> 24) & 0xff);
    }

    private static void writeIntLE(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >>> 24) & 0xff);
    }

    private static void writeShortLE(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private static int readIntLE(byte[] b, int offset) {
        // Masking each byte with 0xff stops sign extension from setting the higher bits.
        return (b[offset] & 0xff) | ((b[offset + 1] & 0xff) << 8) | ((b[offset + 2] & 0xff) << 16) | ((b[offset + 3] & 0xff) << 24);
    }

    private static int readShortLE(byte[] b, int offset) {
        return (b[offset] & 0xff) | ((b[offset + 1] & 0xff) << 8);
    }

    /**
     * Writes the recording played backwards to dest: the same header, with the sample frames in
     * reverse order. The source must be a canonical PCM WAV as written by writeHeader.
     */
    public static void convert(File source, File dest) throws IOException {
        long length = source.length();
        if (length < HEADER_SIZE || length > Integer.MAX_VALUE) {
            throw new IOException("Not a usable WAV file: " + source);
        }
        byte[] data = new byte[(int) length];
        InputStream in = new FileInputStream(source);
        try {
            int read = 0;
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    throw new IOException("Unexpected end of " + source);
                }
                read += count;
            }
        } finally {
            in.close();
        }
        if (data[0] != 'R' || data[1] != 'I' || data[2] != 'F' || data[3] != 'F' || data[8] != 'W' || data[9] != 'A' || data[10] != 'V' || data[11] != 'E') {
            throw new IOException("Not a WAV file: " + source);
        }
        // Canonical offsets: channels at byte 22, bits per sample at 34, data size at 40.
        int channels = readShortLE(data, 22);
        int bitsPerSample = readShortLE(data, 34);
        // Clamped to at least 1, so a header claiming zero channels or bits cannot cause division
        // by zero below.
        int frameSize = Math.max(1, channels * bitsPerSample / 8);
        // The declared size is capped by the bytes actually present; a header claiming 1000 with
        // only 600 after it gives 600.
        int dataSize = Math.min(readIntLE(data, 40), data.length - HEADER_SIZE);
        // A trailing partial frame is dropped: 601 bytes with 2-byte frames give 300 frames.
        int frames = dataSize / frameSize;
        byte[] reversed = new byte[data.length];
        System.arraycopy(data, 0, reversed, 0, HEADER_SIZE);
        for (int i = 0; i < frames; i++) {
            // Frame i moves to slot frames-1-i while its bytes keep their order, so each
            // multi-byte sample stays intact.
            System.arraycopy(data, HEADER_SIZE + i * frameSize, reversed, HEADER_SIZE + (frames - 1 - i) * frameSize, frameSize);
        }
        OutputStream out = new FileOutputStream(dest);
        try {
            out.write(reversed, 0, HEADER_SIZE + frames * frameSize);
        } finally {
            out.close();
        }
    }
}
