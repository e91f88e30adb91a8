/*
 * A SizedRequest that holds a context, a name, two Bundles and fixed width and height values.
 * getWidth and getHeight return those values unchanged, and every field is final and set once in
 * the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class ViewportRequest extends SizedRequest {

    public final Context context;
    public final String name;
    public final Bundle arguments;
    public final Bundle extras;
    public final int width;
    public final int height;
    public final String title;

    public ViewportRequest(Context context, String name, Bundle arguments, Bundle extras, int width, int height) {
        this.context = context;
        this.name = name;
        this.arguments = arguments;
        this.extras = extras;
        this.width = width;
        this.height = height;
        // title does not come from any constructor argument, so every instance gets the same
        // value.
        this.title = "";
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }
}
