/*
 * Holds one conditional user property: its app, origin, creation time, active flag, trigger event,
 * timeout and expiry settings. The constructor only copies each argument into the matching final
 * field; nothing here validates or derives any value.
 */
package unnamed;

/**
 * A user property that is set only once its trigger event happens, with the events to log when it
 * times out, is triggered or expires.
 */
public final class ConditionalPropertyData {
    public final String appId;
    public final String origin;
    public final UserPropertyValue userProperty;
    public final long creationTimestamp;
    /**
     * Set by the caller; this class does not compute it from triggerEventName or the timeouts.
     */
    public final boolean active;
    public final String triggerEventName;
    public final OriginParams timedOutEvent;
    public final long triggerTimeout;
    public final OriginParams triggeredEvent;
    public final long timeToLive;
    public final OriginParams expiredEvent;

    /**
     * Arguments come in the same order as the fields. With three OriginParams and three longs
     * close together, swapping two of them still compiles, so check the order at call sites.
     */
    public ConditionalPropertyData(String appId, String origin, UserPropertyValue userProperty, long creationTimestamp,
            boolean active, String triggerEventName, OriginParams timedOutEvent, long triggerTimeout,
            OriginParams triggeredEvent, long timeToLive, OriginParams expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.userProperty = userProperty;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
