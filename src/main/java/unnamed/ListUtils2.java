package unnamed;

import java.io.File;
import java.util.List;

/**
 * File and list helpers of the de-obfuscated code.
 */
public final class ListUtils2 {

    private ListUtils2() {
    }

    /**
     * The file made from a recording, beside it: "voice.wav" gives "voice_reversed.wav".
     */
    public static File derivedFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String derivedName = dot > 0 ? name.substring(0, dot) + "_reversed" + name.substring(dot) : name + "_reversed";
        return new File(file.getParentFile(), derivedName);
    }

    /** Deletes a recording and the file derived from it (see derivedFile). */
    public static void delete(File file) {
        file.delete();
        derivedFile(file).delete();
    }

    /** Deletes every file of the list, and the files derived from them, then empties it. */
    public static void releaseAll(List<File> files) {
        for (File file : files) {
            delete(file);
        }
        files.clear();
    }
}
