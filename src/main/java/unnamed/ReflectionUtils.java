/*
 * Looks up public methods by reflection from a receiver, a method name and a list of argument
 * values. findCachedMethod derives the runtime argument classes, checks a shared thread-safe cache
 * and otherwise scans candidates through findMethod, which filters by name, arity, static-ness and
 * isArgsCompatible. isArgsCompatible lets boxed values fill primitive parameters under widening
 * rules. findExactMethod instead asks for an exact parameter-type signature, and isAllowedClass
 * checks a class against a list of name prefixes.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ReflectionUtils {

    public static final String logTag = StringFog.decrypt("", "");
    /**
     * Shared across threads and keyed on receiver, method name and the argument classes derived in
     * findCachedMethod; only successful lookups are stored.
     */
    public static final ConcurrentHashMap<MethodCacheKey, Method> methodCache = new ConcurrentHashMap<>();


    /**
     * Returns the first public method, inherited ones included, that matches. getMethods has no
     * fixed order, so when several overloads accept the arguments, which one wins is not defined.
     * Returns null when none match.
     */
    public static Method findMethod(Class<?> clazz,
                                    String name,
                                    List<Object> args,
                                    boolean isStatic) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name)
                    && method.getParameterTypes().length == args.size()
                    && Modifier.isStatic(method.getModifiers()) == isStatic
                    && isArgsCompatible(method.getParameterTypes(), args)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Resolves a method with exactly the given parameter types. For a Class receiver, public
     * methods of the named class are tried first, then those of Class itself, such as getName. Any
     * other receiver is searched on its runtime class.
     */
    public static Method findExactMethod(Object obj, String name, ArrayList<Class<?>> args) {
        try {
            Class<?>[] argTypes = new Class<?>[args.size()];
            for (int i = 0; i < args.size(); i++) {
                argTypes[i] = args.get(i);
            }

            if (obj instanceof Class<?>) {
                try {
                    return ((Class<?>) obj).getMethod(name, argTypes);
                } catch (NoSuchMethodException e) {
                    return Class.class.getMethod(name, argTypes);
                }
            } else {
                return obj.getClass().getMethod(name, argTypes);
            }
        } catch (NoSuchMethodException e) {
            StringBuilder builder = new StringBuilder();
            StringAppender.append("", "", name, builder);
            String errorMessage = builder.append(StringFog.decrypt("", "")).append(obj)
                    .toString();
            ErrorLogger3.log(logTag, errorMessage, e, null);
            return null;
        }
    }

    public static Method findCachedMethod(Object obj,
                                          String methodName,
                                          List<Object> args) {
        // A null argument contributes Object to the key, so the arguments (5, null) yield
        // [Integer, Object].
        ArrayList<Class<?>> argTypes = new ArrayList<>();
        for (Object arg : args) {
            if (arg != null) {
                argTypes.add(arg.getClass());
            } else {
                argTypes.add(Object.class);
            }
        }

        MethodCacheKey cacheKey = new MethodCacheKey(obj, methodName, argTypes);
        Method cachedMethod = methodCache.get(cacheKey);

        if (cachedMethod != null) {
            // A cache hit is re-checked against the actual values. On a mismatch it is logged, and
            // a fresh search runs whose result overwrites the entry.
            if (isArgsCompatible(cachedMethod.getParameterTypes(), args)) {
                return cachedMethod;
            } else {
                String errorMessage = StringFog.decrypt("", "") + cacheKey;
                ErrorLogger3.log(logTag, errorMessage, null, null);
            }
        }

        Method method = null;
        // For a Class receiver, static methods of the named class are tried first, then non-static
        // methods of Class itself (Class.class.getClass() is Class). This lets a call such as
        // getSimpleName on a class object resolve.
        if (obj instanceof Class<?>) {
           method = findMethod((Class<?>)obj, methodName, args, true);
            if (method == null) {
                method = findMethod(Class.class.getClass(),
                        methodName, args, false);
            }
        } else {
            method = findMethod(obj.getClass(), methodName, args, false);
        }

        if (method != null) {
            methodCache.put(cacheKey, method);
        }
        return method;

    }

    /**
     * A null or empty list allows every class. Each non-empty entry is a name prefix, so
     * "java.util." admits java.util.ArrayList. An empty entry admits classes with no package name.
     */
    public static boolean isAllowedClass(Class<?> clazz, List<String> allowedClassesNames) {
        if (allowedClassesNames == null || allowedClassesNames.isEmpty()) {
            return true;
        }

        boolean allowedByPath = false;
        for (String className : allowedClassesNames) {
            if (className.equals("") &&
                    (clazz.getPackage() == null ||
                            clazz.getPackage().getName().equals(""))) {
                allowedByPath = true;
            } else if (!className.equals("") && clazz.getName().startsWith(className)) {
                allowedByPath = true;
            }
        }

        // Independently of the list, a class is also allowed when this utility's own class name
        // does not start with the decoded prefix and the class is in this utility's package, with
        // two null packages counting as the same.
        boolean notCalledFromSDK =
                !ReflectionUtils.class.getName().startsWith(
                        StringFog.decrypt("", ""));

        boolean allowedByInstallPackage = (ReflectionUtils.class.getPackage() == null &&
                clazz.getPackage() == null) ||
                (ReflectionUtils.class.getPackage() != null &&
                        ReflectionUtils.class.getPackage().equals(clazz.getPackage()));

        return allowedByPath || (notCalledFromSDK && allowedByInstallPackage);
    }

    /**
     * Expects args to hold at least as many entries as methodArgTypes. A null argument fits only
     * reference parameters, never a primitive one.
     */
    public static boolean isArgsCompatible(Class<?>[] methodArgTypes, List<Object> args) {
        for (int i = 0; i < methodArgTypes.length; i++) {
            Object arg = args.get(i);
            Class<?> methodParam = methodArgTypes[i];

            if (arg != null || Object.class.isAssignableFrom(methodParam)) {
                if (arg != null) {
                    Class<?> argClass = arg.getClass();
                    // Each primitive test is true only when methodParam is exactly that primitive,
                    // so the pairs encode widening: a long parameter takes Long, Integer, Short or
                    // Byte, and double takes every numeric box. For example, an Integer for a long
                    // parameter passes, while a Long for an int parameter fails every pair and the
                    // final assignability check.
                    boolean isCompatible =
                            methodParam.isAssignableFrom(byte.class) &&
                                    argClass.isAssignableFrom(Byte.class)
                                    || methodParam.isAssignableFrom(short.class) &&
                                    argClass.isAssignableFrom(Short.class)
                                    || methodParam.isAssignableFrom(short.class) &&
                                    argClass.isAssignableFrom(Byte.class)
                                    || methodParam.isAssignableFrom(int.class) &&
                                    argClass.isAssignableFrom(Integer.class)
                                    || methodParam.isAssignableFrom(int.class) &&
                                    argClass.isAssignableFrom(Short.class)
                                    || methodParam.isAssignableFrom(int.class) &&
                                    argClass.isAssignableFrom(Byte.class)
                                    || methodParam.isAssignableFrom(long.class) &&
                                    argClass.isAssignableFrom(Long.class)
                                    || methodParam.isAssignableFrom(long.class) &&
                                    argClass.isAssignableFrom(Integer.class)
                                    || methodParam.isAssignableFrom(long.class) &&
                                    argClass.isAssignableFrom(Short.class)
                                    || methodParam.isAssignableFrom(long.class) &&
                                    argClass.isAssignableFrom(Byte.class)
                                    || methodParam.isAssignableFrom(float.class) &&
                                    argClass.isAssignableFrom(Float.class)
                                    || methodParam.isAssignableFrom(float.class) &&
                                    argClass.isAssignableFrom(Long.class)
                                    || methodParam.isAssignableFrom(float.class) &&
                                    argClass.isAssignableFrom(Integer.class)
                                    || methodParam.isAssignableFrom(float.class) &&
                                    argClass.isAssignableFrom(Short.class)
                                    || methodParam.isAssignableFrom(float.class) &&
                                    argClass.isAssignableFrom(Byte.class)
                                    || methodParam.isAssignableFrom(double.class) &&
                                    argClass.isAssignableFrom(Double.class)
                                    || methodParam.isAssignableFrom(double.class) &&
                                    argClass.isAssignableFrom(Float.class)
                                    || methodParam.isAssignableFrom(double.class) &&
                                    argClass.isAssignableFrom(Long.class)
                                    || methodParam.isAssignableFrom(double.class) &&
                                    argClass.isAssignableFrom(Integer.class)
                                    || methodParam.isAssignableFrom(double.class) &&
                                    argClass.isAssignableFrom(Short.class)
                                    || methodParam.isAssignableFrom(double.class) &&
                                    argClass.isAssignableFrom(Byte.class)
                                    || methodParam.isAssignableFrom(boolean.class) &&
                                    argClass.isAssignableFrom(Boolean.class)
                                    || methodParam.isAssignableFrom(argClass);
                    if (!isCompatible) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
