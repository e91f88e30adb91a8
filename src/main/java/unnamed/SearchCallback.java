package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.mobile.bizo.reverse.R;

import java.util.ArrayList;

/**
 * The music dialog's track search: as the search field's listener it starts a search for each
 * submitted term; as a request's callback it shows the tracks found. The saved state, when given,
 * lets the list find the playing track again.
 */
public final class SearchCallback implements AuthAction, SearchView.OnQueryTextListener {
    public final EpidemicMusicDialog dialog;
    public final Bundle savedState;
    public final boolean isQueryListener;
    private final String term;

    public SearchCallback(EpidemicMusicDialog dialog, Bundle savedState, boolean isQueryListener) {
        this.dialog = dialog;
        this.term = dialog.searchTerm;
        this.savedState = savedState;
        this.isQueryListener = isQueryListener;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (query == null || query.trim().length() == 0) {
            return false;
        }
        EpidemicMusicDialog dialog = this.dialog;
        dialog.searchTerm = query;
        dialog.searchInput.clearFocus();
        dialog.clearGrid();
        dialog.setLoading(true);
        EpidemicAuthManager repository = dialog.repository;
        repository.runWithKey(query, new SearchCallback(dialog, null, false), true);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * The answer arrives on the request executor's thread; the list is shown on the main thread.
     */
    private boolean moveToMainThread(final Object result, final Exception exception) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    onFailure(exception);
                } else {
                    onSuccess(result);
                }
            }
        });
        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        if (moveToMainThread(result, null)) {
            return;
        }
        // Only the answer to the term still shown counts.
        if (dialog.dismissed || !dialog.isSearchShowing() || !TextUtils.equals(term, dialog.searchTerm)) {
            return;
        }
        dialog.setLoading(false);
        dialog.showTracks((ArrayList) result, false, savedState);
    }

    @Override
    public final void onFailure(Exception exception) {
        if (moveToMainThread(null, exception)) {
            return;
        }
        Logger3.logError("EpidemicMusicManager", "Searching tracks failed", exception);
        if (dialog.dismissed) {
            return;
        }
        dialog.setLoading(false);
        dialog.retryContainer.setVisibility(View.VISIBLE);
        EpidemicMusicDialog.showToast(dialog.getContext(), R.string.epidemic_loading_error, true);
    }
}
