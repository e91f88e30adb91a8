/*
 * Reports the result of a font load to a FontCallbackTarget after recording it in a shared
 * StyleState, which is marked resolved on both success and failure.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends SdkUtils {
    public final StyleState styleState;
    public final FontCallbackTarget callback;

    public FontLoadCallback(StyleState styleState, FontCallbackTarget callback) {
        this.styleState = styleState;
        this.callback = callback;
    }

    @Override
    public final void onStatusChanged(int reason) {
        styleState.fontResolved = true;
        callback.onFontFailed(reason);
    }

    @Override
    public final void onTypefaceChanged(Typeface typeface) {
        StyleState state = styleState;
        // The typeface is re-created with the state's style before it is stored and reported.
        state.typeface = Typeface.create(typeface, state.style);
        state.fontResolved = true;
        callback.onFontLoaded(state.typeface, false);
    }
}
