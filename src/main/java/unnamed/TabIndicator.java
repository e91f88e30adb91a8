/*
 * Lays out a TabLayout's tabs in a row and draws the TabLayout's indicator drawable beneath them.
 * Horizontal indicator bounds come from the selected child, either set at once by updateIndicator
 * or moved by an AnimationHandler on a 0-to-1 ValueAnimator; draw chooses the vertical bounds from
 * tabLayout.z. onLayout updates the indicator again after each layout. onMeasure can give the tabs
 * equal widths, or set tabLayout.x to 0 and call tabLayout.o(false) when the tabs don't fit.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicator extends LinearLayout {
    public static final int DEFAULT_POSITION = 0;
    public final TabLayout tabLayout;
    public int selectedTab;
    public ValueAnimator indicatorAnimator;
    public float offset;

    public TabIndicator(TabLayout tabLayout, Context context) {

        super(context);
        // -1 means no tab is selected yet, and getChildAt(-1) then returns null.
        selectedTab = -1;
        this.tabLayout = tabLayout;
        setWillNotDraw(false);
    }

    public final void updateIndicator() {
        View selectedView = getChildAt(selectedTab);
        TabLayout tabLayout = this.tabLayout;
        Drawable indicator = tabLayout.m;
        // Takes left and right from IndicatorInterpolator.calculateTabBounds for the selected
        // child, truncated to int, and keeps the drawable's current top and bottom, which draw
        // sets.
        RectF tabRect = IndicatorInterpolator.calculateTabBounds(tabLayout, selectedView);
        indicator.setBounds((int) tabRect.left,
                indicator.getBounds().top,
                (int) tabRect.right,
                indicator.getBounds().bottom);
    }

    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.m.getBounds();
        // Top becomes 0 and bottom becomes height, so the height of the bounds is the new
        // indicator height that draw reads; requestLayout then asks for a new layout.
        tabLayout.m.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    public final void updateIndicatorOffset(View selectedTab, View nextTab, float positionOffset) {
        TabLayout tabLayout = this.tabLayout;

        // Without a laid-out selected tab, left and right are both set to -1, which gives zero
        // width, and draw then skips the indicator.
        if (selectedTab != null && selectedTab.getWidth() > 0) {
            tabLayout.G.updateForOffset(tabLayout, selectedTab, nextTab, positionOffset, tabLayout.m);
        } else {
            Drawable d = tabLayout.m;
            d.setBounds(-1, d.getBounds().top, -1, tabLayout.m.getBounds().bottom);
        }

        // Schedules a redraw on the next animation frame so the moved bounds appear.
        postInvalidateOnAnimation();
    }

    public final void animateToTab(final int newPosition, int duration, boolean animate) {
        View currentTab = getChildAt(selectedTab);
        final View targetTab = getChildAt(newPosition);
        AnimationHandler animationHandler;
        // With no child at newPosition, the indicator is set at once to the current selection
        // instead of animating.
        if (targetTab == null) {
            updateIndicator();
        } else {
            animationHandler = new AnimationHandler(this, currentTab, targetTab);
            if (animate) {
                // A new animator runs from 0 to 1 over duration ms with the default interpolator;
                // the handler gets each update, and the listener is built with newPosition.
                indicatorAnimator = new ValueAnimator();
                indicatorAnimator.setInterpolator(AnimationUtils2.defaultInterpolator);
                indicatorAnimator.setDuration(duration);


                indicatorAnimator.setFloatValues(new float[]{0.0F, 1.0F});


                indicatorAnimator.addUpdateListener(animationHandler);
                indicatorAnimator.addListener(new SelectedTabVisibilityAnimatorListener(this, newPosition));
                indicatorAnimator.start();
            } else {
                // The running animator is kept and only its update listener is replaced, so it
                // continues with views fetched after the latest layout; indicatorAnimator must
                // already exist here, and onLayout calls this only when it is running.
                indicatorAnimator.removeAllUpdateListeners();
                indicatorAnimator.addUpdateListener(animationHandler);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {

        TabLayout tabLayout = this.tabLayout;
        int indicatorTop = 0;
        // A negative bounds height, where top is greater than bottom, falls back to the drawable's
        // intrinsic height.
        int indicatorBottom = tabLayout.m.getBounds().height();
        if (indicatorBottom < 0) {
            indicatorBottom = tabLayout.m.getIntrinsicHeight();
        }
        // With a 48 px view and a 2 px indicator: 0 gives top 46 and bottom 48; 1 centres it at 23
        // to 25; 2 keeps 0 to 2; 3 stretches it to 0 to 48; any other value collapses it to 0 to
        // 0.
        int gravity = tabLayout.z;
        if (gravity != 0) {
            if (gravity != 1) {
                // gravity 2 keeps the indicator at the top with its own height
                if (gravity != 2) {
                    if (gravity != 3) {
                        indicatorBottom = 0;
                    } else {
                        indicatorBottom = this.getHeight();
                    }
                }
            } else {
                indicatorTop = (this.getHeight() - indicatorBottom) / 2;
                indicatorBottom = (this.getHeight() + indicatorBottom) / 2;
            }
        } else {
            indicatorTop = this.getHeight() - indicatorBottom;
            indicatorBottom = this.getHeight();
        }

        // Drawn only when the bounds have positive width, so the -1 to -1 bounds set by
        // updateIndicatorOffset hide it.
        if (tabLayout.m.getBounds().width() > 0) {
            Rect bounds = tabLayout.m.getBounds();
            tabLayout.m.setBounds(bounds.left, indicatorTop, bounds.right, indicatorBottom);
            Drawable indicator = tabLayout.m;
            int indicatorColor = tabLayout.n;
            // A non-zero tabLayout.n tints the drawable, and 0 clears any tint.
            if (indicatorColor != 0) {
                DrawableTintHelper.setTint(indicator, indicatorColor);
            } else {
                DrawableTintHelper.setTintList(indicator, null);
            }

            indicator.draw(canvas);
        }

        // The indicator is drawn before super.draw, so the tabs are painted over it.
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // While the animator runs, layout attaches a new handler to it instead of setting the
        // indicator at once, so a new layout does not cut a running animation short.
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            animateToTab(selectedTab, -1, false);
        } else {
            updateIndicator();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean remeasure = false;
        // Tab widths are looked at again only with an EXACTLY width spec and when tabLayout.x is 1
        // or tabLayout.A is 2.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout.x == 1 || tabLayout.A == 2) {
                int childCount = this.getChildCount();
                int largestTabWidth = 0;

                int childIdx;
                for (childIdx = 0; childIdx < childCount; ++childIdx) {
                    View child = this.getChildAt(childIdx);
                    // Only visible children count toward the largest width, but the fit test
                    // multiplies by the count of all children.
                    if (child.getVisibility() == VISIBLE) {
                        largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                    }
                }

                // Tabs fit when childCount × largest ≤ measured width − 2 × 16 dp; for example, 3
                // tabs of 90 px in 360 px with 16 dp at 32 px need 270 ≤ 296 and get equal widths,
                // while at 100 px, 300 > 296 fails.
                if (largestTabWidth > 0) {
                    int gutter = (int) DimensionUtils.dpToPx(this.getContext(), 16);
                    if (largestTabWidth * childCount <= this.getMeasuredWidth() - gutter * 2) {
                        for (childIdx = 0; childIdx < childCount; ++childIdx) {
                            LinearLayout.LayoutParams lp = (LayoutParams) this.getChildAt(childIdx).getLayoutParams();
                            // Children already at the target width with zero weight are left
                            // alone, so the second measure pass happens only when something
                            // changed.
                            if (lp.width != largestTabWidth
                                    || !((double) lp.weight == (double) 0.0F)) {
                                lp.width = largestTabWidth;
                                lp.weight = 0.0F;
                                remeasure = true;
                            }
                        }
                    } else {
                        // When the tabs don't fit, tabLayout.x is set to 0 and tabLayout.o(false)
                        // is called, and the row is measured again with the changed settings.
                        tabLayout.x = 0;
                        tabLayout.o(false);
                        remeasure = true;
                    }

                    if (remeasure) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }

                }
            }
        }
    }
}
