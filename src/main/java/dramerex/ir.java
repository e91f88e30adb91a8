package dramerex;

import java.util.List;

/** A piece of the bundled ad SDK, written from its callers: the value type of a flag (a Boolean, a$21 a List). */
public final class ir {
    public static final ir a = new ir(Boolean.class);
    public static final ir a$21 = new ir(List.class);

    public final Class<?> b;

    private ir(Class<?> type) {
        this.b = type;
    }
}
