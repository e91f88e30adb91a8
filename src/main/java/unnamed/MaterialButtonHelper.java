/*
 * Builds a shaped button's background as a RippleDrawable. Its content is an InsetDrawable around
 * a two-layer LayerDrawable, with a transparent-fill shape under the filled background shape, and
 * a separate shape serves as the ripple mask. updateInternalBackground creates that structure from
 * the current fields, and the two getters find its parts again by layer index. As a result,
 * setShapeAppearance and updateBackgroundTint change only drawables already built. setInsets moves
 * the padding with the insets and rebuilds the background unless backgroundSet is true.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.mobile.bizo.reverse.R;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {

    public final ShapedButton view;
    public AuthSnapshot shapeAppearance;
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int cornerRadius = 0;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int strokeWidth = 0;
    public RippleDrawable rippleDrawable;
    public ShapedDrawable rippleMask;
    public int elevation;
    public boolean elevationOverlayEnabled = false;
    public boolean selectable;
    /**
     * When true, setInsets leaves the built background alone and only shifts the padding.
     */
    public boolean backgroundSet = false;
    public boolean shapeChanged = false;

    public MaterialButtonHelper(ShapedButton view, AuthSnapshot shapeAppearance) {
        this.view = view;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * With the two layers that updateInternalBackground builds, content and mask, this returns
     * layer 1, the ripple mask; layer 2 is used only when more than two layers exist. Returns null
     * before the ripple exists or when it has a single layer.
     */
    public final ShapeAppearanceAware getForegroundDrawable() {
        return this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 1 ? null :
                (this.rippleDrawable.getNumberOfLayers() > 2 ? (ShapeAppearanceAware) this.rippleDrawable.getDrawable(2) :
                        (ShapeAppearanceAware) this.rippleDrawable.getDrawable(1));
    }

    /**
     * Walks ripple layer 0 through the InsetDrawable to the LayerDrawable. false picks index 1,
     * the filled background shape, and true picks index 0, the transparent-fill shape below it.
     * Returns null until updateInternalBackground has run.
     */
    public final ShapedDrawable getMaterialShape(boolean forForeground) {
        return this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 0 ? null :
                (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!forForeground ? 1 : 0);
    }

    /**
     * Stored first so later rebuilds use it, then pushed into each shape already built.
     */
    public final void setShapeAppearance(AuthSnapshot shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (this.getMaterialShape(false) != null) {
            this.getMaterialShape(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getMaterialShape(true) != null) {
            this.getMaterialShape(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getForegroundDrawable() != null) {
            this.getForegroundDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Shifts the padding by each inset's change so content keeps its distance from the visible
     * background. For example, top padding 10 with the inset going from 4 to 6 becomes 12.
     */
    public final void setInsets(int top, int bottom) {
        WeakHashMap tv = ViewTagStore.viewMap;
        int start = view.getPaddingStart();
        int top1 = this.view.getPaddingTop();
        int end = this.view.getPaddingEnd();
        int bottom1 = this.view.getPaddingBottom();
        // The old insets are read before being replaced because the padding change is new minus
        // old.
        int top2 = this.insetTop;
        int bottom2 = this.insetBottom;
        this.insetTop = top;
        this.insetBottom = bottom;
        if (!this.backgroundSet) {
            this.updateInternalBackground();
        }

        this.view.setPaddingRelative(start, (top1 + top) - top2, end, (bottom1 + bottom) - bottom2);
    }

    /**
     * Builds fresh drawables on every call and replaces rippleDrawable and rippleMask, so
     * references to earlier shapes go stale.
     */
    public final void updateInternalBackground() {
        // background shape
        ShapedDrawable backgroundDrawable = new ShapedDrawable(this.shapeAppearance);
        Context context = view.getContext();
        backgroundDrawable.state.overlayProvider = new ElevationOverlay(context);
        backgroundDrawable.refreshElevation();
        DrawableTintHelper.setTintList(backgroundDrawable, this.backgroundTint);
        if (this.tintMode != null) {
            Drawable wrapped = backgroundDrawable;
            PorterDuff.Mode mode = this.tintMode;
            DrawableTintHelper.setTintMode(wrapped, mode);
        }
        float width = (float) this.strokeWidth;
        ColorStateList strokeColors = this.strokeColor;
        backgroundDrawable.state.strokeWidth = width;
        backgroundDrawable.invalidateSelf();
        ShapeState backgroundState = backgroundDrawable.state;
        // The stroke color is set only when the reference differs, and onStateChange then resolves
        // it for the drawable's current state.
        if (backgroundState.strokeColor != strokeColors) {
            backgroundState.strokeColor = strokeColors;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }

        // stroke shape
        ShapedDrawable strokeDrawable = new ShapedDrawable(this.shapeAppearance);
        // Tint 0 is fully transparent, so this shape shows only its stroke. That stroke is
        // colorSurface when elevationOverlayEnabled is set and transparent otherwise.
        strokeDrawable.setTint(0);
        float strokeWidthValue = (float) this.strokeWidth;
        boolean isElevationOverlayEnabled = this.elevationOverlayEnabled;
        int intFromColor = isElevationOverlayEnabled ? MapUtils.resolveColor(R.attr.colorSurface, view) : 0;
        strokeDrawable.state.strokeWidth = strokeWidthValue;
        strokeDrawable.invalidateSelf();
        ColorStateList surfaceColors = ColorStateList.valueOf(intFromColor);
        ShapeState strokeState = strokeDrawable.state;
        if (strokeState.strokeColor != surfaceColors) {
            strokeState.strokeColor = surfaceColors;
            strokeDrawable.onStateChange(strokeDrawable.getState());
        }

        // ripple mask
        this.rippleMask = new ShapedDrawable(this.shapeAppearance);
        // -1 is opaque white; a RippleDrawable mask only needs opaque pixels to clip the ripple to
        // the shape.
        DrawableTintHelper.setTint(this.rippleMask, -1);

        ColorStateList rippleColorState = RippleUtils.sanitize(this.rippleColor);
        LayerDrawable backgroundLayeredDrawable = new LayerDrawable(new Drawable[]{ strokeDrawable, backgroundDrawable });
        // Only the two shape layers are inset; the mask is passed to the ripple separately.
        InsetDrawable inset = new InsetDrawable(backgroundLayeredDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        view.setInternalBackground(this.rippleDrawable = new RippleDrawable(rippleColorState, inset, this.rippleMask));

        // Elevation goes on the filled background shape, read back through the new ripple.
        ShapedDrawable shape = getMaterialShape(false);
        if(shape != null) {
            shape.setElevation(this.elevation);
        }
    }

    /**
     * Reapplies stroke width and stroke colors to the shapes already built, without a rebuild;
     * backgroundTint is not touched here. Nothing changes before updateInternalBackground has run,
     * and the lower shape is updated only when the background shape exists.
     */
    public final void updateBackgroundTint() {
        int color;
        ShapedDrawable backgroundShape = this.getMaterialShape(false);
        ShapedDrawable strokeShape = this.getMaterialShape(true);
        if (backgroundShape != null) {
            float width = (float) this.strokeWidth;
            ColorStateList colors = this.strokeColor;
            backgroundShape.state.strokeWidth = width;
            backgroundShape.invalidateSelf();
            ShapeState state = backgroundShape.state;
            if (state.strokeColor != colors) {
                state.strokeColor = colors;
                backgroundShape.onStateChange(backgroundShape.getState());
            }

            if (strokeShape != null) {
                width = (float) this.strokeWidth;

                if (this.elevationOverlayEnabled) {
                    color = MapUtils.resolveColor(R.attr.colorSurface, this.view);
                } else {
                    color = 0;
                }

                strokeShape.state.strokeWidth = width;
                strokeShape.invalidateSelf();
                colors = ColorStateList.valueOf(color);
                state = strokeShape.state;
                if (state.strokeColor != colors) {
                    state.strokeColor = colors;
                    strokeShape.onStateChange(strokeShape.getState());
                }
            }
        }
    }
}
