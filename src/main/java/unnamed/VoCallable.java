/*
 * Pairs a vo0 instance with a selector so one class can stand for many no-argument callbacks:
 * invoke passes the stored source to a static method of vo0 chosen by type. Both fields are fixed
 * at construction.
 */
package unnamed;

import yads.vo0;

public final class VoCallable implements Invokable0 {
    /**
     * Selects the target: each value from 0 to 28 maps to its own vo0 method, and any other value,
     * whether negative or above 28, reaches vo0.p.
     */
    public final int type;

    public VoCallable(vo0 source, int n) {
        this.type = n;
        this.source = source;
    }

    public final vo0 source;

    /**
     * Returns whatever the chosen method returns, unchanged. The switch runs on every call, and
     * invoke itself keeps no result between calls.
     */
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return vo0.Y(this.source);
            }
            case 1: {
                return vo0.M(this.source);
            }
            case 2: {
                return vo0.W(this.source);
            }
            case 3: {
                return vo0.x(this.source);
            }
            case 4: {
                return vo0.J(this.source);
            }
            case 5: {
                return vo0.U(this.source);
            }
            case 6: {
                return vo0.S(this.source);
            }
            case 7: {
                return vo0.a(this.source);
            }
            case 8: {
                return vo0.e0(this.source);
            }
            case 9: {
                return vo0.f0(this.source);
            }
            case 10: {
                return vo0.K(this.source);
            }
            case 11: {
                return vo0.c0(this.source);
            }
            case 12: {
                return vo0.Q(this.source);
            }
            case 13: {
                return vo0.V(this.source);
            }
            case 14: {
                return vo0.b0(this.source);
            }
            case 15: {
                return vo0.a0(this.source);
            }
            case 16: {
                return vo0.Z(this.source);
            }
            case 17: {
                return vo0.G(this.source);
            }
            case 18: {
                return vo0.e(this.source);
            }
            case 19: {
                return vo0.l(this.source);
            }
            case 20: {
                return vo0.u(this.source);
            }
            case 21: {
                return vo0.d0(this.source);
            }
            case 22: {
                return vo0.f(this.source);
            }
            case 23: {
                return vo0.F(this.source);
            }
            case 24: {
                return vo0.i(this.source);
            }
            case 25: {
                return vo0.z(this.source);
            }
            case 26: {
                return vo0.s(this.source);
            }
            case 27: {
                return vo0.o(this.source);
            }
            case 28: {
                return vo0.H(this.source);
            }
        }
        // Reached for every type value that no case matches.
        return vo0.p(this.source);
    }
}
