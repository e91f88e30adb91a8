/*
 * SocketAdapter that defers to a factory. The first socket the factory accepts triggers creation
 * of a real adapter. That adapter is then reused for all later TLS configuration and protocol
 * queries, and both fall back to doing nothing while no delegate exists.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class LazyDelegatingSocketAdapter implements SocketAdapter {

   public final SocketAdapterFactory factory;

   public LazyDelegatingSocketAdapter(SocketAdapterFactory factory) {
      this.factory = factory;
   }

   public SocketAdapter delegate;

   /**
    * Synchronized so that concurrent callers create at most one delegate. Once set, the delegate
    * is returned for any socket without asking the factory again. It stays null until some socket
    * matches.
    */
   public final synchronized SocketAdapter getDelegate(SSLSocket socket) throws NoSuchMethodException {
      if (this.delegate == null && this.factory.matchesSocket(socket)) {
         this.delegate = this.factory.create(socket);
      }
      return delegate;
   }

   @Override
   public final boolean matchesSocket(SSLSocket socket)  {
      return this.factory.matchesSocket(socket);
   }

   @Override
   public final boolean isSupported() {
      return true;
   }

   @Override
   public final void configureTlsExtensions(SSLSocket
                                   sslSocket, String
                                   hostname, List protocols) throws IOException, NoSuchMethodException {
      // Throws NullPointerException for a null protocol list before any delegate lookup.
      protocols.getClass();
      SocketAdapter delegate = getDelegate(sslSocket);
      if (delegate == null){
         return;
      }else {
         delegate.configureTlsExtensions(sslSocket, hostname, protocols);
      }
   }

   @Override
   public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
      SocketAdapter delegate = this.getDelegate(sslSocket);
      if (delegate == null) {
         return null;
      } else {
         return delegate.getSelectedProtocol(sslSocket);
      }
   }
}
