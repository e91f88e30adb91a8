package unnamed;

/**
 * Padding of a button as ratios of its size; a side without its own ratio takes the shared one.
 */
public class PaddingSpec {

    public Float ratio;

    public Float leftRatio;

    public Float topRatio;

    public Float rightRatio;

    public Float bottomRatio;
}
