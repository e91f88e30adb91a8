package unnamed;

import java.nio.charset.Charset;

/**
 * The charset of the consent messages.
 */
public final class ConsentCharsets {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    private ConsentCharsets() {
    }
}
