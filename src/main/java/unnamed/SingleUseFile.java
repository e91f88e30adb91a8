/*
 * Supplies its file once: the first nextFile call returns it and sets consumed, and every later
 * call returns null.
 */
package unnamed;

import java.io.File;

public final class SingleUseFile extends FileSupplier {
    public boolean consumed;

    public SingleUseFile(File f) {
        super(f);
    }

    @Override
    public final File nextFile() {
        if(this.consumed) {
            return null;
        }

        this.consumed = true;
        return this.file;
    }
}
