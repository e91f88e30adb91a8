package unnamed;

import java.io.File;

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
}
