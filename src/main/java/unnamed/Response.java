/*
 * Holds one HTTP response: request, protocol, status code and message, handshake, headers, body,
 * linked network, cache and prior responses, send and receive times, and exchange. All fields are
 * final except the cache-control value, which cacheControl parses once and keeps. newBuilder
 * copies the fields back into a ResponseBuilder, and close closes the body.
 */
package unnamed;

import java.io.Closeable;

public final class Response implements Closeable {
   /**
    * Null until cacheControl first runs.
    */
   public CacheDirectives cachedCacheControl;
   public final HttpRequest request;
   public final HttpProtocol protocol;
   public final String message;
   public final int code;
   public final TlsHandshake handshake;
   public final HeaderSet headers;
   public final HttpBody body;
   public final Response networkResponse;
   public final Response cacheResponse;
   public final Response priorResponse;
   public final long sentRequestAtMillis;
   public final long receivedResponseAtMillis;
   public final HttpExchange exchange;

   /**
    * Only request, protocol and message are null-checked (getClass throws NullPointerException);
    * the rest are stored as given.
    */
   public Response(HttpRequest request, HttpProtocol protocol, String message, int code, TlsHandshake handshake, HeaderSet headers, HttpBody body, Response networkResponse, Response cacheResponse, Response priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, HttpExchange exchange) {
      request.getClass();
      protocol.getClass();
      message.getClass();
      this.request = request;
      this.protocol = protocol;
      this.message = message;
      this.code = code;
      this.handshake = handshake;
      this.headers = headers;
      this.body = body;
      this.networkResponse = networkResponse;
      this.cacheResponse = cacheResponse;
      this.priorResponse = priorResponse;
      this.sentRequestAtMillis = sentRequestAtMillis;
      this.receivedResponseAtMillis = receivedResponseAtMillis;
      this.exchange = exchange;
   }

   public static String header(Response response, String name) {
      response.getClass();
      String value = response.headers.get(name);
      return value == null ? null : value;
   }

   /**
    * Parsed from the headers on the first call and reused afterwards; without synchronization,
    * concurrent first calls may each parse.
    */
   public final CacheDirectives cacheControl() {
      CacheDirectives result = this.cachedCacheControl;
      if (result == null) {
         CacheDirectives defaults = CacheDirectives.DEFAULT;
         result = CacheDirectivesParser.parse(this.headers);
         this.cachedCacheControl = result;
      }

      return result;
   }

   /**
    * Without a body the call goes to AssertionHelper.throwIllegalState instead.
    */
   @Override
   public final void close() {
      HttpBody responseBody = this.body;
      if (responseBody != null) {
         responseBody.close();
      } else {
         AssertionHelper.throwIllegalState("response is not eligible for a body and must not be closed");
      }
   }

   /**
    * Headers go in as headers.newBuilder() so they can be edited; body and linked responses are
    * passed by reference.
    */
   public final ResponseBuilder newBuilder() {
      ResponseBuilder builder = new ResponseBuilder(0);
      builder.request = this.request;
      builder.protocol = this.protocol;
      builder.code = this.code;
      builder.message = this.message;
      builder.handshake = this.handshake;
      builder.headers = this.headers.newBuilder();
      builder.body = this.body;
      builder.networkResponse = this.networkResponse;
      builder.cacheResponse = this.cacheResponse;
      builder.priorResponse = this.priorResponse;
      builder.sentRequestAtMillis = this.sentRequestAtMillis;
      builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
      builder.exchange = this.exchange;
      return builder;
   }

   @Override
   public final String toString() {
      // Shows protocol, code, message and request URL only; headers and body are left out.
      return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + '}';
   }
}
