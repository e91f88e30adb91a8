/*
 * Hook spec that passes target and name to HookSpec along with two fixed decoded strings; withName
 * builds a variant that keeps the target, handler and settings.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public class NamedHookSpec extends HookSpec {
	public NamedHookSpec(String str, String str2) {
		super(str, StringFog.decrypt("", ""), str2,
				StringFog.decrypt("", ""));
	}

	/**
	 * Returns a new spec and leaves this one unchanged; the new spec shares the same handler and
	 * settings references.
	 */
	public NamedHookSpec withName(String str) {
		NamedHookSpec copy = new NamedHookSpec(this.target, str);
		copy.handler = this.handler;
		copy.settings = this.settings;
		return copy;
	}
}
