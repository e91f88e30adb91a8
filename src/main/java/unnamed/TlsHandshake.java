package unnamed;

/**
 * The TLS handshake of a connection: the TLS version and cipher suite it agreed on.
 */
public final class TlsHandshake {
    public final String tlsVersion;
    public final String cipherSuite;

    public TlsHandshake(String tlsVersion, String cipherSuite) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
    }
}
