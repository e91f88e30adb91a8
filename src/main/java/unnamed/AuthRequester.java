/*
 * Declares token and session requests, each taking its own continuation type.
 */
package unnamed;

public interface AuthRequester {

   Object requestToken(String apiUrl, String id, TokenContinuation continuation);

   Object requestSession(JsonObject jsonObject, SessionContinuation continuation);

}
