/*
 * Stores a base padding and a kind code. As a window-insets listener, it sets a view's padding to
 * the base plus insets read from the snapshot. Kind 2 adds only the bottom inset of mask 7, while
 * every other kind adds all four sides of mask 135. Instances can be parsed from, and for kind 0
 * printed back to, a dot-separated left.top.right.bottom string.
 */
package unnamed;

import android.view.View;

public final class InsetsPadding implements InsetsListener {
    public InsetsPadding(String params) {
        this.kind = 0;
        String[] dims = params.split("\\.");
        this.paddingLeft = Integer.parseInt(dims[0]);
        this.paddingTop = Integer.parseInt(dims[1]);
        this.paddingRight = Integer.parseInt(dims[2]);
        this.paddingBottom = Integer.parseInt(dims[3]);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0 :
                return StringJoins.finishWith(new StringBuilder().append(paddingLeft).append(".").append(paddingTop)
                        .append(".").append(paddingRight), ".", paddingBottom);
            default:
                return super.toString();
        }
    }

    /**
     * Edge 1 compares left against top, and any other edge compares right against bottom. The
     * result is true only when the first value exceeds the second by at least 2: left 5 with top 3
     * gives true, but left 4 with top 3 gives false.
     */
    public boolean canExpand(int edge) {
        switch (edge) {
            case 1:
                if ((paddingLeft - paddingTop) > 1) {
                    return true;
                } else {
                    return false;
                }
            default:
                if ((paddingRight - paddingBottom) > 1) {
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets) {
        int left = this.paddingLeft;
        switch (this.kind) {
            case 2 :
                // inset type mask 7: system bars
                v.setPadding(left, paddingTop, paddingRight, paddingBottom + insets.insetsImpl.getInsets(7).bottom);
                break;
            default:
                // inset type mask 135: system bars and display cutout
                InsetValues pad = insets.insetsImpl.getInsets(135);
                v.setPadding(left + pad.left, paddingTop + pad.top,
                        paddingRight + pad.right, paddingBottom + pad.bottom);
        }
        // Returns the snapshot it received, without consuming any insets.
        return insets;
    }

    /**
     * Unlike the string constructor, this one lets the caller choose the kind.
     */
    public InsetsPadding(int left, int top, int right, int bot, int k) {
        kind = k;
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bot;
    }

    public final int kind, paddingLeft, paddingTop, paddingRight, paddingBottom;
}
