/*
 * Receives a shape appearance model, typed here as an AuthSnapshot.
 */
package unnamed;

public interface ShapeAppearanceAware {
   void setShapeAppearanceModel(AuthSnapshot model);
}
