package unnamed;

/**
 * Marks text that must be removed before a cue is shown (e.g. whitespace between elements).
 */
public final class DeletedTextSpan {
}
