package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Facts about a recorded audio file.
 */
public final class AudioFileInfo {

    private AudioFileInfo() {
    }

    /**
     * The duration in milliseconds. A PCM WAV (as the voice recorder writes) is measured from its
     * header: data size over byte rate; any other file is asked of the media framework. 0 when it
     * cannot be read.
     */
    public static long getDuration(File file) {
        byte[] header = new byte[WavUtils.HEADER_SIZE];
        int read = 0;
        try {
            InputStream in = new FileInputStream(file);
            try {
                while (read < header.length) {
                    int count = in.read(header, read, header.length - read);
                    if (count < 0) {
                        break;
                    }
                    read += count;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return 0L;
        }
        if (read < header.length || header[0] != 'R' || header[1] != 'I' || header[2] != 'F' || header[3] != 'F'
                || header[8] != 'W' || header[9] != 'A' || header[10] != 'V' || header[11] != 'E') {
            return MediaUtils.getDurationMillis(file);
        }
        long byteRate = readIntLE(header, 28) & 0xffffffffL;
        long dataSize = readIntLE(header, 40) & 0xffffffffL;
        // The size in the header may be 0 while the file is written; the file length then counts.
        long available = Math.max(0L, file.length() - WavUtils.HEADER_SIZE);
        if (dataSize == 0L || dataSize > available) {
            dataSize = available;
        }
        if (byteRate <= 0L) {
            return 0L;
        }
        return dataSize * 1000L / byteRate;
    }

    private static int readIntLE(byte[] b, int offset) {
        return (b[offset] & 0xff) | ((b[offset + 1] & 0xff) << 8) | ((b[offset + 2] & 0xff) << 16) | ((b[offset + 3] & 0xff) << 24);
    }
}
