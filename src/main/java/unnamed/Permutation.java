/*
 * Holds an index permutation, its inverse and a Random. expand returns a larger permutation built
 * from this one by inserting new indices at random positions.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class Permutation {
    public final int[] order;
    public final int[] inverse;
    public final Random random;

    public Permutation(int[] order, Random random) {
        this.order = order;
        this.random = random;

        // The inverse maps each value back to its position. For example, order [2,0,1] gives
        // inverse [1,2,0].
        int[] out = new int[order.length];
        for (int i = 0; i < order.length; i ++)
            out[order[i]] = i;
        inverse = out;
    }

    public Permutation() {
        this(new Random());
    }

    public Permutation(Random random) {
        this(new int[0], random);
    }

    public final Permutation expand(int count) {
        int[] lengths = new int[count];
        int[] head = new int[count];

        // head is shuffled inside-out into a random order of 0..count-1, and lengths holds random
        // insertion points in 0..order.length.
        for (int i = 0; i < count; i ++) {
            lengths[i] = random.nextInt(this.order.length + 1);
            int swap = random.nextInt(i + 1);
            head[i] = head[swap];
            head[swap] = i;
        }

        Arrays.sort(lengths);

        int outLen = this.order.length + count;
        int[] out = new int[outLen];

        int i = 0;
        int j = 0;

        // Example: order [0,1], count 1, lengths [1] and head [0] give [1,0,2]. Old values shift
        // up by count, and the new 0 lands after one old element.
        for (int k = 0; k < outLen; k ++) {
            if (i >= count || j != lengths[i]) {
                int m = this.order[j ++];
                out[k] = m >= 0 ? m + count : m;
            } else {
                out[k] = head[i ++];
            }
        }

        return new Permutation(out, new Random(random.nextLong()));
    }
}
