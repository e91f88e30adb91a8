package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts a promotion's remaining time down in a text view, once a second, as HH:MM:SS (hours may
 * run past 24). Kind 0 is the pro dialog's new-user promotion.
 */
public final class PromoCountDownTimer extends CountDownTimer {

    public final TextView textView;
    public final int kind;

    public PromoCountDownTimer(long millisInFuture, TextView textView, int kind) {
        super(millisInFuture, 1000L);
        this.textView = textView;
        this.kind = kind;
        show(millisInFuture);
    }

    public static String format(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L);
    }

    private void show(long millis) {
        if (textView != null) {
            textView.setText(format(millis));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        show(millisUntilFinished);
    }

    @Override
    public final void onFinish() {
        show(0L);
    }
}
