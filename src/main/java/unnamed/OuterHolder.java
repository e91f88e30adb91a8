package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives the result of an Epidemic Sound request, by kind. The first constructor argument is kept
 * in inner:
 * 1 one of the premium events (inner: the EpidemicAuthManager); once all of them went through,
 * "eventPremiumSent" is saved,
 * 2 the collection list for the music dialog (inner: the EpidemicMusicDialog),
 * 3 a collection's tracks for the music dialog (inner: the EpidemicMusicDialog),
 * 4 a track's download link: the track is downloaded into its file (inner: the
 * EpidemicAuthManager),
 * 5 a request for several tracks, run again once the tokens were refreshed (inner: the
 * EpidemicAuthManager).
 */
public final class OuterHolder implements AuthAction {
    public final int kind;
    public final Object inner;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The EpidemicAuthManager when inner is one (kinds 1, 4 and 5), else null.
     */
    public final EpidemicAuthManager authManager;

    public OuterHolder(EpidemicAuthManager manager, AtomicInteger errorCount, AtomicInteger completedCount, String[] events, int kind) {
        this(kind, manager, errorCount, completedCount, events);
    }

    public OuterHolder(Object inner, Object second, Object third, boolean unused, int kind) {
        this(kind, inner, second, third, null);
    }

    private OuterHolder(int kind, Object inner, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.inner = inner;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.authManager = inner instanceof EpidemicAuthManager ? (EpidemicAuthManager) inner : null;
    }

