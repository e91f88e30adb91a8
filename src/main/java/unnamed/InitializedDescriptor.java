/*
 * StateDescriptor whose isInitialized always returns true; construction goes straight to the
 * superclass.
 */
package unnamed;

public final class InitializedDescriptor extends StateDescriptor {
   public InitializedDescriptor(DescriptorOwner owner, DescriptorSource source) {
      super(owner, source);
   }

   @Override
   public final boolean isInitialized() {
      return true;
   }
}
