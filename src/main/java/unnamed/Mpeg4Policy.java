package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Locale;

/**
 * Decides whether the device's mpeg4 decoder is on the remotely configured blacklist. Videos made
 * with the mpeg4 encoder would not play there, so hardware H.264 encoding is used instead.
 * The result is cached for the last blacklist seen.
 */
public final class Mpeg4Policy {
    public static String cachedBlacklist;
    public static Boolean cachedResult;

    /**
     * blacklist is a comma-separated list of decoder names, e.g. "OMX.foo.mpeg4.decoder,c2.bar".
     */
    public static boolean isBlacklisted(String blacklist) {
        if (blacklist == null || blacklist.trim().isEmpty()) {
            return false;
        }
        String[] names = blacklist.toLowerCase(Locale.US).split(",");
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo info : codecList.getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            boolean mpeg4 = false;
            for (String type : info.getSupportedTypes()) {
                if ("video/mp4v-es".equalsIgnoreCase(type)) {
                    mpeg4 = true;
                }
            }
            if (!mpeg4) {
                continue;
            }
            String codecName = info.getName().toLowerCase(Locale.US);
            for (String name : names) {
                if (!name.trim().isEmpty() && codecName.equals(name.trim())) {
                    return true;
                }
            }
        }
        return false;
    }
}
