/*
 * When run, passes the stored exception to callback: kind 0 calls c, and any other kind calls d,
 * so the kind fixed at construction picks the path.
 */
package unnamed;

public final class ErrorNotifier implements Runnable {
	public final int kind;
	public final Exception exception;
	public final yads.em callback;

	public ErrorNotifier(yads.em callback, Exception exc, int i) {
		this.kind = i;
		this.callback = callback;
		this.exception = exc;
	}

	@Override // java.lang.Runnable
	public final void run() {
		int i = this.kind;
		Exception exc = this.exception;
		yads.em callback = this.callback;
		switch (i) {
			case 0:
				callback.c(exc);
				break;
			default:
				callback.d(exc);
				break;
		}
	}
}
