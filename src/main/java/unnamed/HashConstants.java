package unnamed;

public abstract class HashConstants implements HashSource {
    public static final HashTypeConverter HASH_ALGORITHMS;
    public static final byte[] EMPTY_BYTES;
    public static final byte[] ZERO_BYTE;

    static {
        TokenCallback builder = HashTypeConverter.newBuilder();
        builder.add(HashAlgorithm.SHA256, HashTypes.SHA256);
        builder.add(HashAlgorithm.SHA384, HashTypes.SHA384);
        builder.add(HashAlgorithm.SHA512, HashTypes.SHA512);
        HASH_ALGORITHMS = builder.build();
        EMPTY_BYTES = new byte[0];
        ZERO_BYTE = new byte[]{0};
    }
}
