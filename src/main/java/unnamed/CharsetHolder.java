package unnamed;

import java.nio.charset.Charset;

/**
 * The charset of the text the listeners handle.
 */
public final class CharsetHolder {
    public static final Charset charset = Charset.forName("UTF-8");

    private CharsetHolder() {
    }
}
