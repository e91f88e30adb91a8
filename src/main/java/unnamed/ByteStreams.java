/*
 * Reads a file stream to its end into one byte array: readFully fills a queue of ever larger
 * chunks, then drainToArray joins them into a single array of exactly the bytes read.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams
{
  public static final int NO_FLAGS = 0;

  static {
    new NullOutputStream();
  }
  
  /**
   * Joins queued chunks in order up to totalSize bytes and removes them from the queue; a first
   * chunk of exactly totalSize is returned without copying.
   */
  public static byte[] drainToArray(ArrayDeque deque, int totalSize) {
    if (deque.isEmpty()) {
      return new byte[0];
    }
    byte[] lastChunk = (byte[]) deque.remove();
    if (lastChunk.length == totalSize) {
      return lastChunk;
    }
    // Example: chunks of 128 and 512 with totalSize 300 copy all 128 bytes, then 172 bytes of the
    // second chunk at offset 128; totalSize 0 makes remaining negative, so the result is an empty
    // array.
    int remaining = totalSize - lastChunk.length;
    byte[] result = Arrays.copyOf(lastChunk, totalSize);

    while (remaining > 0) {

      byte[] nextChunk = (byte[]) deque.remove();
      int copyLength = Math.min(remaining, nextChunk.length);
      int copyOffset = totalSize - remaining;
      System.arraycopy(nextChunk, 0, result, copyOffset, copyLength);
      remaining -= copyLength;
    }
    return result;
  }

  public static byte[] readFully(FileInputStream input) throws IOException {
      ArrayDeque<byte[]> chunks = new ArrayDeque<byte[]>(20);
    // highestOneBit(0) is 0, so the first chunk is 128 bytes; chunks then grow fourfold while
    // below 4096 and double after that.
    int currentBufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
    int totalRead = 0;

    while (totalRead < 2147483639) {
      int maxRead = Math.min(currentBufferSize, 2147483639 - totalRead);
      byte[] chunk = new byte[maxRead];
      chunks.add(chunk);
      int bytesInChunk = 0;
      while (bytesInChunk < maxRead) {
        int read = input.read(chunk, bytesInChunk, maxRead - bytesInChunk);
        if (read == -1) {
          return drainToArray(chunks, totalRead);
        }
        totalRead += read;
        bytesInChunk += read;
      }

      long growthFactor = currentBufferSize < 4096 ? 4L : 2L;
      currentBufferSize = JsonModelParser.clampToInt(currentBufferSize * growthFactor);
    }
    // After exactly the limit has been read, one extra read tells whether the stream ended there
    // or is too large.
    if (input.read() == -1) {
      return drainToArray(chunks, 2147483639);
    }
    throw new OutOfMemoryError("input is too large to fit in a byte array");
  }
}
