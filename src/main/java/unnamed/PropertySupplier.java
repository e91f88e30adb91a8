/*
 * Zero-argument supplier that uses the index fixed at construction to pick one of 30 static
 * methods of vw2, calls it on the stored target and returns its result.
 */
package unnamed;

public final class PropertySupplier implements Invokable0 {
   /**
    * Meaningful values are 0 to 28; any other value, negative or above 28, falls to the default
    * branch.
    */
   public final int index;
   public final yads.vw2 target;

    public PropertySupplier(final yads.vw2 target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * The mapping from index to method follows no naming order: 10 calls c, 11 calls h1, and 12
     * calls H while 13 calls G. Check the switch when adding or renumbering an index.
     */
    @Override
    public final Object invoke() {
        final yads.vw2 target = this.target;
        switch (index) {
            // The default label comes first but matches only indexes that have no case, so 5 still
            // calls B while 29 or -1 calls T.
            default:
                return yads.vw2.T(target);
            case 0:
                return yads.vw2.a(target);
            case 1:
            return yads.vw2.v(target);
            case 2:
                return yads.vw2.w(target);
            case 3:
                return yads.vw2.z(target);
            case 4:
                return yads.vw2.A(target);
            case 5:
                return yads.vw2.B(target);
            case 6:
                return yads.vw2.C(target);
            case 7:
                return yads.vw2.D(target);
            case 8:
                return yads.vw2.E(target);
            case 9:
                return yads.vw2.F(target);
            case 10:
                return yads.vw2.c(target);
            case 11:
                return yads.vw2.h1(target);
            case 12:
                return yads.vw2.H(target);
            case 13:
                return yads.vw2.G(target);
            case 14:
                return yads.vw2.I(target);
            case 15:
                return yads.vw2.J(target);
            case 16:
                return yads.vw2.K(target);
            case 17:
                return yads.vw2.x(target);
            case 18:
                return yads.vw2.y(target);
            case 19:
                return yads.vw2.L(target);
            case 20:
                return yads.vw2.M(target);
            case 21:
                return yads.vw2.N(target);
            case 22:
                return yads.vw2.k(target);
            case 23:
                return yads.vw2.d(target);
            case 24:
                return yads.vw2.O(target);
            case 25:
                return yads.vw2.P(target);
            case 26:
                return yads.vw2.Q(target);
            case 27:
                return yads.vw2.R(target);
            case 28:
                return yads.vw2.S(target);
        }
    }
}
