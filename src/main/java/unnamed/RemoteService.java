/*
 * Declares the calls a client makes on the remote measurement service. All six may throw
 * RemoteException when the remote side fails. Some return their result directly (byte arrays, a
 * list); others answer later through a callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/**
 * The remote measurement service, as its client calls it.
 */
public interface RemoteService {
    /**
     * The batches come back through callback, not as a return value; requestTriggers answers
     * through its TriggerCallback the same way.
     */
    void fetchUploadBatches(UploadParams params, BatchRequest request, UploadBatchCallback callback) throws RemoteException;

    byte[] getBundle(String targetName, OriginParams event) throws RemoteException;

    void requestTriggers(UploadParams params, Bundle bundle, TriggerCallback callback) throws RemoteException;

    List getConditionalProperties(String origin, String propertyName, UploadParams params) throws RemoteException;

    byte[] getTriggerBundle(String token, String triggerUri, UploadParams params) throws RemoteException;

    void clearConditionalProperty(ConditionalPropertyData property, UploadParams params) throws RemoteException;
}
