package unnamed;

import java.security.Provider;

/**
 * Makes an instance of an algorithm from a given security provider.
 */
public interface ProviderBoundFactory {
    Object create(String algorithm, Provider provider) throws Exception;
}
