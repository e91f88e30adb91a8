/*
 * On invoke, calls a static yads.dp0 method on source, chosen by kind: 0 calls d, 1 calls b, and
 * any other value calls c.
 */
package unnamed;

public final class DeferredValueProvider implements Invokable0 {
	public final int kind;
	public final yads.dp0 source;

	public DeferredValueProvider(yads.dp0 source, int i) {
		this.kind = i;
		this.source = source;
	}

	@Override // unnamed.Invokable0
	public final Object invoke() {
		int i = this.kind;
		yads.dp0 source = this.source;
		switch (i) {
			case 0:
				return yads.dp0.d(source);
			case 1:
				return yads.dp0.b(source);
			default:
				return yads.dp0.c(source);
		}
	}
}
