// A piece of the bundled Google ads SDK, written from its callers: the context an ad is loaded in: its format and its request.
package dramerex;

public final class zx2 {
    public final j53 format;
    public final Object request;

    public zx2(j53 format, Object request) {
        this.format = format;
        this.request = request;
    }
}
