/*
 * Forwards four calls to the wrapped instance, cast to ListUtilTarget. Each call runs
 * ensureMutable from ListUtil first, so whatever that check does happens before the target is
 * touched.
 */
package unnamed;

public final class ListUtilInvoker extends ListUtil {
    public ListUtilInvoker(yy5 msg) {
        super(msg);
    }

    public final void invokeFirst() {
        this.ensureMutable();
        ((ListUtilTarget) this.instance).invokeFirst();
    }

    public final void invokeSecond() {
        this.ensureMutable();
        ((ListUtilTarget) this.instance).invokeSecond();
    }

    public final void invokeThird() {
        this.ensureMutable();
        ((ListUtilTarget) this.instance).invokeThird();
    }

    public final void invokeFourth() {
        this.ensureMutable();
        ((ListUtilTarget) this.instance).invokeFourth();
    }
}
