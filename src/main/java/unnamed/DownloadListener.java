package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Told about a content download done through a CacheStore (ConfigDownloadTask): may filter the
 * entries before they are stored, learns when they are stored, or that the download failed.
 */
public interface DownloadListener {

    List onEntriesObtained(Context context, CacheStore store, List entries);

    void onEntriesPersisted(Context context, CacheStore store, List entries);

    void onDownloadFailed(Context context, CacheStore store);
}
