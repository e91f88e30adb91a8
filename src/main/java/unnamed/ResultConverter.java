/*
 * Passes a result to yads.m51.a together with the owner, casting it to Drawable in mode 0 and to
 * Bitmap in any other mode, where a result of another type throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class ResultConverter implements ViewFunctionBase {

	public final int mode;
	public final yads.z51 owner;

	public ResultConverter(yads.z51 owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public Object invoke(Object result) {
		switch (this.mode) {
			case 0:
				return yads.m51.a(this.owner, (Drawable) result);
			case 1:
			default:
				return yads.m51.a(this.owner, (Bitmap) result);
		}
	}

}
