// A piece of the bundled Google ads SDK, written from its callers: a load of an ad, handed to the SDK's loader (dramerex.cm1) to run.
package unnamed;

public interface AdLoadTask extends Runnable {
}
