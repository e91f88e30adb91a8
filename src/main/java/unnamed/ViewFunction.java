package unnamed;

import android.view.View;

public final class ViewFunction implements ViewFunctionBase {
    public final int type;
    public final yads.qw0 block;
    public final yads.ty1 callback;
    public final View view;

    public ViewFunction(View view, yads.qw0 block, yads.ty1 callback, int type) {
        this.type = type;
        this.view = view;
        this.block = block;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return yads.ww0.d(this.view, this.block, this.callback, obj);
            case 1: {
                return yads.ww0.c(this.view, this.block, this.callback, obj);
            }
            case 2: {
                return yads.ww0.a(this.view, this.block, this.callback, obj);
            }
            default: {
                return yads.ww0.b(this.view, this.block, this.callback, obj);
            }
        }
    }
}
