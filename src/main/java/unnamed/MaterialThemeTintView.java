/*
 * Compound button that can tint itself with a ColorStateList built from the theme's
 * colorControlActivated, colorOnSurface and colorSurface attributes. setUseMaterialThemeColors
 * applies that list or clears the tint. The list is built lazily and cached in materialTintList.
 * onAttachedToWindow applies it again if the flag is on and no button tint is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.mobile.bizo.reverse.R;

public final class MaterialThemeTintView extends CompatCompoundButton {
   /**
    * Four state rows that pair with the four colors by index. ColorStateList uses the first row
    * that matches the view's state.
    */
   public static final int[][] STATE_LIST;
   public ColorStateList materialTintList;
   public boolean useMaterialThemeColors;

   static {
      int[][] states = new int[4][];
      states[0] = new int[]{16842910, 16842912};
      states[1] = new int[]{16842910, -16842912};
      states[2] = new int[]{-16842910, 16842912};
      states[3] = new int[]{-16842910, -16842912};
      STATE_LIST = states;
   }

   public MaterialThemeTintView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // Built once and reused, so the theme colors are read only on the first call.
      if(this.materialTintList == null) {
         int activated = MapUtils.resolveColor(R.attr.colorControlActivated, this);
         int onSurface = MapUtils.resolveColor(R.attr.colorOnSurface, this);
         int surface = MapUtils.resolveColor(R.attr.colorSurface, this);
         int[] colors = new int[4];
         // Each entry blends a color over surface at the given fraction: activated at 1 for row 0,
         // onSurface at 0.54 for row 1, and onSurface at 0.38 for rows 2 and 3.
         colors[0] = MapUtils.layerColor(surface, 1f, activated);
         colors[1] = MapUtils.layerColor(surface, 0.54f, onSurface);
         colors[2] = MapUtils.layerColor(surface, 0.38f, onSurface);
         colors[3] = MapUtils.layerColor(surface, 0.38f, onSurface);
         this.materialTintList = new ColorStateList(STATE_LIST, colors);
      }

      return this.materialTintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Restores the theme tint only when none is set, so a tint applied from outside is kept.
      if (this.useMaterialThemeColors && ButtonTintCompat.getButtonTintList(this) == null) {
         this.setUseMaterialThemeColors(true);
      }
   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         ButtonTintCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
      } else {
         // Turning the flag off clears the tint list rather than keeping the cached theme list.
         ButtonTintCompat.setButtonTintList(this, null);
      }
   }
}
