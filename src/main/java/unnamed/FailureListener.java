/*
 * A listener callback that receives the throwable when an operation fails.
 */
package unnamed;

public abstract interface FailureListener extends ListenerBase
{
	public abstract void onFailure(Throwable throwable);
}
