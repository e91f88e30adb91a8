/*
 * Immutable output formatting settings, either compact or pretty. The constructor accepts only
 * line-break characters in newline and only spaces or tabs in indent.
 */
package unnamed;

public final class PrettyPrinter {
    public static final PrettyPrinter COMPACT = new PrettyPrinter("", "", false);
    public static final PrettyPrinter PRETTY = new PrettyPrinter("\n", "  ", true);
    public final String newline;
    public final String indent;
    public final boolean pretty;

    public PrettyPrinter(String newline, String indent, boolean pretty) {
        // Both patterns use *, so empty strings pass, as COMPACT relies on: "\r\n" is accepted,
        // "x" is not.
        if (!newline.matches("[\r\n]*")) {
            ArgumentChecks.illegalArgument("Only combinations of \\n and \\r are allowed in newline.");
            throw null;
        } else if (!indent.matches("[ \t]*")) {
            ArgumentChecks.illegalArgument("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        } else {
            this.newline = newline;
            this.indent = indent;
            this.pretty = pretty;
        }
    }
}
