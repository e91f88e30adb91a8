/*
 * Compiles a regular expression once and reuses it to find a first match, test a full match,
 * delete matches, show the source, and split with a limit.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Immutable wrapper around a compiled {@link Pattern}.
 */
public final class g03 implements Serializable {

    public final Pattern pattern;

    public g03(String pattern) {
        // The getClass() calls here and below make null arguments fail at once with
        // NullPointerException; an invalid pattern throws PatternSyntaxException.
        pattern.getClass();
        Pattern compiled = Pattern.compile(pattern);
        compiled.getClass();
        this.pattern = compiled;
    }

    public static AuthService a(g03 regex, String input) {
        regex.getClass();
        input.getClass();
        Matcher nativeMatcher = regex.pattern.matcher(input);
        nativeMatcher.getClass();
        return MiscUtils.findMatch(nativeMatcher, 0, input);
    }

    public final boolean b(CharSequence charSequence) {
        charSequence.getClass();
        // matches() needs the whole sequence to match, not just a part of it.
        return this.pattern.matcher(charSequence).matches();
    }

    public final String c(String str) {
        // Removes every match; for example, pattern "\d" turns "a1b2" into "ab".
        String replaced = this.pattern.matcher(str).replaceAll("");
        replaced.getClass();
        return replaced;
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        pattern.getClass();
        return pattern;
    }

    public final List d(int limit, String input) {
        input.getClass();
        SerialNames.checkNonNegativeLimit(limit);
        Matcher matcher = this.pattern.matcher(input);
        // A limit of 1, or input with no match, returns the input as the only element.
        if (limit == 1 || !matcher.find()) {
            return ContinuationHelper.listOfSingle(input.toString());
        }
        ArrayList list = new ArrayList(limit > 0 && limit <= 10 ? limit : 10);
        int currentMatchStart = 0;
        // With limit 0 this is -1, so splitting runs until find fails. With limit 3, "a,b,c,d"
        // split on commas stops after "a" and "b", and the tail then adds "c,d".
        int remainingSplitCount = limit - 1;

        do {
            list.add(input.subSequence(currentMatchStart, matcher.start()).toString());
            currentMatchStart = matcher.end();
        } while ((remainingSplitCount < 0 || list.size() != remainingSplitCount) && matcher.find());

        // The tail is added after every loop, so trailing empty pieces remain: "a," gives "a" and
        // an empty string.
        list.add(input.subSequence(currentMatchStart, input.length()).toString());
        return list;
    }
}
