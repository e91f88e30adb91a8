package unnamed;

/**
 * A copy of an EpidemicAuthManager's state fields, taken at one moment (see toSnapshot).
 */
public final class AuthSnapshot {
    public Object context;
    public Object authStateA;
    public Object cachedTokens;
    public Object cachedTokensBackup;
    public Object fadeInVolume;
    public Object fadeOutVolume;
    public Object duckingVolume;
    public Object mutedVolume;
    public Object authServiceHolder;
    public Object authStateHolder;
    public Object executorHolder;
    public Object tokenHolder;
}
