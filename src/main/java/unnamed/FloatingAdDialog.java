/*
 * Dialog that shows its pro panel with the ad panel hidden, rate-limited through the
 * "UsagePreferences" shared preferences. showIfAllowed decides whether to show. On the first
 * showing, Dialog.show runs onCreate, which inflates the layout, fills the view fields and formats
 * proText into the message, so proText must be set before the first show. FloatingAdClickListener
 * instances of kinds 0 and 1 serve the confirm and dismiss buttons.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.widget.TextFitTextView;

public final class FloatingAdDialog extends Dialog {

    /*
     * @nullable()
     */
    public DelegateHolder callback;
    public ViewGroup adContainer; // R.id.floating_ad_ad_container
    public ViewGroup proContainer; // R.id.floating_ad_pro_container
    public View dismissButton; // R.id.floating_ad_dismiss
    public View confirmButton; // R.id.floating_ad_pro_confirm
    /**
     * Minimum gap in milliseconds between showings, measured against the stored lastShowTime.
     */
    public long displayIntervalMs;
    public String proText;

    public FloatingAdDialog(Context context, int theme) {
        super(context, theme);
    }

    public final boolean showIfAllowed(boolean force) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastShowTime = getContext().getSharedPreferences(
                "UsagePreferences",
                0
        ).getLong("lastShowTime", 0L);

        // With no stored time the default 0 makes the gap the whole current epoch time, so a first
        // call passes. With a 60000 ms interval and a showing 30 s ago, it returns false unless
        // forced.
        if (force
                || (currentTimeMillis - lastShowTime) >= this.displayIntervalMs) {
            // An empty or null proText blocks the showing even when force is true.
            if (!(TextUtils.isEmpty(this.proText))) {
                super.show();
                // These views exist only after onCreate, which super.show triggers on the first
                // showing, so show has to come first.
                this.adContainer.setVisibility(View.GONE);
                this.proContainer.setVisibility(View.VISIBLE);
                getContext().getSharedPreferences(
                        "UsagePreferences",
                        0
                ).edit().putString(
                        "lastShowType",
                        ""
                ).apply();
                getContext().getSharedPreferences(
                        "UsagePreferences",
                        0
                ).edit().putLong(
                        "lastShowTime",
                        System.currentTimeMillis()
                ).apply();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.floating_ad_dialog);

        adContainer = (ViewGroup) findViewById(R.id.floating_ad_ad_container);

        proContainer = (ViewGroup) findViewById(R.id.floating_ad_pro_container);

        TextFitTextView textView = (TextFitTextView) findViewById(R.id.floating_ad_pro_text);
        String proText2 = getContext().getString(
                R.string.floating_ad_pro_text,
                this.proText
        );
        textView.setText(proText2);

        confirmButton = findViewById(R.id.floating_ad_pro_confirm);

        confirmButton.setOnClickListener(new FloatingAdClickListener(this, 0));

        dismissButton = findViewById(R.id.floating_ad_dismiss);

        dismissButton.setOnClickListener(new FloatingAdClickListener(this, 1));

        setOnDismissListener(new DialogDismissListener(0));
    }
}
