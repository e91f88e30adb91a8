/*
 * Routes a two-argument invoke to one of three fixed handlers chosen by kind, passing the two
 * stored objects ahead of the call's own arguments.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;

import org.json.JSONObject;

import yads.GestureTouchHelper;
import yads.JsonItemContext;
import yads.JsonListParser;
import yads.PressAnimationHelper;

public final class SwitchingInvoker implements ContinuationFactory {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchingInvoker(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.second;
        Object obj4 = this.first;
        // Kind 0 expects a JsonListParser and an ArrayList with a JSONObject and a
        // JsonItemContext. Kind 1 expects a ContinuationFactory and a GestureDetector with a View
        // and a MotionEvent. Any other kind expects two Animations with a View and a MotionEvent.
        // A mismatch throws ClassCastException.
        switch (i) {
            case 0:
                return JsonListParser.handleItem((JsonListParser) obj4, (ArrayList) obj3, (JSONObject) obj, (JsonItemContext) obj2);
            case 1:
                return GestureTouchHelper.onTouch((ContinuationFactory) obj4, (GestureDetector) obj3, (View) obj, (MotionEvent) obj2);
            default:
                return PressAnimationHelper.onTouch((Animation) obj4, (Animation) obj3, (View) obj, (MotionEvent) obj2);
        }
    }
}
