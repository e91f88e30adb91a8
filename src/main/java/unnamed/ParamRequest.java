/*
 * Request subclass that passes its two arguments to BaseRequest, with two StringFog.decrypt
 * constants in the second and fourth positions.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public class ParamRequest extends BaseRequest {

	public ParamRequest(String str, String str1) {
		super(str, StringFog.decrypt("", ""), str1, StringFog.decrypt("", ""));
	}
}
