/*
 * Presents the groups of the regex Matcher stored in an AuthService as a collection of
 * MatchedGroup values, indexed from 0 (the whole match) up to groupCount.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroupList extends SizedCollection {
    public final AuthService matcherWrapper;

    public MatchGroupList(AuthService authService) {
        this.matcherWrapper = authService;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj == null ? false : !(obj instanceof MatchedGroup)) {
            return false;
        }
        return super.contains((MatchedGroup) obj);
    }

    public final MatchedGroup getGroup(int i) {
        Matcher matcher = (Matcher) this.matcherWrapper.matcher;
        IntSpan range = DimensionUtils.rangeUntil(matcher.start(i), matcher.end(i));
        // java.util.regex gives start -1 for a group that took no part in the match; a negative
        // range start yields null instead of a group.
        if (range.first >= 0) {
            return new MatchedGroup(Objects.requireNonNull(matcher.group(i)), range);
        }
        return null;
    }

    @Override
    public final int getSize() {
        // Plus one counts group 0, the entire match, so the size is at least 1; for the same
        // reason isEmpty always answers false.
        return ((Matcher) this.matcherWrapper.matcher).groupCount() + 1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new WrappingIterator(new MappingSequence(new IterableAsSequence(new IntSpan(0, size() - 1, 1), 1), new IndexLookup(this, 10)));
    }
}
