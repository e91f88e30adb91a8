package dramerex;

/** A piece of the bundled ad SDK, written from its callers: a failed result. */
public abstract class i01 {
}
