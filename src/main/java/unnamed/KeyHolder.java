package unnamed;

public final class KeyHolder extends KeyHolderBase {
    public final PrfKeyParameters keyHolder;
    public final ContinuationResumer keyParams;

    public KeyHolder(PrfKeyParameters prfKeyHolder, ContinuationResumer preloadedHash) {
        this.keyHolder = prfKeyHolder;
        this.keyParams = preloadedHash;
    }

    public static KeyHolder create(PrfKeyParameters prfParameters,
                                   ContinuationResumer preloadedHash) {
        if (prfParameters.keySize != ((BytesValue) preloadedHash.secret).bytes.length) {
            AssertionHelper.fail("Key size mismatch");
            return null;
        }
        return new KeyHolder(prfParameters, preloadedHash);
    }

    @Override
    public final KeyParameters getParams() {
        return this.keyHolder;
    }

    @Override
    public final Integer getSize() {
        return null;
    }
}
