/*
 * Declares an extractor contract: sniff probes an input, init binds an output, read consumes
 * input, seek repositions and release ends use.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public interface Extractor {
  void init(ExtractorOutput output);

  int read(ExtractorInput extractorInput, RemoteConfigSettings remoteConfigSettings) throws IOException;

  void release();

  void seek(long position, long timeUs);

  boolean sniff(ExtractorInput extractorInput) throws EOFException;
}
