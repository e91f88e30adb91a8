package unnamed;

import com.google.android.gms.internal.play_billing.zzfa;

/**
 * Writes a billing message's fields through a writer.
 */
public interface SchemaWriter {
    void write(MessageSchema message, WrappingDelegate writer) throws zzfa;
}
