/*
 * Names a target by passing the given name to the NamedEntity constructor.
 */
package unnamed;

public final class NamedTarget extends NamedEntity {
   public NamedTarget(String name) {
      super(name);
   }
}
