/*
 * Function reference bound to an ElementPresenceTracker. invoke takes an element descriptor and an
 * index. It decides whether that element is required yet has a nullable descriptor, stores the
 * answer on the tracker and returns it boxed.
 */
package unnamed;

public final class ReceiverFlagUpdater extends BoundFunctionReference implements ContinuationFactory {
    @Override
    public final Object invoke(Object descriptorObject, Object indexObject) {
        ElementDescriptor descriptor = (ElementDescriptor) descriptorObject;
        int index = ((Number) indexObject).intValue();
        // The getClass() calls serve as null checks: a null descriptor or receiver throws
        // NullPointerException before any work is done.
        descriptor.getClass();
        ElementPresenceTracker tracker = (ElementPresenceTracker) this.receiver;
        tracker.getClass();
        // An optional element always gives false, whatever its nullability. A required element
        // gives true only when its own descriptor is nullable.
        boolean requiredNullable = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable();
        tracker.requiredNullable = requiredNullable;
        return Boolean.valueOf(requiredNullable);
    }

    public ReceiverFlagUpdater(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
