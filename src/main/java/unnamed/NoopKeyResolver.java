/*
 * Resolves no key at all: lookup returns null for every key, including null.
 */
package unnamed;

public final class NoopKeyResolver implements KeyResolver {

  @Override
  public final Resolved lookup(String key) {
    return null;
  }
}
