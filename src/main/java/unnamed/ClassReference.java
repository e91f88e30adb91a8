/*
 * Wraps a Java Class and answers name queries about it, giving the names KotlinNames maps where it
 * has one and Java names otherwise. A static table, built once when the class loads, gives each of
 * 23 listed interface classes its position in the list. Equality and hashing both go through
 * Results.javaObjectType, so two references are compared by that result and not by the wrapped
 * Class itself.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class ClassReference implements ReflectedClass, JavaClassHolder {
    /**
     * Built in the static initializer below. Keys are the listed interface classes and values are
     * their zero-based positions, so Invokable0 maps to 0 and Invokable22 maps to 22.
     */
    public static final Map KOTLIN_CLASSES;
    public final Class jClass;

    static {
        // Maps each function type to its position in the list
        Iterable iterable = (Iterable) ContinuationHelper.listOf(new Class[]{Invokable0.class, ViewFunctionBase.class, ContinuationFactory.class, Invokable3.class, Invokable4.class, Invokable5.class, Invokable6.class, Invokable7.class, Invokable8.class, InsetsMarker.class, Invokable10.class, Invokable11.class, Invokable12.class, Invokable13.class, Invokable14.class, Invokable15.class, Invokable16.class, Invokable17.class, Invokable18.class, Invokable19.class, Invokable20.class, Invokable21.class, Invokable22.class});
        // The list is presized from collectionSizeOrDefault with 10 as the default.
        ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object obj2 : iterable) {
            int next = i + 1;
            // A negative counter can only come from int overflow. That case ends in an exception
            // instead of storing a negative index.
            if (i < 0) {
                ContinuationHelper.throwIndexOverflow();
                throw null;
            }
            arrayList.add(new NumberPair((Class) obj2, Integer.valueOf(i)));
            i = next;
        }
        KOTLIN_CLASSES = MapUtils.toMap(arrayList);
    }


    public ClassReference(Class cls) {
        this.jClass = cls;
    }

    @Override
    public final Class getJavaClass() {
        return this.jClass;
    }

    /**
     * Returns null for anonymous and local classes. An array of primitives gives the mapped name
     * of its element type with "Array" appended. Any other array, or a primitive element with no
     * mapping, gives kotlin.Array. A non-array class gives its mapped name or, if there is none,
     * the Java canonical name.
     */
    public final String getQualifiedName() {
        Class jClass = this.jClass;
        if (jClass.isAnonymousClass() || jClass.isLocalClass()) {
            return null;
        }
        if (jClass.isArray()) {
            Class componentType = jClass.getComponentType();
            String str = null;
            if (componentType.isPrimitive()) {
                String mapped = KotlinNames.qualifiedNameOf(componentType.getName());
                if (mapped != null) {
                    str = mapped + "Array";
                }
            }
            if (str == null) {
                return "kotlin.Array";
            }
            return str;
        }
        String mapped = KotlinNames.qualifiedNameOf(jClass.getName());
        if (mapped == null) {
            return jClass.getCanonicalName();
        }
        return mapped;
    }

    /**
     * Returns null only for anonymous classes. Arrays follow the same element rule as
     * getQualifiedName but use simple names, with "Array" as the fallback. Other classes use the
     * mapped simple name or else Java's simple name.
     */
    public final String getSimpleName() {
        Class jClass = this.jClass;
        String name;
        if (jClass.isAnonymousClass()) {
            return null;
        }
        if (jClass.isLocalClass()) {
            name = jClass.getSimpleName();
            Method enclosingMethod = jClass.getEnclosingMethod();
            // For a local class, the enclosing method's name plus '$', or else the enclosing
            // constructor's name plus '$', goes to substringAfter. The unchanged name is passed as
            // the last argument.
            if (enclosingMethod != null) {
                return SerialNames.substringAfter(name, enclosingMethod.getName() + '$', name);
            }
            Constructor enclosingConstructor = jClass.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return SerialNames.substringAfter(name, enclosingConstructor.getName() + '$', name);
            }
            int index = SerialNames.indexOf(name, '$', 0, 6);
            // When there is no enclosing method or constructor, the text after the index found for
            // '$' is kept. If that index is -1, the whole name is returned.
            if (index != -1) {
                return name.substring(index + 1, name.length());
            }
            return name;
        }
        if (jClass.isArray()) {
            Class componentType = jClass.getComponentType();
            String str = null;
            if (componentType.isPrimitive()) {
                String mapped = KotlinNames.simpleNameOf(componentType.getName());
                if (mapped != null) {
                    str = mapped + "Array";
                }
            }
            if (str == null) {
                return "Array";
            }
            return str;
        }
        String mapped = KotlinNames.simpleNameOf(jClass.getName());
        if (mapped == null) {
            return jClass.getSimpleName();
        }
        return mapped;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not a ClassReference gives false, without calling javaObjectType on
        // it.
        return (obj instanceof ClassReference) && Results.javaObjectType(this).equals(Results.javaObjectType((ReflectedClass) obj));
    }

    @Override
    public final int hashCode() {
        // Hashes the same value that equals compares, so equal references get equal hash codes.
        return Results.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
