package unnamed;

import android.content.DialogInterface;
import android.view.View;

import net.openid.appauth.AuthState;

/**
 * The buttons of the music dialog, by kind: 0 close the search, 1 log in or out of Epidemic Sound,
 * 2 the Epidemic Sound banner (log in), 3 the Epidemic Sound title (show its music), 4 the local
 * music title, 5 add music from the device, 6 cancel the download, 7 back, 8 open the search.
 * Also a dialog button doing the same (2: the locked track's "learn more").
 */
public final class ClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final EpidemicMusicDialog dialog;
    public final int kind;

    public ClickListener(EpidemicMusicDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        onClick((View) null);
    }

    @Override
    public final void onClick(View v) {
        EpidemicMusicDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.showCategories(true);
                return;
            case 1:
                if (dialog.repository.hasAuthState()) {
                    // Logging out forgets the tokens.
                    AuthState loggedOut = new AuthState();
                    dialog.repository.authStateHolder = loggedOut;
                    dialog.repository.saveAuthState(loggedOut);
                    dialog.updateLoginButton();
                } else {
                    dialog.launchAuthIntent();
                }
                return;
            case 2:
                dialog.launchAuthIntent();
                return;
            case 3:
                if (dialog.localMusicShowing) {
                    dialog.localMusicShowing = false;
                    dialog.updateTitleSelection();
                    dialog.addMusicLayout.setVisibility(View.INVISIBLE);
                    dialog.updateLoginButton();
                    dialog.showCategories(true);
                }
                return;
            case 4:
                if (!dialog.localMusicShowing) {
                    dialog.showLocalMusic(null);
                }
                return;
            case 5:
                if (dialog.listener != null) {
                    dialog.listener.requestPermissionAndPick();
                }
                return;
            case 6:
                dialog.downloadCancelled = true;
                dialog.hideDownloadBar();
                return;
            case 7:
                dialog.onBackPressed();
                return;
            default:
                dialog.showSearch();
        }
    }
}
