package dramerex;

/** A piece of the bundled ad SDK, written from its callers: a result failed by an exception, with a code and a message. */
public final class j01 extends i01 {
    public final Throwable a;
    public final int b;
    public final String c;

    /** defaults is the mask of the arguments left out: 4 takes the exception's message. */
    public j01(Throwable error, int code, String message, int defaults) {
        this.a = error;
        this.b = code;
        this.c = (defaults & 4) != 0 ? error.getMessage() : message;
    }
}
