/*
 * Abstract base whose subclasses implement handleEvent; onEvent only calls settings.getClass(),
 * which throws NullPointerException when settings is null.
 */
package unnamed;

public abstract class AbstractEventHandler {

	public static final RefusedStreamSender DEFAULT_INSTANCE = new RefusedStreamSender();

	public abstract void handleEvent(StreamHandle stream);

	public void onEvent(ConnectionHandle connection, ConnectionSettings settings) {
		settings.getClass();
	}
}
