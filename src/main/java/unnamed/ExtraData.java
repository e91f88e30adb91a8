/*
 * A Parcelable whose extra accessors default to no session, no payload and an ignored listener.
 */
package unnamed;

import android.os.Parcelable;

public interface ExtraData extends Parcelable {
	default FormatHolder getSession() {
		return null;
	}

	default void setListener(final SessionListener listener) {
	}

	default byte[] getPayload() {
		return null;
	}
}
