/*
 * Stateless encoder, shared as INSTANCE, that writes a rollout assignment's rolloutId and
 * variantId under the two named field descriptors.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldDescriptor ROLLOUT_ID_KEY = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor VARIANT_ID_KEY = FieldDescriptor.of("variantId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, and the assignment is cast again to
        // RolloutAssignmentData. Objects of other types throw ClassCastException.
        RolloutAssignment rolloutAssignment = (RolloutAssignment) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(ROLLOUT_ID_KEY, ((RolloutAssignmentData)rolloutAssignment).rolloutId);
        objectEncoderContext.add(VARIANT_ID_KEY, ((RolloutAssignmentData)rolloutAssignment).variantId);
    }
}
