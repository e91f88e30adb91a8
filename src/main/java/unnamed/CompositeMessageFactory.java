/*
 * Chains several MessageInfoProvider instances behind one interface: both methods scan the
 * factories array in order, so the first provider that supports a type answers for it. The array
 * must be assigned before either method is called.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageInfoProvider {
   public MessageInfoProvider[] factories;

   @Override
   public MessageSchemaInfo infoFor(Class messageType) {
      MessageInfoProvider[] providers = this.factories;
      int count = providers.length;

      for(int index = 0; index < count; ++index) {
         MessageInfoProvider provider = providers[index];
         if (provider.supports(messageType)) {
            return provider.infoFor(messageType);
         }
      }

      // Reached when no provider supports the type, including when the array is empty; the null
      // return is reached only if the fail call returns normally.
      ErrorHelper.fail("No factory is available for message type: ".concat(messageType.getName()));
      return null;
   }

   @Override
   public boolean supports(Class messageType) {
      MessageInfoProvider[] providers = this.factories;
      int count = providers.length;

      for(int index = 0; index < count; ++index) {
         if (providers[index].supports(messageType)) {
            return true;
         }
      }

      return false;
   }
}
