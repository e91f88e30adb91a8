/*
 * Adapts an AnalyticsBridge to the BaseControllerProxy interface. Each override makes exactly one
 * call on the wrapped bridge with its arguments unchanged and returns that call's result as is, so
 * the wrapper adds no state, checks or conversion of its own.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MediaControllerWrapper extends BaseControllerProxy {
    /**
     * The wrapper's only state, set once in the constructor and read by every method.
     */
    public final AnalyticsBridge delegate;

    public MediaControllerWrapper(AnalyticsBridge appMeasurementSdk) {
        this.delegate = appMeasurementSdk;
    }

    @Override
    public final String getPackageName() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getTag() {
        return delegate.getAppId();
    }

    /**
     * The Bundle is passed on by reference; nothing here copies it.
     */
    @Override
    public final void sendExtras(Bundle extras) {
        delegate.setDefaultEventParameters(extras);
    }

    @Override
    public final void sendCommandName(String name) {
        delegate.setUserId(name);
    }

    @Override
    public final void sendCommand(String command, String targetId, Bundle extras) {
        delegate.logEvent(command, targetId, extras);
    }

    @Override
    public final void sendMediaButton(String event) {
        delegate.clearConditionalUserProperty(event);
    }

    @Override
    public final long getFlags() {
        return delegate.generateEventId();
    }

    @Override
    public final int getRatingType(String screenClass) {
        return delegate.getMaxUserProperties(screenClass);
    }

    @Override
    public final String getQueueTitle() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getSessionToken() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final Map getPlaybackInfoMap(String index, String queueId, boolean title) {
        // The boolean third argument passes through to getUserProperties in the same position.
        return delegate.getUserProperties(index, queueId, title);
    }

    @Override
    public final void addQueueItem(String origin, String name, Bundle params) {
        delegate.setConditionalUserProperty(origin, name, params);
    }

    @Override
    public final List getQueueItems(String origin, String name) {
        return delegate.getConditionalUserProperties(origin, name);
    }
}
