/*
 * Builds an object by reflection from an argument list: element 0 is the class, optional element 1
 * the constructor arguments, optional element 2 a list of parameter types. With explicit types the
 * exact public constructor is looked up. Otherwise the first public constructor whose parameter
 * count and types accept the arguments is used. Any failure is rethrown as ufee7 with the
 * dispatcher, its token and the cause.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.ufee7;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class ConstructorFunctions extends ListUtils2 {

	static {
		StringFog.decrypt("", "");
		StringFog.decrypt("", "");
		StringFog.decrypt("", "");
		StringFog.decrypt("", "");
	}

	public static Object construct(Dispatcher manager, ArrayList args) {
		Class clazz = (Class) getArgument(args, 0, Class.class);
		List constructorArgs = new ArrayList();
		// The argument list defaults to empty, so a one-element call looks for a public
		// constructor taking no parameters.
		if (args.size() > 1) {
			constructorArgs = (List) getArgument(args, 1, List.class);
		}
		List constructorParams = null;
		if (args.size() > 2) {
			constructorParams = (List) getArgument(args, 2, List.class);
		}
		try {
			if (constructorParams != null) {
				Class[] paramsArray = new Class[constructorParams.size()];
				constructorParams.toArray(paramsArray);
				String tag = ReflectionUtils.TAG;
				return clazz.getConstructor(paramsArray).newInstance(constructorArgs.toArray());
			}
			String tag = ReflectionUtils.TAG;
			Constructor compatibleConstructor = null;
			Constructor[] ctors = clazz.getConstructors();
			// getConstructors returns only public constructors, in no particular order, so when
			// several accept the arguments, which one wins is not fixed.
			for (Constructor c : ctors) {
				if (c.getParameterTypes().length == constructorArgs.size()
						&& ReflectionUtils.isCompatible(c.getParameterTypes(), constructorArgs)) {
					compatibleConstructor = c;
					break;
				}
			}
			// Without a matching constructor this fails and is reported below
			return compatibleConstructor.newInstance(constructorArgs.toArray());
		} catch (Exception e) {
			// The parameter types are appended to the message only when they were given.
			StringBuilder message = new StringBuilder().append(StringFog.decrypt("", ""))
					.append(clazz.getName())
					.append(StringFog.decrypt("", ""))
					.append(constructorArgs)
					.append(constructorParams != null ? StringFog.decrypt("", "") + constructorParams : "");
			throw new ufee7(manager, manager.token, message.toString(), e);
		}
	}

}
