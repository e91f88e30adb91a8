/*
 * Each interface method switches on the type fixed at construction and forwards its arguments to a
 * static call or constructor. A method with type branches sends every unlisted value to its
 * default branch, so any type gets an answer there. a_5, invoke, a(Throwable) and a(Object, u42)
 * ignore type and always make the same call.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.List;

// One class for several library callbacks; the type picks the target of each call.
public final class TypeSwitchDelegate implements yads.pj0, yads.pz1, yads.vu, yads.k95,
        io.appmetrica.analytics.impl.z6, yads.uz2, yads.vz2, yads.wz2, yads.we2, yads.uv {
    /**
     * Fixed at construction; every branching method reads it to choose its target.
     */
    public final int type;

    public TypeSwitchDelegate(int type) {
        this.type = type;
    }

    @Override
    public boolean a_4(Object value) {
        // value must be a Long, except for types 12 and 18, which need a Double; the wrong box
        // throws ClassCastException.
        switch (type) {
            case 4:
                return yads.sa1.a(((Long) value).longValue());
            case 5:
                return yads.sa1.b(((Long) value).longValue());
            case 6:
                return yads.sx0.a(((Long) value).longValue());
            // Types 7 and 16 pass the boxed Long itself instead of unboxing it.
            case 7:
                return yads.sx0.b((Long) value);
            case 12:
                return yads.th1.a(((Double) value).doubleValue());
            case 13:
                return yads.th1.a(((Long) value).longValue());
            case 14:
                return yads.th1.b(((Long) value).longValue());
            case 16:
                return yads.ti1.a((Long) value);
            case 18:
                return yads.u01.a(((Double) value).doubleValue());
            case 19:
                return yads.u01.a(((Long) value).longValue());
            case 20:
                return yads.u01.b(((Long) value).longValue());
            case 27:
                return yads.uu0.a(((Long) value).longValue());
            // Every type not listed, including those used only by other methods, ends up here and
            // needs a Long.
            default:
                return yads.uu0.b(((Long) value).longValue());
        }
    }

    @Override
    public yads.kz1[] b() {
        // Type 1 and type 22 have their own sources; all others use ug3.
        switch (type) {
            case 1:
                return yads.rm5.a();
            case 22:
                return yads.ub.a();
            default:
                return yads.ug3.a();
        }
    }

    @Override
    public yads.qj5 a(ViewGroup parent, yads.ve2 adapter, yads.ue2 listener) {
        // Type 25 builds an lt1; every other type builds a u33 with the same three arguments.
        switch (type) {
            case 25:
                return new yads.lt1(parent, adapter, listener);
            default:
                return new yads.u33(parent, adapter, listener);
        }
    }

    @Override
    public Constructor a_5() throws ClassNotFoundException, NoSuchMethodException {
        // Ignores type; any ClassNotFoundException or NoSuchMethodException from the call passes
        // straight to the caller.
        return yads.rj0.d();
    }

    @Override
    public yads.wu a(Bundle bundle) {
        // Types 2 and 3 have their own parsers for the bundle; all others use te2.b.
        switch (type) {
            case 2:
                return yads.s45.a(bundle);
            case 3:
                return yads.s63.a(bundle);
            default:
                return yads.te2.b(bundle);
        }
    }

    @Override
    public void invoke(Object event) {
        // The event must be a yads.t14, or the cast throws ClassCastException.
        yads.tw1.a((yads.t14) event);
    }

    @Override
    public boolean a(Throwable throwable) {
        return io.appmetrica.analytics.impl.t2.a(throwable);
    }

    @Override
    public void a(Object event, yads.u42 binder) {
        yads.uh0.a((yads.oe) event, binder);
    }

    @Override
    public boolean a(List list) {
        // Types 9, 10 and 15 have their own checks; all others use u01.a.
        switch (type) {
            case 9:
                return yads.te1.a(list);
            case 10:
                return yads.te1.b(list);
            case 15:
                return yads.th1.a(list);
            default:
                return yads.u01.a(list);
        }
    }
}
