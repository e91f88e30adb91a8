/*
 * One Handler class serves several unrelated targets, chosen by the type fixed at construction.
 * Type 0 feeds codec input buffers, 1 rotates hint texts on a timer, 2 flushes local broadcasts, 3
 * receives shared-video replies and 4 answers shared-video requests from a client's Messenger. Any
 * other type drains a pending log queue. Each case casts target to its own class, so type and
 * target must match or handleMessage throws ClassCastException. Cases 4 and 3 form a request and
 * reply pair: case 4 replies with what 2, carrying videoUri, videoPath and the request id, which
 * is exactly what case 3 reads.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mobile.bizo.videolibrary.FrameChooser;
import com.mobile.bizo.videolibrary.ShareVideoService;
import com.mobile.bizo.videolibrary.VideoEditor;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class MessageDispatchHandler extends Handler {
    public final int type;
    public final Object target;

    public MessageDispatchHandler(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    public MessageDispatchHandler(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        // requestId stays -1 when a message has no data bundle; result and videoPath stay null
        // unless a case sets them.
        int requestId = -1;
        String videoPath = null;
        Object result = null;
        switch (type) {
            case 0: {
                BufferEnqueuer enqueuer = (BufferEnqueuer) target;
                enqueuer.getClass();
                // A what of 0 queues a plain input buffer, 1 a secure one with crypto info, and 2
                // opens the condition variable to wake a waiter. Any other value is recorded as an
                // IllegalStateException that names it.
                int what = msg.what;
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            AtomicReference pendingException = enqueuer.pendingException;
                            IllegalStateException error = new IllegalStateException(String.valueOf(what));
                            // The loop stores the error only if no earlier one is pending and ends
                            // as soon as a value is present, so the first recorded failure wins.
                            while (!pendingException.compareAndSet(null, error) && pendingException.get() == null) {}
                        } else {
                            enqueuer.conditionVariable.open();
                        }
                    } else {
                        EnqueueParams params = (EnqueueParams) msg.obj;
                        int index = params.index;
                        MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                        long presentationTimeUs = params.presentationTimeUs;
                        int flags = params.flags;
                        try {
                            Object cryptoLock = BufferEnqueuer.CRYPTO_LOCK;
                            // Secure queueing runs under a static lock shared by every enqueuer.
                            synchronized (cryptoLock) {
                                enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            // A codec failure is stored in pendingException instead of being
                            // thrown, so the handler thread keeps running.
                            AtomicReference pendingException = enqueuer.pendingException;
                            while (!pendingException.compareAndSet(null, e) && pendingException.get() == null) {}
                        }
                        result = params;
                    }
                } else {
                    EnqueueParams params = (EnqueueParams) msg.obj;
                    int index = params.index;
                    int size = params.size;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        enqueuer.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        AtomicReference pendingException = enqueuer.pendingException;
                        while (!pendingException.compareAndSet(null, e) && pendingException.get() == null) {}
                    }
                    result = params;
                }
                // Only the two queueing branches set result, so only their params objects go back
                // to the shared pool for reuse.
                if (result != null) {
                    ArrayDeque pool = BufferEnqueuer.PARAMS_POOL;
                    synchronized (pool) {
                        pool.add(result);
                    }
                }
                return;
            }
            case 1: {
                FrameChooser chooser = (FrameChooser) target;
                ArrayList hints = chooser.hints;
                // hints must not be empty: get throws on an empty list, and the modulo below would
                // divide by zero.
                String hint = (String) hints.get(chooser.hintIndex);
                // A single hint that is already on screen is refreshed in place with
                // setCurrentText. The first display, or any rotation among several hints, goes
                // through setText.
                if (hints.size() <= 1 && chooser.hintSwitcher.getChildCount() != 0) {
                    chooser.hintSwitcher.setCurrentText(hint);
                } else {
                    chooser.hintSwitcher.setText(hint);
                }
                // Example: with three hints, index 2 wraps to 0; with one hint, the index stays 0.
                chooser.hintIndex = (chooser.hintIndex + 1) % hints.size();
                // Posting what 0 again keeps the rotation going every 8 seconds for as long as
                // these messages stay queued on the handler.
                sendEmptyMessageDelayed(0, 8000L);
                return;
            }
            case 2: {
                // Only what 1 flushes queued broadcasts; every other message gets the default
                // Handler handling.
                if (msg.what != 1) {
                    super.handleMessage(msg);
                } else {
                    ((LocalBroadcastManager) target).executePendingBroadcasts();
                }

                return;
            }
            case 3: {
                VideoServiceState state = (VideoServiceState) target;
                if (msg.what != 2) {
                    super.handleMessage(msg);
                } else {
                    // The reply's Uri is preferred; if it is absent, a non-empty videoPath is
                    // turned into a file Uri.
                    if (msg.getData() != null) {
                        Uri videoUri = (Uri) msg.getData().getParcelable("videoUri");
                        if (videoUri == null) {
                            String path = msg.getData().getString("videoPath");
                            if (!TextUtils.isEmpty(path)) {
                                videoUri = Uri.fromFile(new File(path));
                            }
                        }
                        result = videoUri;
                        requestId = msg.getData().getInt("");
                    }
                    // Only the first video received is kept, and later replies are ignored once
                    // videoUri is set. The listener is told only when its state is null.
                    if ((Uri) state.videoUri == null && result != null) {
                        state.videoUri = result;
                        VideoEditorAudioManager listener = (VideoEditorAudioManager) state.listener;
                        if (listener != null && (Bundle) listener.state == null) {
                            ((VideoEditor) listener.owner).onSharedVideoReceived();
                        }
                    }
                    // The binding for this request id is removed and unbound whether or not a
                    // video arrived, so each request's connection is released when its reply comes
                    // in.
                    ServiceConnection connection = (ServiceConnection) ((HashMap) state.connections).remove(Integer.valueOf(requestId));
                    Context editor = (VideoEditor) state.owner;
                    if (editor != null && connection != null) {
                        editor.unbindService(connection);
                    }
                }

                return;
            }
            case 4: {
                Context service = (ShareVideoService) target;
                if (msg.what != 1) {
                    super.handleMessage(msg);
                } else {
                    String dstPackage;
                    // Without a data bundle dstPackage is null, and the reply carries a null Uri.
                    if (msg.getData() != null) {
                        dstPackage = msg.getData().getString("dstPackage");
                        requestId = msg.getData().getInt("");
                    } else {
                        dstPackage = null;
                    }
                    Messenger replyTo = msg.replyTo;
                    if (replyTo != null) {
                        Uri uri;
                        // The Uri stored for the destination package is tried first, then a stored
                        // file path.
                        if (dstPackage != null) {
                            Context appContext = service.getApplicationContext();
                            String uriString = appContext.getSharedPreferences("VideoPlayerAppManagerPreferences", 0)
                                    .getString(ShareVideoKeys.uriKey(dstPackage), null);
                            if (!TextUtils.isEmpty(uriString)) {
                                uri = Uri.parse(uriString);
                            } else {
                                uri = null;
                            }
                            if (uri == null) {
                                String path = appContext.getSharedPreferences("VideoPlayerAppManagerPreferences", 0)
                                        .getString(ShareVideoKeys.pathKey(dstPackage), null);
                                if (!TextUtils.isEmpty(path)) {
                                    uri = Uri.fromFile(new File(path));
                                } else {
                                    uri = null;
                                }
                            }
                            if (uri != null) {
                                // A missing timestamp reads as 0, so the entry counts as far too
                                // old and is dropped. Example: a video saved 16 minutes ago gives
                                // 960000 ms, above the limit, so uri becomes null.
                                long savedAt = appContext.getSharedPreferences("VideoPlayerAppManagerPreferences", 0)
                                        .getLong(ShareVideoKeys.timestampKey(dstPackage), 0L);
                                // a shared video older than 15 minutes is not handed out
                                if (System.currentTimeMillis() - savedAt > 900000L) {
                                    uri = null;
                                }
                            }
                            // All three entries are removed after every lookup, so a stored video
                            // is handed out at most once per destination package. commit writes
                            // synchronously on this thread.
                            service.getApplicationContext().getSharedPreferences("VideoPlayerAppManagerPreferences", 0)
                                    .edit().remove(ShareVideoKeys.uriKey(dstPackage)).remove(ShareVideoKeys.pathKey(dstPackage))
                                    .remove(ShareVideoKeys.timestampKey(dstPackage)).commit();
                        } else {
                            uri = null;
                        }
                        Message reply = Message.obtain(null, 2);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("videoUri", uri);
                        if (uri != null) {
                            // videoPath is filled only when a Uri was found; otherwise the reply
                            // carries null for both.
                            videoPath = StorageDirs.getPath(service.getApplicationContext(), uri);
                            result = videoPath;
                        }
                        bundle.putString("videoPath", videoPath);
                        bundle.putInt("", requestId);
                        reply.setData(bundle);
                        try {
                            // A failed send is only logged, and the requester gets no reply.
                            replyTo.send(reply);
                        } catch (RemoteException e) {
                            Logger3.logError("ShareVideoService", "send reply exception", e);
                        }
                    }
                }

                return;
            }
            default: {
                // what 1 takes every pending log entry in one batch under the dispatcher's lock
                // and then clears the queue; an empty queue returns at once.
                if (msg.what == 1) {
                    LogDispatcher dispatcher = (LogDispatcher) target;
                    int size;
                    Logger2[] batch;
                    do {
                        synchronized (dispatcher.lock) {
                            size = dispatcher.pending.size();
                            if (size <= 0) {
                                return;
                            }
                            batch = new Logger2[size];
                            dispatcher.pending.toArray(batch);
                            dispatcher.pending.clear();
                        }
                    } while (size <= 0);
                    Logger2 first = batch[0];
                    throw null;
                }
                super.handleMessage(msg);
                return;
            }
        }
    }
}
