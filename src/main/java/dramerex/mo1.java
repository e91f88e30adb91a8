package dramerex;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A loaded ad's state: c holds its owner (whoever shows it), a property that must be set before it
 * is read; e lists the properties, e[0] being the owner.
 */
public final class mo1 {
    public static final KProperty[] e = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(mo1.class, "owner", "getOwner()Ljava/lang/Object;", 0))
    };

    public final ReadWriteProperty c = Delegates.INSTANCE.notNull();

    public Object getOwner() {
        return this.c.getValue(this, e[0]);
    }
}
