/*
 * Writes the content field of a ContentHolderImpl under the "content" key; any other object type
 * fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class ContentEncoder implements PayloadEncoder {
	public static final ContentEncoder INSTANCE = new ContentEncoder();
	public static final FieldKey CONTENT_KEY = FieldKey.of("content");

	@Override
	public final void encode(Object obj, Object obj2) throws IOException {
		ContentHolder holder = (ContentHolder) obj;
		((EncodingContext) obj2).add(CONTENT_KEY, ((ContentHolderImpl) holder).content);
	}
}
