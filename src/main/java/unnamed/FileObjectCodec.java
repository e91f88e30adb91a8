/*
 * Contract: report a type, write an object, read one from a file.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileObjectCodec {
  Class getType();
  void write(Object v) throws IOException;
  Object read(File file) throws FileNotFoundException;
}
