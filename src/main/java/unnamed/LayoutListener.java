/*
 * A global-layout listener whose kind picks one of six targets. Kinds 0, 1 and 2 and the default
 * kind show, reposition or dismiss a popup or menu after layout. Kind 3 refreshes a frame
 * chooser's crop overlay, and kind 4 sizes a text view's left drawable. Kinds 0 and 4 unregister
 * themselves after their first run; the others stay registered and react to every layout pass.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.mobile.bizo.videolibrary.ChangeRatioFrameChooser;
import com.mobile.bizo.widget.TextFitTextView;

import java.util.ArrayList;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;

    public final Object target;

    public LayoutListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0: {
                PopupSpinner spinner = (PopupSpinner)target;
                // The popup is shown only if not already showing. The listener then removes itself
                // so this runs on the first layout only, and a null observer skips the removal.
                if (!spinner.getInternalPopup().isShowing()) {
                    PopupWindowImpl popup = spinner.popup;
                    popup.show(PopupOffsets.horizontal(spinner), PopupOffsets.vertical(spinner));
                }

                ViewTreeObserver vto = spinner.getViewTreeObserver();
                if (vto != null) {
                    ViewTreeHelper.removeListener(vto, this);
                }
                return;
            }
            case 1: {
                DropdownPopup popup = (DropdownPopup)target;
                View anchor = popup.anchor;
                // The popup is kept only while its anchor is attached and at least partly visible;
                // getGlobalVisibleRect also fills popup.visibleRect. Otherwise the popup is
                // dismissed.
                if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(popup.visibleRect)) {
                    popup.updatePosition();
                    popup.show();
                } else {
                    popup.dismiss();
                }
                return;
            }
            case 2: {
                ListPopup listPopup = (ListPopup)target;
                ArrayList patches = listPopup.items;
                // Nothing happens unless the list is showing, has entries, and its first entry's
                // popup is non-modal. While the anchor is shown, each entry's popup is shown
                // again; once the anchor is gone or hidden, the whole list popup is dismissed.
                if (listPopup.isShowing() && patches.size() > 0 && !((MenuEntry)patches.get(0)).popup.isModal()) {
                    View anchorView = listPopup.anchorView;
                    if (anchorView != null && anchorView.isShown()) {
                        int size = patches.size();
                        for (int i = 0; i < size; i++) {
                            Object obj = patches.get(i);
                            ((MenuEntry) obj).popup.show();
                        }
                    } else {
                        listPopup.dismiss();
                    }
                }
                return;
            }
            case 3: {
                ChangeRatioFrameChooser chooser = (ChangeRatioFrameChooser)target;
                chooser.updateCropOverlay();
                return;
            }
            case 4: {
                TextFitTextView textView = (TextFitTextView)target;
                Drawable drawable = textView.getCompoundDrawables()[0];
                Drawable newDrawable = drawable;
                // The left drawable is scaled to 60% of the measured height, keeping its aspect
                // ratio. A height of 100 gives 60, and a 48x24 drawable gets width 48*60/24 = 120.
                // It needs a left compound drawable with a positive intrinsic height.
                int bounds = (int)(textView.getMeasuredHeight() * 0.6f);
                newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth() * bounds / newDrawable.getIntrinsicHeight(), bounds);
                textView.setCompoundDrawables(newDrawable, null, null, null);
                // Removing the listener here means the sizing is done once, on the first layout
                // pass.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            default: {
                DropdownMenu menu = (DropdownMenu)target;
                MenuPopup popup = menu.popup;
                // Same rule as kind 2, for a single popup: a modal popup is left alone, and a
                // missing or hidden anchor dismisses the menu.
                if (menu.isShowing() && !popup.isModal()) {
                    View anchor = menu.anchorView;
                    if (anchor != null && anchor.isShown()) {
                        popup.show();
                    } else {
                        menu.dismiss();
                    }
                }
                return;
            }
        }
    }
}
