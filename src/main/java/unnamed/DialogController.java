/*
 * Holds the state needed to build an alert dialog: layout resource ids read from the theme, title,
 * icon, list and custom-view fields, and the text plus click Message for each of three buttons.
 * The constructor reads the theme attributes once and links a MessageHandler to the dialog.
 * setButton fills one button's text and message pair, and the static helpers find editable views
 * and resolve the custom panel container, inflating a ViewStub when one is given.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.mobile.bizo.reverse.R;

import java.lang.ref.WeakReference;

public final class DialogController {

    public final boolean showTitle;
    public final int alertLayoutId;
    public final int itemLayoutId;
    public final int listLayoutId;
    public final int buttonPanelLayoutId;
    public final Context context;
    public final AppDialog dialogInterface;
    public final Window window;
    public final MessageHandler buttonHandler;
    public TextView titleView;
    public TextView messageView;
    public NestedScrollView scrollView;
    public ImageView iconView;
    public CharSequence title;
    public Drawable icon;
    public View contentView;
    public View customView;
    public CharSequence positiveButtonText;
    public Button positiveButton;
    public Message positiveButtonMessage;
    public CharSequence negativeButtonText;
    public Button negativeButton;
    public Message negativeButtonMessage;
    public CharSequence neutralButtonText;
    public Button neutralButton;
    public Message neutralButtonMessage;
    public boolean forceInverse = false;
    public ListAdapter adapter;
    /**
     * Starts at -1, so no list position counts as checked until a caller sets one; real positions
     * start at 0.
     */
    public int checkedItem = -1;
    public ListView listView;
    public final ClickDispatcher handler = new ClickDispatcher(this, 3);

    public DialogController(Context context, AppDialog dialogInterface, Window window) {
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.window = window;
        // The handler keeps only a WeakReference to the dialog, so messages waiting in its queue
        // do not stop the dialog from being garbage collected.
        MessageHandler messageHandler = new MessageHandler();
        messageHandler.dialogReference = new WeakReference<>(dialogInterface);
        buttonHandler = messageHandler;
        // The attributes are resolved through the theme's alertDialogStyle with no extra
        // AttributeSet; any attribute that is missing falls back to 0, or to true for showTitle.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        this.alertLayoutId = a.getResourceId(0, 0);
        a.getResourceId(2, 0);
        this.listLayoutId = a.getResourceId(4, 0);
        a.getResourceId(5, 0);
        this.itemLayoutId = a.getResourceId(7, 0);
        this.buttonPanelLayoutId = a.getResourceId(3, 0);
        this.showTitle = a.getBoolean(6, true);
        a.getDimensionPixelSize(1, 0);
        // Every read from the TypedArray must come before recycle, because the array is returned
        // to a shared pool and must not be touched afterwards.
        a.recycle();
        // Window features normally have to be requested before content is set, so the title bar is
        // turned off here in the constructor.
        dialogInterface.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * whichButton must be DialogInterface.BUTTON_POSITIVE, NEGATIVE or NEUTRAL, and any other
     * value goes to Checks.fail. A null listener stores a null message. Calling again for the same
     * button replaces both its text and its message.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message message = null;
        if (listener != null) {
            // The button id and the listener are packed into a Message from buttonHandler, so the
            // click can later be delivered through that handler.
            message = buttonHandler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                this.positiveButtonText = text;
                this.positiveButtonMessage = message;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeButtonText = text;
                this.negativeButtonMessage = message;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralButtonText = text;
                this.neutralButtonMessage = message;
                break;
            default:
                Checks.fail("Button does not exist");
        }
    }

    /**
     * Searches depth-first and returns as soon as any view reports itself as a text editor.
     * Children are checked from last to first, so in a group holding [TextView, EditText] the
     * EditText at index 1 is checked first and true is returned. A view that is not a ViewGroup
     * and is not an editor gives false.
     */
    public static boolean containsEditText(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) v;
        int i = vg.getChildCount();
        while (i > 0) {
            i--;
            if (containsEditText(vg.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no emptyPanel, customView itself becomes the panel. Otherwise customView is detached
     * from its parent, because a View can have only one parent, and emptyPanel is returned. Either
     * way a ViewStub is inflated, and the result is cast to ViewGroup, so the inflated root must
     * be a ViewGroup.
     */
    public static ViewGroup inflateCustomPanel(View emptyPanel, View customView) {
        if (emptyPanel == null) {
            if(customView instanceof ViewStub) return (ViewGroup) ((ViewStub) customView).inflate();
            return (ViewGroup) customView;
        }

        if (customView != null) {
            ViewParent parent = customView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(customView);
            }
        }

        if(emptyPanel instanceof ViewStub) return (ViewGroup) ((ViewStub) emptyPanel).inflate();
        return (ViewGroup) emptyPanel;
    }
}
