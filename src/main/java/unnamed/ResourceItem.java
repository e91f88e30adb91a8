/*
 * App item whose icon and optional title come from Android resource ids, built with an empty name
 * and the given base directory path. With a null title id, getLocalizedText falls back to the
 * parent's text.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceItem extends DownloadedApp {

    public final int iconRes;

    public final Integer titleRes;

    public ResourceItem(String baseDirPath, int iconRes, Integer titleRes) {
        super("", baseDirPath);
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    @Override
    public final Drawable loadDrawable(Context context) {
        return context.getResources().getDrawable(iconRes);
    }

    @Override
    public final String getLocalizedText(Context context) {
        return titleRes != null ? context.getString(titleRes) : super.getLocalizedText(context);
    }

}
