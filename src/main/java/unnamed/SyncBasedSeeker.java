/*
 * Seek map that finds frame starts by scanning bytes for a 16-bit sync word and checking each
 * candidate header with FrameValidator. seek scans twice from the current position, the second
 * time after skipping past the first header, and picks its result from where the target falls
 * relative to the two values found. Scanning moves the input's read position, so results depend on
 * where the input stands when seek is called.
 */
package unnamed;

public final class SyncBasedSeeker implements SeekMap {
   public final SeekTimeline timeline;
   public final int syncWord;
   public final RemoteConfigSettings scanState;

   public SyncBasedSeeker(SeekTimeline timeline, int syncWord) {
      this.timeline = timeline;
      this.syncWord = syncWord;
      this.scanState = new RemoteConfigSettings();
   }

   @Override
   public final SeekResult seek(ExtractorInput input, long targetPosition) {
      long posAtStart = input.getPosition();
      long syncPos = this.findSyncPosition(input);
      long syncPosPeek = input.getPeekPosition();
      // Skip at least 6 bytes, or the header length if larger, so the second scan cannot find the
      // same frame again.
      input.skip(Math.max(6, timeline.headerLength));
      long nextSyncPos = this.findSyncPosition(input);
      long nextSyncPosPeek = input.getPeekPosition();
      // Target between the two values gives type 0 with the peek position after the first scan; at
      // or past the second gives type -2 from the second; otherwise type -1 returns the first
      // value with the starting position.
      if (syncPos <= targetPosition && nextSyncPos > targetPosition) {
        return new SeekResult(0, -9223372036854775807L, syncPosPeek);
      }
      if (nextSyncPos <= targetPosition) {
        return new SeekResult(-2, nextSyncPos, nextSyncPosPeek);
      }
      return new SeekResult(-1, syncPos, posAtStart);
    }

    public final long findSyncPosition(ExtractorInput input) {
      while (true) {
        long pos = input.getPeekPosition();
        long limit = input.getLength() - 6L;
        if (pos >= limit) {
          break;
        }
        long initialPos = input.getPeekPosition();
        byte[] header = new byte[2];
        int headerValue = 0;
        input.peekFully(0, header, 2);
        // Two bytes read big-endian: 0xFF then 0xF8 give 0xFFF8.
        headerValue = ((header[0] & 0xFF) << 8) | (header[1] & 0xFF);
        if (headerValue != syncWord) {
          // Return the read position to the candidate start, then step one byte, so each mismatch
          // advances the scan by one byte.
          input.resetPeekPosition();
          input.skip((int) (initialPos - input.getPeekPosition()));
          input.skip(1);
          continue;
        }

        // Read the rest of the candidate frame header.
        ByteBufferReader headerData = new ByteBufferReader(16);
        System.arraycopy(header, 0, headerData.data, 0, 2);

        int read = 0;
        while (read < 14) {
          int toRead = 14 - read;
          int r = input.peek(2 + read, headerData.data, toRead);
          // End of input stops the fill early; the limit records how many extra bytes were
          // actually peeked.
          if (r == -1) {
            break;
          }
          read += r;
        }
        headerData.setLimit(read);

        input.resetPeekPosition();
        input.skip((int) (initialPos - input.getPeekPosition()));

        // Validate the frame header.
        if (FrameValidator.validate(headerData, timeline, syncWord, scanState)) {
          break;
        } else {
          // Not valid, shift forward by one byte and retry the search.
          input.skip(1);
        }
      }

      // Within the last 6 bytes the rest of the input is skipped and the timeline duration is
      // returned instead of a position; otherwise the result is whatever scanState.scanPosition
      // holds after validation.
      if (input.getPeekPosition() >= input.getLength() - 6L) {
        input.skip((int) (input.getLength() - input.getPeekPosition()));
        return this.timeline.durationUs;
      } else {
        return this.scanState.scanPosition;
      }
    }
}
