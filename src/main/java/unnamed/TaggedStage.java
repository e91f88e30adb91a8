/*
 * Decorates a NamedStage: apply runs it, tags the accumulator with the stage's name at the
 * result's value minus one, and returns the same result; equality and hashing follow the wrapped
 * stage.
 */
package unnamed;

public final class TaggedStage extends BaseStage {
    public final NamedStage stage;

    public TaggedStage(NamedStage stage) {
        this.stage = stage;
    }

    @Override
    public final StageResult apply(Accumulator accumulator, StyleSpec style) {
        StageResult layoutNode = this.stage.run(accumulator, style);
        // Example: a result value of 3 tags position 2.
        accumulator.tag(layoutNode.value().intValue() - 1, this.stage.name);
        return layoutNode;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!super.equals(object)) {
            return false;
        } else {
            TaggedStage measuredOperation = (TaggedStage) object;
            if (this.stage != null) {
                return this.stage.equals(measuredOperation.stage);
            } else {
                return measuredOperation.stage == null;
            }
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = TaggedStage.class.hashCode();
        return 31 * hashCode + (this.stage != null ? this.stage.hashCode() : 0);
    }
}
