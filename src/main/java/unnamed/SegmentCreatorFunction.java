/*
 * A function reference to ChannelFunctions.createSegment with arity two, exposed as the
 * CREATE_SEGMENT singleton. invoke takes a numeric id and a previous SegmentNode and builds the
 * next node from the id, the previous node, its owner and zero.
 */
package unnamed;

import java.util.Objects;

public final class SegmentCreatorFunction extends ReferenceFunction implements ContinuationFactory {
    public static final SegmentCreatorFunction CREATE_SEGMENT = new SegmentCreatorFunction(2, ChannelFunctions.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long id = ((Number) obj).longValue();
        SegmentNode previous = (SegmentNode) obj2;
        SegmentNode sentinel = ChannelFunctions.SENTINEL;
        // requireNonNull throws if the previous node has no owner.
        return new SegmentNode(id, previous, Objects.requireNonNull(previous.owner), 0);
    }

    public SegmentCreatorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
