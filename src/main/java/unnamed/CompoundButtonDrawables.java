package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class CompoundButtonDrawables {
    public static Drawable getDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
