package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Type 0 accepts the per-core entries of /sys/devices/system/cpu ("cpu0", "cpu1", ...), which
 * counts the processor cores.
 */
public final class PathFilter implements FileFilter {
    private static final Pattern CPU_PATTERN = Pattern.compile("cpu[0-9]+");

    public final int type;

    public PathFilter(int type) {
        this.type = type;
    }

    @Override
    public boolean accept(File file) {
        return CPU_PATTERN.matcher(file.getName()).matches();
    }
}
