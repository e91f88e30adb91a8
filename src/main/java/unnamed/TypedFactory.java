/*
 * Factory whose presetType picks the renderer factory: zero gives a BasicRendererFactory, any
 * other value an AlternateRendererFactory, and each is built with this factory.
 */
package unnamed;

public final class TypedFactory extends FactoryBase {
    public final int presetType;

    public TypedFactory(int presetType) {
        super(0);
        this.presetType = presetType;
    }

    public final RendererFactory createRendererFactory() {
        int i = this.presetType;
        RendererFactory rendererFactory;
        if (i != 0) {
            rendererFactory = new AlternateRendererFactory(this);
        } else {
            rendererFactory = new BasicRendererFactory(this);
        }
        return rendererFactory;
    }
}
