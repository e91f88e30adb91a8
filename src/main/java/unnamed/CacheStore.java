/*
 * Bundles several unrelated jobs in one class, each chosen by its constructor and each reading the
 * same four Object fields and one boolean in its own way. The jobs are generating an AES128_GCM ad
 * response key when the ad format is enabled, picking the newer of two preference files and
 * grouping their entries, and driving a progress dialog for a callback. Others close a disk-cache
 * edit once, start a config download over a URL list, load and save a cache index file, and
 * validate creative and impression settings. Each method casts the fields for its own job, so it
 * only works on an instance built by the matching constructor.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.SparseArray;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;
import com.mobile.bizo.key.KeyActivity;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Cache;
import okhttp3.internal.cache.DiskLruCache;
import okio.Sink;

import org.json.JSONObject;

public final class CacheStore implements TaskCallback, EncryptionKeyProvider {
    /**
     * Shared instance built with the no-argument constructor on the first getInstance call.
     */
    public static CacheStore instance;
    /**
     * Environment, HashMap, Context, JSONObject, wrapped TaskCallback, impression owner or
     * disk-cache Editor, depending on the constructor; load reads it as a Cipher, and the file
     * constructor leaves it null.
     */
    public final Object cache;
    /**
     * Encryption format list, Context, KeyActivity, impression type, the Cache used as a lock in
     * cancel, or the ReusableOutputStream that save creates on first use.
     */
    public Object holder;
    /**
     * Ad request info, main-thread Handler, URL array, request string, ProgressDialog, media
     * owner, or the edit's body Sink; load reads it as the SecretKeySpec to decrypt with.
     */
    public final Object target;
    /**
     * Alternate format list, preference file name, listener, creative type, CacheBodySink, or the
     * TokenCallback holding the base and backup files; the dialog callbacks null it.
     */
    public Object source;
    /**
     * Per job: picks the allowlist in generateKey, marks the edit closed, marks the index dirty,
     * marks a save as pending, records that execute ran, or silences updateProgress.
     */
    public boolean cancelled;

    /**
     * Reads three flags with defaults: source gets the format list ("2" and "8"), cancelled the
     * allowlist switch (false), and holder the encryption list ("2"). The getClass calls throw
     * NullPointerException on a null argument before any field is set.
     */
    public CacheStore(dramerex.ex0 flags, dramerex.p70 environment, AdRequestInfo requestInfo) {
        flags.getClass();
        environment.getClass();
        requestInfo.getClass();
        this.cache = environment;
        this.target = requestInfo;
        this.source = (List) flags.a("gad:scar_gks:enabled_list", ContinuationHelper.listOf(new String[]{"2", "8"}), dramerex.ir.a$21);
        this.cancelled = (Boolean) flags.a("gad:scar_encryption_allowlist:enabled", Boolean.FALSE, dramerex.ir.a);
        this.holder = (List) flags.a("gad:scar_encryption:enabled_list", ContinuationHelper.singletonList("2"), dramerex.ir.a$21);
    }

    /**
     * Shared-instance form: an empty map and a Handler on the main Looper.
     */
    public CacheStore() {
        this.cache = new HashMap();
        this.target = new Handler(Looper.getMainLooper());
    }

    /**
     * With shuffle set, the URLs are copied into a new list and shuffled, so the caller's array
     * keeps its order.
     */
    public CacheStore(Context context, String[] urls, boolean shuffle, String preferencesName) {
        this.holder = new LinkedList();
        this.cache = context;
        if (shuffle) {
            ArrayList arrayList = new ArrayList(Arrays.asList(urls));
            Collections.shuffle(arrayList);
            urls = (String[]) arrayList.toArray(new String[arrayList.size()]);
        }
        this.target = urls;
        this.source = preferencesName;
    }

    public CacheStore(JSONObject jSONObject, String str, RequestListener requestListener, Context context, boolean z) {
        this.cache = jSONObject;
        this.target = str;
        this.source = requestListener;
        this.holder = context;
        this.cancelled = z;
    }

    /**
     * The dialog starts indeterminate with an empty message and cannot be cancelled by touch or
     * back; updateProgress shows it later.
     */
    public CacheStore(KeyActivity activity, TaskCallback callback) {
        this.cache = callback;
        this.holder = activity;
        this.target = new ProgressDialog(activity);
        ((ProgressDialog) this.target).setProgressStyle(0);
        ((ProgressDialog) this.target).setMax(100);
        ((Dialog) this.target).setCanceledOnTouchOutside(false);
        ((Dialog) this.target).setCancelable(false);
        ((ProgressDialog) this.target).setIndeterminate(true);
        ((ProgressDialog) this.target).setMessage("");
    }

    /**
     * Stores the settings unchecked, since create validates them; a null media owner is stored as
     * NONE.
     */
    public CacheStore(dramerex.l40 creativeType, dramerex.x91 impressionType, dramerex.xh2 impressionOwner, dramerex.xh2 mediaOwner, boolean isolated) {
        this.source = creativeType;
        this.holder = impressionType;
        this.cache = impressionOwner;
        if (mediaOwner == null) {
            this.target = dramerex.xh2.NONE;
        } else {
            this.target = mediaOwner;
        }
        this.cancelled = isolated;
    }

    /**
     * Opens the editor's sink for index 1 and wraps it in a CacheBodySink that refers back to this
     * store; diskCache must not be null.
     */
    public CacheStore(Cache diskCache, DiskLruCache.Editor editor) {
        diskCache.getClass();
        this.holder = diskCache;
        this.cache = editor;
        this.target = editor.newSink(1);
        this.source = new CacheBodySink(diskCache, this, (Sink) this.target);
    }

    /**
     * Index-file form: holder stays null until the first save creates its stream.
     */
    public CacheStore(File file) {
        this.cache = null;
        this.target = null;
        this.source = new TokenCallback(file);
    }

    /**
     * A name has a main file and an "Alt" file; the one with the larger saveTime (missing counts
     * as 0) is current, and a tie goes to main. true returns the current file, false the other.
     * Example: main saved at 100 and Alt at 200 give Alt for true and main for false.
     */
    public final SharedPreferences getPreferences(boolean current) {
        Context context = (Context) this.cache;
        String preferencesName = (String) this.source;
        SharedPreferences mainPreferences = context.getSharedPreferences(preferencesName, 0);
        SharedPreferences altPreferences = context.getSharedPreferences(preferencesName + "Alt", 0);
        boolean altIsCurrent = altPreferences.getLong("saveTime", 0L) > mainPreferences.getLong("saveTime", 0L);
        if (current) {
            return altIsCurrent ? altPreferences : mainPreferences;
        }
        return mainPreferences == (altIsCurrent ? altPreferences : mainPreferences) ? altPreferences : mainPreferences;
    }

    /**
     * Groups String entries of the current file whose keys read "ID=<n>_<field>" into a list
     * indexed by n, filling gaps with empty maps. Example: keys ID=2_name and ID=0_url give
     * [{url}, {}, {name}]. No matching key gives an empty list; a non-number after ID= makes
     * parseInt throw.
     */
    public final ArrayList readStoredGroups() {
        HashMap hashMap = new HashMap();
        Pattern compile = Pattern.compile("_");
        SharedPreferences preferences = getPreferences(true);
        int i = -1;
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Limit 2 splits only at the first underscore, so field names may contain more
            // underscores.
            String[] split = compile.split(entry.getKey(), 2);
            if ((entry.getValue() instanceof String) && split.length >= 2 && split[0].startsWith("ID=")) {
                int parseInt = Integer.parseInt(split[0].substring(3));
                HashMap hashMap2 = hashMap.containsKey(Integer.valueOf(parseInt)) ? (HashMap) hashMap.get(Integer.valueOf(parseInt)) : new HashMap();
                hashMap2.put(split[1], entry.getValue().toString());
                hashMap.put(Integer.valueOf(parseInt), hashMap2);
                i = Math.max(i, parseInt);
            }
        }
        ArrayList arrayList = new ArrayList(i + 1);
        for (int i2 = 0; i2 <= i; i2++) {
            if (hashMap.containsKey(Integer.valueOf(i2))) {
                arrayList.add((HashMap) hashMap.get(Integer.valueOf(i2)));
            } else {
                arrayList.add(new HashMap());
            }
        }
        return arrayList;
    }

    @Override
    public final dramerex.y11 getEncryptionKeyType() {
        return dramerex.y11.AD_RESPONSE_ENCRYPTION_KEY;
    }

    public final void onProgress(long j) {
        // Progress updates are not used here.
    }

    @Override
    public final void onComplete() {
        ((ProgressDialog) this.target).dismiss();
        ((TaskCallback) this.cache).onComplete();
        this.source = null;
    }

    /**
     * The bar is reset to 0 before the failure is forwarded.
     */
    @Override
    public final void onFailure(FlagBuilder flagBuilder) {
        ((ProgressDialog) this.target).dismiss();
        ((ProgressDialog) this.target).setProgress(0);
        ((TaskCallback) this.cache).onFailure(flagBuilder);
        this.source = null;
    }

    /**
     * cancelled picks the list: holder's encryption list when the allowlist flag is on, else
     * source's list. If the ad format's number is missing from it, the result is an eg3 holding
     * null. Otherwise AEAD registration runs unless the blocking flag is set, and a registration
     * failure is only reported. An AES128_GCM keyset is then generated, Base64-encoded and
     * returned inside eg3. Generation errors are reported and returned as j01.
     */
    @Override
    public final Object generateKey(CompletionContinuation completionContinuation) {
        // Example with defaults: allowlist off and list "2","8", so format number 2 gets a key and
        // 5 does not.
        if (!(this.cancelled ? (List) this.holder : (List) this.source).contains(String.valueOf(IteratorUtils._getNumber$6(((AdRequestInfo) this.target).adFormat)))) {
            return new dramerex.q01(new dramerex.eg3(null));
        }
        dramerex.p70 environment = (dramerex.p70) this.cache;
        dramerex.as3 errorReporter = environment.e;
        Object result;
        try {
            // Keeps the IOException handler below reachable for the compiler.
            if (false) {
                throw (IOException) null;
            }
            dramerex.ex0 flagReader = environment.f;
            flagReader.getClass();
            if (!(Boolean) flagReader.a("gads:block_init_on_crypto:enabled", Boolean.FALSE, dramerex.ir.a)) {
                try {
                    AeadRegistration.register();
                } catch (GeneralSecurityException e) {
                    errorReporter.a("CryptoUtil: AeadConfig.register()", (Throwable) e);
                }
            }
            // Flags 11 are NO_PADDING, NO_WRAP and URL_SAFE (1 + 2 + 8): one line of URL-safe text
            // without padding.
            byte[] encoded = Base64.encode(KeysetEncoder.toBytes(KeysetGenerator.generate(com.google.crypto.tink.KeyTemplates.get("AES128_GCM"))), 11);
            encoded.getClass();
            Charset charset = TextCharsets.DEFAULT;
            String key = new String(encoded, charset);
            result = new dramerex.q01(key);
        } catch (GeneralSecurityException e) {
            errorReporter.a("CryptoUtils.generateKey", (Throwable) e);
            result = new dramerex.j01(e, 0, null, 6);
        } catch (IOException e) {
            errorReporter.a("CryptoUtils.generateKey", (Throwable) e);
            result = new dramerex.j01(e, 0, null, 6);
        }
        // An i01 result goes back unchanged; only a q01 string is wrapped in eg3.
        if (result instanceof dramerex.i01) {
            return (dramerex.i01) result;
        }
        String key = (String) ((dramerex.q01) result).b;
        return new dramerex.q01(new dramerex.eg3(key));
    }

    /**
     * The check and set happen under the Cache object's lock, so only the first call closes the
     * sink and aborts the edit. Later calls return at once.
     */
    public final void cancel() {
        synchronized ((Cache) this.holder) {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
        }
        TimeZones.closeQuietly((Sink) this.target);
        try {
            ((DiskLruCache.Editor) this.cache).abort();
        } catch (IOException e) {
            // Ignored: the edit is being dropped anyway.
        }
    }

    /**
     * Gives the URL list to a ConfigDownloadTask built around a ConfigManager for this store and
     * state. It then flags the store as started and runs the task on AsyncTask's thread pool, off
     * the calling thread.
     */
    public final void execute(RequestState requestState) {
        ConfigManager editor = new ConfigManager(this, requestState);
        String[] urls = (String[]) this.target;
        ConfigDownloadTask task = new ConfigDownloadTask(editor);
        task.urls = urls;
        this.cancelled = true;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * True if the base file or its backup is present, the same test load makes before reading.
     */
    public final boolean exists2() {
        TokenCallback tokenCallback = (TokenCallback) this.source;
        return ((File) tokenCallback.baseFile).exists() || ((File) tokenCallback.backupFile).exists();
    }

    /**
     * Sets the dirty flag whichever entry changed; load refuses to run while it is set.
     */
    public final void markDirty(CacheEntry cacheEntry) {
        this.cancelled = true;
    }

    /**
     * Does nothing once cancelled is set, and a null argument leaves that value unchanged. A
     * hidden dialog is shown through a runnable on the activity's UI thread. Any failure there is
     * logged under TaskManager, not thrown.
     */
    public final void updateProgress(String str, Integer progress) {
        ProgressDialog progressDialog = (ProgressDialog) this.target;
        if (!this.cancelled) {
            if (str != null) {
                progressDialog.setMessage(str);
            }
            if (progress != null) {
                progressDialog.setProgress(progress.intValue());
            }
            if (progressDialog.isShowing()) {
                return;
            }
            try {
                ((KeyActivity) this.holder).runOnUiThread(new DispatchRunnable(this, 10));
            } catch (Throwable th) {
                Logger3.warn("TaskManager", "Cannot show ProgressDialog: " + th.getMessage());
            }
        }
    }

    /**
     * Fills map (key to entry) and sparseArray (id to key) from the index file. The file holds a
     * version int, a flags int (bit 0 means encrypted), a 16-byte IV when encrypted, then the
     * count, the entries and an int hash. That hash must equal the sum of hashEntry values, with
     * nothing after it. A failed check or an IOException clears both collections and deletes both
     * files; other throwables are rethrown after closing.
     */
    public final void load(HashMap map, SparseArray sparseArray) {
        // Must not run while cancelled marks unsaved changes.
        MiscUtils.requireTrue(!this.cancelled);
        Cipher cipher = (Cipher) this.cache;
        TokenCallback tokenCallback = (TokenCallback) this.source;
        File file = (File) tokenCallback.baseFile;
        File file2 = (File) tokenCallback.backupFile;
        if (!file.exists() && !file2.exists()) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            // A leftover backup replaces the base file before reading, so its contents win.
            if (file2.exists()) {
                file.delete();
                file2.renameTo(file);
            }
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            dataInputStream = new DataInputStream(bufferedInputStream);
            int version = dataInputStream.readInt();
            boolean valid = false;
            // Only versions 0 to 2 are readable; an encrypted index needs a cipher.
            if (version >= 0 && version <= 2) {
                boolean encrypted = (dataInputStream.readInt() & 1) != 0;
                if (!encrypted || cipher != null) {
                    if (encrypted) {
                        byte[] bArr = new byte[16];
                        dataInputStream.readFully(bArr);
                        IvParameterSpec ivParameterSpec = new IvParameterSpec(bArr);
                        try {
                            int sdkInt = CommonUtil.sdkInt;
                            // Mode 2 is Cipher.DECRYPT_MODE; the IV comes from the plain header.
                            cipher.init(2, (SecretKeySpec) this.target, ivParameterSpec);
                        } catch (InvalidAlgorithmParameterException | InvalidKeyException e) {
                            throw new IllegalStateException(e);
                        }
                        // Everything from the entry count on is read through the cipher over the
                        // same buffered stream.
                        dataInputStream = new DataInputStream(new CipherInputStream(bufferedInputStream, cipher));
                    }
                    int count = dataInputStream.readInt();
                    int hashSum = 0;
                    for (int i = 0; i < count; i++) {
                        CacheEntry entry = readEntry(version, dataInputStream);
                        String str = entry.key;
                        map.put(str, entry);
                        sparseArray.put(entry.id, str);
                        // The sum may overflow and wrap; save sums the same way, so the two still
                        // match.
                        hashSum += hashEntry(entry, version);
                    }
                    int storedHash = dataInputStream.readInt();
                    // Any byte after the hash makes the file invalid even when the hash matches.
                    boolean atEnd = dataInputStream.read() == -1;
                    valid = storedHash == hashSum && atEnd;
                }
            }
            CommonUtil.closeQuietly(dataInputStream);
            if (valid) {
                return;
            }
        } catch (IOException e) {
            if (dataInputStream != null) {
                CommonUtil.closeQuietly(dataInputStream);
            }
        } catch (Throwable th) {
            if (dataInputStream != null) {
                CommonUtil.closeQuietly(dataInputStream);
            }
            throw th;
        }
        // Reached for every invalid file and every IOException: the caller is left with empty
        // collections and no files.
        map.clear();
        sparseArray.clear();
        file.delete();
        file2.delete();
    }

    /**
     * Posts one PendingFlushTask only when no save is pending and the map has entries. Setting the
     * flag first turns further calls into no-ops while it stays set.
     */
    public static void scheduleSave(CacheStore store) {
        if (!store.cancelled && !new HashMap((HashMap) store.cache).isEmpty()) {
            store.cancelled = true;
            TaskExecutor.post(new PendingFlushTask(store));
        }
    }

    /**
     * Writes version 2, flags 0 (unencrypted), the count, each entry's id, key and metadata, then
     * the hash sum, which is the layout load reads. startWrite's stream goes into one
     * ReusableOutputStream kept in holder and reset on later saves. After a clean close the backup
     * is deleted and the dirty flag cleared. On failure the stream is closed quietly, the error
     * rethrown and the flag left set.
     */
    public final void save(HashMap map) throws IOException {
        TokenCallback tokenCallback = (TokenCallback) this.source;
        DataOutputStream dataOutputStream = null;
        try {
            FileOutput output = tokenCallback.startWrite();
            ReusableOutputStream reusableStream = (ReusableOutputStream) this.holder;
            if (reusableStream == null) {
                this.holder = new ReusableOutputStream(output);
            } else {
                reusableStream.reset(output);
            }
            ReusableOutputStream reusableStream2 = (ReusableOutputStream) this.holder;
            dataOutputStream = new DataOutputStream(reusableStream2);
            dataOutputStream.writeInt(2);
            dataOutputStream.writeInt(0);
            dataOutputStream.writeInt(map.size());
            int i = 0;
            Iterator iterator = map.values().iterator();
            while (iterator.hasNext()) {
                CacheEntry cacheEntry = (CacheEntry) iterator.next();
                dataOutputStream.writeInt(cacheEntry.id);
                dataOutputStream.writeUTF(cacheEntry.key);
                MetadataSerializer.write(cacheEntry.metadata, dataOutputStream);
                i += hashEntry(cacheEntry, 2);
            }
            dataOutputStream.writeInt(i);
            dataOutputStream.close();
            ((File) tokenCallback.backupFile).delete();
        } catch (Throwable th) {
            CommonUtil.closeQuietly(dataOutputStream);
            throw th;
        }
        int sdkInt = CommonUtil.sdkInt;
        this.cancelled = false;
    }

    /**
     * From version 2: metadata hash + (key hash + id*31)*31. Before version 2, the same prefix
     * times 31 plus the content length folded to 32 bits is used instead. Example: key "a" (97)
     * and id 1 give 128; at version 1 with length 5 the result is 128*31 + 5 = 3973.
     */
    public static int hashEntry(CacheEntry entry, int version) {
        int hash = entry.key.hashCode() + entry.id * 31;
        DefaultContentMetadata metadata = entry.metadata;
        // Versions before 2 only hash the stored content length.
        if (version < 2) {
            long contentLength = ContentMetadata.getContentLength(metadata);
            return hash * 31 + (int) (contentLength ^ contentLength >>> 32);
        }
        return metadata.hashCode() + hash * 31;
    }

    /**
     * Reads the id and then the key. Before version 2 one long follows and becomes the exo_len
     * value. From version 2 a pair count follows, then each name with a length-prefixed byte
     * value; a negative length goes to AssertionHelper.throwIoException.
     */
    public static CacheEntry readEntry(int version, DataInputStream dataInputStream) throws IOException {
        DefaultContentMetadata metadata;
        int readInt = dataInputStream.readInt();
        String readUTF = dataInputStream.readUTF();
        if (version < 2) {
            long readLong = dataInputStream.readLong();
            ContentMetadataMutations mutations = new ContentMetadataMutations();
            mutations.set("exo_len", readLong);
            metadata = DefaultContentMetadata.EMPTY.copyWithMutationsApplied(mutations);
        } else {
            int readInt2 = dataInputStream.readInt();
            HashMap hashMap = new HashMap();
            for (int i2 = 0; i2 < readInt2; i2++) {
                String readUTF2 = dataInputStream.readUTF();
                int readInt3 = dataInputStream.readInt();
                if (readInt3 < 0) {
                    AssertionHelper.throwIoException(FrameNameFormat.concat(readInt3, "Invalid value size: "));
                    return null;
                }
                // Values are read in chunks of at most 10 MiB.
                int min = Math.min(readInt3, 10485760);
                int i3 = 0;
                byte[] bArr = CommonUtil.EMPTY_BYTE_ARRAY;
                // The array grows one chunk at a time, so a length larger than the data fails at
                // readFully without the full size being allocated first. Example: 25 MiB is read
                // as 10, 10 and 5 MiB; length 0 skips the loop and stores an empty array.
                while (i3 != readInt3) {
                    i3 += min;
                    bArr = Arrays.copyOf(bArr, i3);
                    dataInputStream.readFully(bArr, i3 - min, min);
                    min = Math.min(readInt3 - i3, 10485760);
                }
                hashMap.put(readUTF2, bArr);
            }
            metadata = new DefaultContentMetadata(hashMap);
        }
        return new CacheEntry(readInt, readUTF, metadata);
    }

    /**
     * Both the method and the block lock on CacheStore.class, so concurrent first calls create one
     * instance.
     */
    public static synchronized CacheStore getInstance() {
        CacheStore gks;
        synchronized (CacheStore.class) {
            if (instance == null) {
                instance = new CacheStore();
            }
            gks = instance;
        }
        return gks;
    }

    /**
     * Creative type, impression type and impression owner must be set, and the owner must not be
     * NONE. DEFINED_BY_JAVASCRIPT for either type is refused with a NATIVE owner. Each failure
     * goes to ArgumentChecks.error followed by return null; media owner may be null.
     */
    public static CacheStore create(dramerex.l40 creativeType, dramerex.x91 impressionType, dramerex.xh2 impressionOwner, dramerex.xh2 mediaOwner, boolean isolated) {
        if (creativeType == null) {
            ArgumentChecks.error("CreativeType is null");
            return null;
        }
        if (impressionType == null) {
            ArgumentChecks.error("ImpressionType is null");
            return null;
        }
        if (impressionOwner == null) {
            ArgumentChecks.error("Impression owner is null");
            return null;
        }
        if (impressionOwner == dramerex.xh2.NONE) {
            ArgumentChecks.error("Impression owner is none");
            return null;
        }
        if ((creativeType == dramerex.l40.DEFINED_BY_JAVASCRIPT && impressionOwner == dramerex.xh2.NATIVE) || (impressionType == dramerex.x91.DEFINED_BY_JAVASCRIPT && impressionOwner == dramerex.xh2.NATIVE)) {
            ArgumentChecks.error("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
            return null;
        }
        return new CacheStore(creativeType, impressionType, impressionOwner, mediaOwner, isolated);
    }
}
