package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The pro dialog's layout load, launched in ProDialogState's scope: inflates the layout and hands
 * the view to the binder that fills the dialog (ProMenuLayoutBinder). It never suspends.
 */
public final class ProDialogLoader implements Function2<Object, Object, Object> {

    public final ProDialogState state;
    public final int layoutRes;
    public final ContinuationFactory onInflated;
    public final Object completion;
    public final int kind;

    public ProDialogLoader(ProDialogState state, int layoutRes, ContinuationFactory onInflated, Object completion, int kind) {
        this.state = state;
        this.layoutRes = layoutRes;
        this.onInflated = onInflated;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        View view = LayoutInflater.from(state.context).inflate(layoutRes, null, false);
        onInflated.invoke(view, null);
        return Unit.INSTANCE;
    }
}
