/*
 * Wraps one of 23 static methods on HandleInvocationsFromAdViewer as a no-argument Invokable0. The
 * constructor binds a viewer and a selector. Each call to invoke passes that viewer to the method
 * the selector names and returns its result.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

/**
 * A single class serves every selector, so one instance type can stand in for many distinct viewer
 * callbacks.
 */
public final class ViewerInvocation implements Invokable0 {

    public final HandleInvocationsFromAdViewer viewer;

    /**
     * Fixed at construction; the switch in invoke maps it to a target method.
     */
    public final int selector;

    public ViewerInvocation(HandleInvocationsFromAdViewer viewer, int selector) {
        this.selector = selector;
        this.viewer = viewer;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        HandleInvocationsFromAdViewer viewer = this.viewer;
        // Selectors 0 to 21 each map to one method; any other value, negative or above 21, runs
        // the default branch, which calls o.
        switch (selector) {
            case 0:
                return HandleInvocationsFromAdViewer.T(viewer);
            case 1:
                return HandleInvocationsFromAdViewer.C(viewer);
            case 2:
                return HandleInvocationsFromAdViewer.h(viewer);
            case 3:
                return HandleInvocationsFromAdViewer.x(viewer);
            case 4:
                return HandleInvocationsFromAdViewer.R(viewer);
            case 5:
                return HandleInvocationsFromAdViewer.O(viewer);
            case 6:
                return HandleInvocationsFromAdViewer.A(viewer);
            case 7:
                return HandleInvocationsFromAdViewer.V(viewer);
            case 8:
                return HandleInvocationsFromAdViewer.a0(viewer);
            case 9:
                return HandleInvocationsFromAdViewer.P(viewer);
            case 10:
                return HandleInvocationsFromAdViewer.L(viewer);
            case 11:
                return HandleInvocationsFromAdViewer.e(viewer);
            case 12:
                return HandleInvocationsFromAdViewer.J(viewer);
            case 13:
                return HandleInvocationsFromAdViewer.E(viewer);
            case 14:
                return HandleInvocationsFromAdViewer.M(viewer);
            case 15:
                return HandleInvocationsFromAdViewer.D(viewer);
            case 16:
                return HandleInvocationsFromAdViewer.I(viewer);
            case 17:
                return HandleInvocationsFromAdViewer.G(viewer);
            case 18:
                return HandleInvocationsFromAdViewer.s(viewer);
            case 19:
                return HandleInvocationsFromAdViewer.z(viewer);
            case 20:
                return HandleInvocationsFromAdViewer.w(viewer);
            case 21:
                return HandleInvocationsFromAdViewer.B(viewer);
            default:
                return HandleInvocationsFromAdViewer.o(viewer);
        }
    }

}
