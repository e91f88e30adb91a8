package dramerex;

import java.util.Map;

/**
 * A response: status code (a), status message (b), headers (c) and body (d, null when there is
 * none).
 */
public final class h81 {
    public final int a;
    public final String b;
    public final Map c;
    public final p53 d;

    public h81(int a, String b, Map c, p53 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