    /**
     * Results for the music dialog (kinds 2 and 3) and a failed download (kind 4) are handled on
     * the main thread; they may arrive on the request executor's thread.
     */
    private boolean moveToMainThread(final Object result, final Exception exception) {
        boolean uiWork = kind == 2 || kind == 3 || (kind == 4 && exception != null);
        if (!uiWork || Looper.myLooper() == Looper.getMainLooper()) {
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
        switch (kind) {
            case 1: {
                AtomicInteger errors = (AtomicInteger) second;
                int completed = ((AtomicInteger) third).incrementAndGet();
                if (errors.get() == 0 && completed == ((String[]) fourth).length) {
                    ((EpidemicAuthManager) inner).getPreferences().edit().putBoolean("eventPremiumSent", true).commit();
                }
                return;
            }
            case 2:
                showCollections((EpidemicMusicDialog) inner, (ArrayList) result, (String) second);
                return;
            case 3: {
                EpidemicMusicDialog dialog = (EpidemicMusicDialog) inner;
                EpidemicCollection collection = (EpidemicCollection) result;
                // A later tab or the local list may have replaced this collection meanwhile.
                if (dialog.dismissed || dialog.localMusicShowing || !collection.equals(dialog.selectedCollection())) {
                    return;
                }
                dialog.setLoading(false);
                dialog.showTracks(new ArrayList(collection.tracks), false, (Bundle) second);
                return;
            }
            case 4:
                startDownload((EpidemicAuthManager) inner, (String) result, (File) second, (Track) third);
                return;
            default:
                ((EpidemicAuthManager) inner).runWithTokenArray((String[]) second, (AuthAction) third, false);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        if (moveToMainThread(null, exception)) {
            return;
        }
        switch (kind) {
            case 1:
                ((AtomicInteger) second).incrementAndGet();
                Logger3.logError("EpidemicMusicManager", "Sending premium event failed", exception);
                return;
            case 2:
            case 3: {
                EpidemicMusicDialog dialog = (EpidemicMusicDialog) inner;
                Logger3.logError("EpidemicMusicManager", "Loading music failed", exception);
                if (!dialog.dismissed) {
                    dialog.setLoading(false);
                    dialog.retryContainer.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 4:
                downloadFailed((EpidemicAuthManager) inner, (File) second, (Track) third, exception);
                return;
            default:
                ((AuthAction) third).onFailure(exception);
        }
    }

    /**
     * One tab per collection; the saved one (or the first) is selected, which loads its tracks.
     */
    private static void showCollections(EpidemicMusicDialog dialog, ArrayList collections, String selectedId) {
        if (dialog.dismissed) {
            return;
        }
        dialog.setLoading(false);
        dialog.collections = collections;
        TabLayout tabs = dialog.categoriesTabs;
        tabs.removeAllTabs();
        int selected = 0;
        for (int i = 0; i < collections.size(); i++) {
            EpidemicCollection collection = (EpidemicCollection) collections.get(i);
            tabs.addTab(tabs.newTab().setText(collection.name), false);
            if (collection.id.equals(selectedId)) {
                selected = i;
            }
        }
        if (dialog.searchButton != null) {
            dialog.searchButton.setVisibility(collections.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
        dialog.updateLoginButton();
        if (!collections.isEmpty()) {
            tabs.selectTab(tabs.getTabAt(selected));
        }
    }

    /**
     * Downloads on a thread of its own into a temporary file, which becomes the track's file once
     * complete. The progress goes to the dialog that shows it; a cancel there stops the download.
     */
    private static void startDownload(final EpidemicAuthManager manager, final String url, final File file, final Track track) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File partFile = new File(file.getPath() + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    InputStream input = null;
                    OutputStream output = null;
                    try {
                        int code = connection.getResponseCode();
                        if (code != HttpURLConnection.HTTP_OK) {
                            throw new IOException("Downloading the track failed, HTTP " + code);
                        }
                        long total = connection.getContentLength();
                        long downloaded = 0;
                        input = connection.getInputStream();
                        output = new FileOutputStream(partFile);
                        byte[] buffer = new byte[16384];
                        int read;
                        while ((read = input.read(buffer)) > 0) {
                            EpidemicMusicDialog dialog = manager.progressDialog;
                            if (dialog != null && dialog.downloadCancelled) {
                                throw new IOException("Download cancelled");
                            }
                            output.write(buffer, 0, read);
                            downloaded += read;
                            if (dialog != null && total > 0) {
                                dialog.downloadProgressRaw.set((int) (Math.min(1.0, downloaded / (double) total) * 10000));
                                if (dialog.handler != null) {
                                    dialog.handler.sendEmptyMessage(HandlerCallback.MSG_DOWNLOAD_PROGRESS);
                                }
                            }
                        }
                    } finally {
                        if (output != null) {
                            output.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                        connection.disconnect();
                    }
                    if (!partFile.renameTo(file)) {
                        throw new IOException("Cannot move the track to " + file);
                    }
                } catch (final Exception e) {
                    partFile.delete();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            downloadFailed(manager, file, track, e);
                        }
                    });
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        downloadFinished(manager, file, track);
                    }
                });
            }
        }).start();
    }

    private static void downloadFinished(EpidemicAuthManager manager, File file, Track track) {
        manager.downloadingTrack = null;
        manager.downloadedTrack = track;
        EpidemicMusicDialog dialog = manager.progressDialog;
        if (dialog == null || dialog.dismissed || dialog.downloadingTrack != track) {
            // The dialog delivers the finished track when it is created again.
            return;
        }
        dialog.hideDownloadBar();
        if (!dialog.downloadCancelled) {
            if (dialog.listener != null) {
                dialog.listener.setOutputFile(track, file);
            }
            dialog.dismiss();
            dialog.resetState();
        }
    }

    private static void downloadFailed(EpidemicAuthManager manager, File file, Track track, Exception exception) {
        Logger3.logError("EpidemicMusicManager", "Downloading track " + track.id + " failed", exception);
        manager.downloadingTrack = null;
        EpidemicMusicDialog dialog = manager.progressDialog;
        if (dialog == null) {
            return;
        }
        // A locked or missing track gets the locked-track dialog, any other error the download
        // error; a dismissed dialog is left alone.
        new DownloadCallback(dialog, 0).onFailure(exception);
    }
}
