/*
 * Four constants naming how a conflict is resolved; they carry no data or behaviour.
 */
package unnamed;

public enum ConflictPolicy {
    REPLACE,
    KEEP,
    UPDATE,
    CANCEL_AND_REENQUEUE
}
