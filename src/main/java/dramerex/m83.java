package dramerex;

/**
 * The outcome of a bidding-token request: f 1 when a token came, 2 when none did; g how long the
 * request took (ms); e the error message when it failed; h the token.
 */
public final class m83 {
    public int f;
    public long g;
    public String e;
    public String h;
}
