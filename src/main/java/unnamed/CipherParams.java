/*
 * Builds twelve fixed parameter sets once, during class initialization: seven HPKE sets, three RSA
 * signature sets and two RSA-PSS sets, each published through a public static final field. The
 * builders run in a fixed order, and later ones reuse variant and exponent values captured by
 * earlier ones, so reordering the sets means moving those locals with them. Each failure goes to
 * ErrorHandler.handle and ends the chain.
 */
package unnamed;

import java.math.BigInteger;

public abstract class CipherParams {
    public static final HpkeParams aesCtrHmacTemplate;
    public static final HpkeParams aesGcmTemplate;
    public static final HpkeParams aesGcmRawTemplate;
    public static final HpkeParams aesCtrHmacRawTemplate;
    public static final HpkeParams aesGcmNoPrefixTemplate;
    public static final HpkeParams aesGcmOutputPrefixTemplate;
    public static final HpkeParams aesCtrHmacNoPrefixTemplate;
    public static final RsaSsaParams rsa3072Params;
    public static final RsaSsaParams rsa3072RawParams;
    public static final RsaSsaParams rsa4096Params;
    public static final RsaPssParams hmacSha256TagParams;
    public static final RsaPssParams hmacSha512TagParams;
    static {
        // Constants shared across builders: both RSA families use the 3072-bit and 4096-bit
        // moduli, and every HPKE set except one uses AES-256-GCM.
        PssVariant pssVariant = PssVariant.TINK;
        Integer modulus4096 = 4096;
        RsaVariant rsaVariant = RsaVariant.TINK;
        RsaHashType rsaHash = RsaHashType.SHA256;
        Integer modulus3072 = 3072;
        KemId kemX25519 = KemId.X25519;
        KdfId kdfSha256 = KdfId.HKDF_SHA256;
        KemId kemP256 = KemId.P256;
        KdfId kdfSha512 = KdfId.HKDF_SHA512;
        AeadId aead = AeadId.AES_256_GCM;
        // Locals start null so that a skipped build leaves its field null, while the final fields
        // themselves are assigned once, after the block, on every path.
        HpkeParams aesCtrHmac = null;
        HpkeParams aesGcm = null;
        HpkeParams aesGcmRaw = null;
        HpkeParams aesCtrHmacRaw = null;
        HpkeParams aesGcmNoPrefix = null;
        HpkeParams aesGcmOutputPrefix = null;
        HpkeParams aesCtrHmacNoPrefix = null;
        RsaSsaParams rsa3072 = null;
        RsaSsaParams rsa3072Raw = null;
        RsaSsaParams rsa4096 = null;
        RsaPssParams hmacSha256Tag = null;
        RsaPssParams hmacSha512Tag = null;
        // A failed build skips the remaining ones; their fields stay null.
        build: {
            HpkeVariant tinkVariant;
            try {
                // X25519 KEM, HKDF-SHA256, AES-256-GCM and the TINK variant; tinkVariant is kept
                // for the fourth and sixth sets.
                ParamsBuilder builder = HpkeParams.builder();
                builder.kdf = kdfSha256;
                tinkVariant = HpkeVariant.TINK;
                builder.variant = tinkVariant;
                builder.kem = kemX25519;
                builder.aead = aead;
                aesCtrHmac = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                // The break also keeps later blocks from reading variant or exponent locals that a
                // failed block left unassigned, which the compiler's definite-assignment check
                // requires.
                break build;
            }
            HpkeVariant crunchyVariant;
            try {
                // X25519, HKDF-SHA512, AES-256-GCM and the CRUNCHY variant; the chained assignment
                // also keeps the variant for the fifth set.
                ParamsBuilder builder = HpkeParams.builder();
                builder.kdf = kdfSha512;
                crunchyVariant = (HpkeVariant) (builder.variant = HpkeVariant.CRUNCHY);
                builder.kem = kemX25519;
                builder.aead = aead;
                aesGcm = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            HpkeVariant noPrefixVariant;
            try {
                // X25519, HKDF-SHA512, AES-256-GCM and NO_PREFIX; the variant is reused by the
                // seventh set.
                ParamsBuilder builder = HpkeParams.builder();
                builder.kdf = kdfSha512;
                noPrefixVariant = (HpkeVariant) (builder.variant = HpkeVariant.NO_PREFIX);
                builder.kem = kemX25519;
                builder.aead = aead;
                aesGcmRaw = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                // P-256 KEM, HKDF-SHA256 and AES-256-GCM, reusing the TINK variant.
                ParamsBuilder builder = HpkeParams.builder();
                builder.kem = kemP256;
                builder.variant = tinkVariant;
                builder.kdf = kdfSha256;
                builder.aead = aead;
                aesCtrHmacRaw = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                // P-256, HKDF-SHA512 and AES-256-GCM, reusing the CRUNCHY variant.
                ParamsBuilder builder = HpkeParams.builder();
                builder.kem = kemP256;
                builder.variant = crunchyVariant;
                builder.kdf = kdfSha512;
                builder.aead = aead;
                aesGcmNoPrefix = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                // P-256, HKDF-SHA256 and TINK; this is the only set here with ChaCha20-Poly1305
                // instead of AES-256-GCM.
                ParamsBuilder builder = HpkeParams.builder();
                builder.kem = kemP256;
                builder.variant = tinkVariant;
                builder.kdf = kdfSha256;
                builder.aead = AeadId.CHACHA20_POLY1305;
                aesGcmOutputPrefix = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                // P-256, HKDF-SHA512 and AES-256-GCM, reusing the NO_PREFIX variant.
                ParamsBuilder builder = HpkeParams.builder();
                builder.kdf = kdfSha512;
                builder.variant = noPrefixVariant;
                builder.kem = kemP256;
                builder.aead = aead;
                aesCtrHmacNoPrefix = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            BigInteger rsaExponent;
            try {
                // RSA signature set with a 3072-bit modulus, SHA-256, the default exponent and the
                // TINK variant; the exponent is kept for the next two sets.
                RsaSsaParamsBuilder builder = RsaSsaParams.builder();
                builder.hashType = rsaHash;
                builder.modulusBits = modulus3072;
                rsaExponent = RsaSsaParams.DEFAULT_EXPONENT;
                builder.exponent = rsaExponent;
                builder.variant = rsaVariant;
                rsa3072 = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                // Same as the previous set, but with the NO_PREFIX variant.
                RsaSsaParamsBuilder builder = RsaSsaParams.builder();
                builder.hashType = rsaHash;
                builder.modulusBits = modulus3072;
                builder.exponent = rsaExponent;
                builder.variant = RsaVariant.NO_PREFIX;
                rsa3072Raw = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                // 4096-bit modulus with SHA-512, the same exponent and the TINK variant.
                RsaSsaParamsBuilder builder = RsaSsaParams.builder();
                builder.hashType = RsaHashType.SHA512;
                builder.modulusBits = modulus4096;
                builder.exponent = rsaExponent;
                builder.variant = rsaVariant;
                rsa4096 = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            BigInteger pssExponent;
            try {
                // RSA-PSS at 3072 bits, with SHA-256 for both the signature and mask generation
                // and a 32-byte salt, the SHA-256 digest length; the exponent is kept for the next
                // set.
                RsaPssParamsBuilder builder = RsaPssParams.builder();
                builder.mgfHash = builder.sigHash = PssHashType.SHA256;
                builder.setSaltLength(32);
                builder.modulusBits = modulus3072;
                pssExponent = builder.exponent = RsaPssParams.DEFAULT_EXPONENT;
                builder.variant = pssVariant;
                hmacSha256Tag = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
            try {
                // RSA-PSS at 4096 bits, with SHA-512 for both hashes and a 64-byte salt, the
                // SHA-512 digest length.
                RsaPssParamsBuilder builder = RsaPssParams.builder();
                builder.mgfHash = builder.sigHash = PssHashType.SHA512;
                builder.setSaltLength(64);
                builder.modulusBits = modulus4096;
                builder.exponent = pssExponent;
                builder.variant = pssVariant;
                hmacSha512Tag = builder.build();
            } catch (Exception e) {
                ErrorHandler.handle(e);
                break build;
            }
        }
        // Copying after the labeled block gives each final field exactly one assignment, whether
        // the chain completed or broke early.
        aesCtrHmacTemplate = aesCtrHmac;
        aesGcmTemplate = aesGcm;
        aesGcmRawTemplate = aesGcmRaw;
        aesCtrHmacRawTemplate = aesCtrHmacRaw;
        aesGcmNoPrefixTemplate = aesGcmNoPrefix;
        aesGcmOutputPrefixTemplate = aesGcmOutputPrefix;
        aesCtrHmacNoPrefixTemplate = aesCtrHmacNoPrefix;
        rsa3072Params = rsa3072;
        rsa3072RawParams = rsa3072Raw;
        rsa4096Params = rsa4096;
        hmacSha256TagParams = hmacSha256Tag;
        hmacSha512TagParams = hmacSha512Tag;
    }
}
