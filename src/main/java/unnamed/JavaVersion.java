/*
 * Works out the running Java major version once, when the class loads, from the java.version
 * property, and falls back to 6 when nothing parses.
 */
package unnamed;

public abstract class JavaVersion {
    public static final int VERSION = getMajorJavaVersion();

    private static int getMajorJavaVersion() {

        String version = System.getProperty("java.version");
        int major;
        try {
            // The legacy form keeps the major number in the second part: "1.8.0_292" splits into
            // 1, 8 and the rest, giving 8, while "17.0.2" gives 17.
            String[] parts = version.split("\\.", 3);
            major = Integer.parseInt(parts[0]);
            if (major == 1 && parts.length > 1) {
                major = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            major = -1;
        }

        if (major == -1) {
            // Fall back to the leading digits of the version string
            major = -1;
            try {
                // For "21-ea" the dot split fails to parse, and this scan of leading digits yields
                // 21.
                StringBuilder v = new StringBuilder();
                for (int i = 0; i < version.length(); i ++) {
                    final char c = version.charAt(i);
                    if (!Character.isDigit(c))
                        break;
                    v.append(c);
                }
                major = Integer.parseInt(v.toString());
            } catch (NumberFormatException e) {
            }
        }
        // Still -1 only when the string has no leading digit, because parsing the empty digit
        // string throws.
        return major == -1 ? 6 : major;
    }
}
