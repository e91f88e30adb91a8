package unnamed;

/**
 * A copy of an EpidemicAuthManager's state fields, taken at one moment (see toSnapshot).
 */
public final class AuthSnapshot {
    public Object context;
    public Object mainHandler;
    public Object partnerTokens;
    public Object userTokens;
    public Object fadeInVolume;
    public Object downloadListener;
    public Object downloadingTrack;
    public Object downloadedTrack;
    public Object authService;
    public Object authStateHolder;
    public Object clientId;
    public Object loginCallback;
}
