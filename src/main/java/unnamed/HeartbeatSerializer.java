/*
 * Callable that works on a HeartbeatManager's storage in one of two modes, chosen by the mode
 * field. Mode 0 reads the unsent heartbeat entries and queues a DispatchRunnable on the storage
 * executor. It then returns those entries as JSON that is gzip-compressed and Base64-encoded. Any
 * other mode records a heartbeat for the current time and agent by queuing a StoreHeartbeatAction,
 * then returns null. Both paths hold the manager lock and take the storage lock inside it.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatSerializer implements Callable {
    /**
     * Chooses the branch in call: 0 builds the payload, and every other value stores a heartbeat.
     */
    public final int mode;
    public final HeartbeatManager store;

    public HeartbeatSerializer(HeartbeatManager store, int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (mode) {
            case 0:
                HeartbeatManager store = this.store;
                synchronized (store) {
                    HeartbeatStorage storage = (HeartbeatStorage) store.storageProvider.get();
                    // The entry list is read here, before the DispatchRunnable is handed to the
                    // executor, so the payload is built from this snapshot.
                    ArrayList unsentSynced = storage.getUnsentEntries();
                    synchronized (storage) {
                        storage.executor.execute(new DispatchRunnable(storage, 8));
                    }
                    // Each entry becomes {"agent": ..., "dates": [...]}. An empty list still
                    // yields a full encoded document whose "heartbeats" is an empty array.
                    JSONArray arr = new JSONArray();
                    for (int i = 0; i < unsentSynced.size(); i++) {
                        HeartbeatEntry entry = (HeartbeatEntry) unsentSynced.get(i);
                        JSONObject obj = new JSONObject();
                        obj.put("agent", entry.agent);
                        obj.put("dates", new JSONArray(entry.dates));
                        arr.put(obj);
                    }
                    JSONObject out = new JSONObject();
                    out.put("heartbeats", arr);
                    out.put("version", "2");
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING in android.util.Base64, so the
                    // output is a single line that uses - and _ and has no = padding.
                    Base64OutputStream bos = new Base64OutputStream(bao, 11);
                    try {
                        // The streams nest as gzip into Base64 into the byte array, so the bytes
                        // are compressed first and then encoded.
                        GZIPOutputStream gos = new GZIPOutputStream(bos);
                        try {
                            gos.write(out.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gos.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // Closing the gzip stream writes its trailer into the Base64 stream;
                        // without it the gzip body would be truncated.
                        gos.close();
                    } catch (Throwable th3) {
                        try {
                            bos.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                    // The last encoded characters are written on close, so bao must not be read
                    // before this line.
                    bos.close();
                    // Base64 output is ASCII, so decoding it as UTF-8 returns the encoded text
                    // unchanged.
                    return bao.toString("UTF-8");
                }
            default:
                HeartbeatManager store2 = this.store;
                synchronized (store2) {
                    HeartbeatStorage storage2 = (HeartbeatStorage) store2.storageProvider.get();
                    long now = System.currentTimeMillis();
                    String agent = ((AgentSource) store2.agentProvider.get()).getAgent();
                    synchronized (storage2) {
                        String format = storage2.formatDate(now);
                        // getClass() acts as a null check: a null agent throws
                        // NullPointerException here, before anything is queued.
                        agent.getClass();
                        AgentEntry task = new AgentEntry(agent);
                        // The write is queued on the storage executor and not awaited, so the null
                        // returned below says nothing about whether it finished.
                        storage2.executor.execute(new StoreHeartbeatAction(storage2, format, agent, task, 0));
                    }
                }
                return null;
        }
    }
}
