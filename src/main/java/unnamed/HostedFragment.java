package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * A fragment that gets the results of the activities and senders it started.
 */
public class HostedFragment extends Fragment {
    public void deliverResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
