package unnamed;

/**
 * The standard spelling of RTSP header names.
 */
public final class HeaderNames {
    private static final String[] STANDARD = {
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
            "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
            "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
            "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    private HeaderNames() {
    }

    /**
     * name in its standard spelling when it is a known header (compared ignoring case), else as
     * given.
     */
    public static String normalize(String name) {
        for (String standard : STANDARD) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        return name;
    }
}
