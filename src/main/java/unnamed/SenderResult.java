package unnamed;

import android.content.Intent;

/**
 * The result of an IntentSender started for a result.
 */
public final class SenderResult {
    public final int resultCode;
    public final Intent data;

    public SenderResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
