/*
 * Writes the prequest field of a PrequestHolderImpl under the "prequest" key; any other object
 * type fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements PayloadEncoder {
	public static final PrequestEncoder INSTANCE = new PrequestEncoder();
	public static final FieldKey PREQUEST_KEY = FieldKey.of("prequest");

	@Override
	public final void encode(Object obj, Object obj2) throws IOException {
		PrequestHolder holder = (PrequestHolder) obj;
		((EncodingContext) obj2).add(PREQUEST_KEY, ((PrequestHolderImpl) holder).prequest);
	}
}
