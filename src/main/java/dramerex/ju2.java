package dramerex;

import unnamed.ValueProvider;

/**
 * A start of an ads SDK component that may be put off: a provides the component (a rw3), e is the
 * delay (ms, 0 or less to start at once).
 */
public final class ju2 {
    public final ValueProvider a;
    public final long e;

    public ju2(ValueProvider a, long e) {
        this.a = a;
        this.e = e;
    }
}
