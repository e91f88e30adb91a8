// A piece of the bundled Google ads SDK, written from its callers: the request an app-open ad is loaded for; AppOpenAdLoader hands it on and reads no member of it.
package unnamed;

public final class AdRequest2 {
}
