package unnamed;

/**
 * Told the outcome of a key check: {@code result.success}, with a {@link KeyStatus} as
 * {@code result.value}.
 */
public interface KeyStatusListener {
    void onKeyStatusChanged(FlagBuilder result);
}
