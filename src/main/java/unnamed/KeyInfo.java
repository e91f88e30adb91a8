package unnamed;

import java.math.BigInteger;

public final class KeyInfo extends KeyBase {
    public final KeyInfoParameters parameters;
    public final BigInteger number;
    public final BytesValue key;

    @Override
    public final KeyParameters getParams() {
        return this.parameters;
    }

    @Override
    public final BytesValue getKey() {
        return this.key;
    }

    public final Integer size;

    public KeyInfo(KeyInfoParameters parameters, BigInteger number, BytesValue key, Integer size) {
        this.parameters = parameters;
        this.number = number;
        this.key = key;
        this.size = size;
    }

    @Override
    public final Integer getSize() {
        return this.size;
    }
}
