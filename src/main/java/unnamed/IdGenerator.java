/*
 * Produces ids start, start + step, and so on, each optionally prefixed; current holds
 * Integer.MIN_VALUE until the first generateNewId call. Example with prefix 3, start 10 and step
 * 2: "3/10", then "3/12".
 */
package unnamed;

public final class IdGenerator {
    public final String prefix;
    public final int start;
    public final int step;
    public int current;
    public String id;

    public IdGenerator(int start, int step) {
        this(Integer.MIN_VALUE, start, step);
    }

    // Integer.MIN_VALUE as prefix means no prefix.
    public IdGenerator(int prefix, int start, int step) {
        this.prefix = prefix != Integer.MIN_VALUE ? prefix + "/" : "";
        this.start = start;
        this.step = step;
        this.current = Integer.MIN_VALUE;
        this.id = "";
    }

    public void generateNewId() {
        current = current == Integer.MIN_VALUE ? start : current + step;
        id = prefix + current;
    }

    public void checkGenerated() {
        // Reports through AssertionHelper rather than throwing.
        if (current == Integer.MIN_VALUE) {
            AssertionHelper.report("generateNewId() must be called before retrieving ids.");
        }
    }
}
