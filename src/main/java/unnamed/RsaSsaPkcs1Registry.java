/*
 * Static holder for RSA SSA PKCS1 key support in Tink. Class loading builds the private and public
 * TypeRegistry objects and runs the private and public key manager registration. It then creates
 * the two key templates with their type URLs and key material kinds, and builds the serializer.
 * All of this runs once, in the order written.
 */
package unnamed;

public abstract class RsaSsaPkcs1Registry {
   public static final TypeRegistry privateKeyManager;
   public static final TypeRegistry publicKeyManager;
   public static final int version = 2;
   public static final ModuleRequest privateKeyTemplate;
   public static final ApiCall publicKeyTemplate;
   public static final NullSerializer serializer;

   static {
      privateKeyManager = new TypeRegistry(RsaPrivateKeyProto.class, RsaPrivateKeyFormat.class, new ProtoFactory(22));
      publicKeyManager = new TypeRegistry(KeyInfo.class, HashSource.class, new ProtoFactory(23));
      RsaPrivateKeyManager.register();
      privateKeyTemplate = new ModuleRequest("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey", RsaPrivateKeyFormat.class, KeyMaterialType.ASYMMETRIC_PRIVATE);
      RsaPublicKeyManager.register();
      publicKeyTemplate = new ApiCall("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey", HashSource.class, KeyMaterialType.ASYMMETRIC_PUBLIC);
      serializer = new NullSerializer(12);
   }
}
