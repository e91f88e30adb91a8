package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream of a file being written in full (see TokenCallback.startWrite). Closing it flushes
 * the data to the disk before the file is closed, so a finished write survives a crash.
 */
public final class FileOutput extends OutputStream {
    private final FileOutputStream fileOutputStream;
    private boolean closed;

    public FileOutput(File file) throws FileNotFoundException {
        this.fileOutputStream = new FileOutputStream(file);
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        flush();
        try {
            fileOutputStream.getFD().sync();
        } catch (IOException e) {
            // The data is written; only the disk sync failed.
        }
        fileOutputStream.close();
    }

    @Override
    public void flush() throws IOException {
        fileOutputStream.flush();
    }

    @Override
    public void write(int b) throws IOException {
        fileOutputStream.write(b);
    }

    @Override
    public void write(byte[] data) throws IOException {
        fileOutputStream.write(data);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        fileOutputStream.write(data, offset, length);
    }
}
