/*
 * Derives the Edwards curve constants over the prime 2^255 - 19 and, at class load, builds tables
 * of multiples of the base point B. Points are held as affine (x, y) pairs in TokenCallback's
 * first and second fields and combined with addPoints. toCachedPoint turns each into (y+x, y-x,
 * 2dxy) limb form through toFieldBytes and MiscUtils.decodeFieldElement. The field initializers
 * above the static block run first, so d and 2d exist before the tables are built.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Constants and precomputed point tables over the integers modulo 2^255 - 19.
 */
public abstract class Curve25519Constants {

    public static final BigInteger fieldPrime = BigInteger.valueOf(2L).pow(255).subtract(BigInteger.valueOf(19L));
    /**
     * d = -121665 / 121666 mod p, with the division done as a multiplication by the modular
     * inverse.
     */
    public static final BigInteger curveD = BigInteger.valueOf(-121665L).multiply(BigInteger.valueOf(121666L).modInverse(fieldPrime)).mod(fieldPrime);
    public static final BigInteger curveD2 = BigInteger.valueOf(2L).multiply(curveD).mod(fieldPrime);
    public static final long[] basePrecompX;
    public static final long[] basePrecompY;
    public static final long[] basePrecompZ;

    public static final CachedPoint[] baseTable;
    public static final CachedPoint[][] precomputedTable;

    static {
        // I = 2^((p-1)/4) mod p is a square root of -1. It fixes the candidate root below when
        // that candidate's square comes out as -xx instead of xx.
        BigInteger I = BigInteger.valueOf(2).modPow(fieldPrime.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4)), fieldPrime);
        // Starting point: y = 4/5, x recovered from the curve equation and made even
        TokenCallback b = new TokenCallback(12, false);
        BigInteger by = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(fieldPrime)).mod(fieldPrime);
        b.second = by;
        // Solving -x^2 + y^2 = 1 + d x^2 y^2 for x gives x^2 = (y^2 - 1) / (d y^2 + 1).
        BigInteger bx2 = by.pow(2).subtract(BigInteger.ONE);
        BigInteger dby2 = curveD.multiply(by.pow(2)).add(BigInteger.ONE);
        BigInteger xx = bx2.multiply(dby2.modInverse(fieldPrime));
        // The exponent (p+3)/8 gives a square root because p ≡ 5 mod 8, but the result may be a
        // root of -xx, which the check below corrects.
        BigInteger bx = xx.modPow(fieldPrime.add(BigInteger.valueOf(3)).divide(BigInteger.valueOf(8)), fieldPrime);
        if (!bx.pow(2).subtract(xx).mod(fieldPrime).equals(BigInteger.ZERO)) {
            bx = bx.multiply(I).mod(fieldPrime);
        }
        // An odd root is replaced by p - x, which is even because p is odd, so the even root is
        // kept.
        b.first = bx.testBit(0) ? fieldPrime.subtract(bx) : bx;
        basePrecompX = MiscUtils.decodeFieldElement(toFieldBytes(curveD));
        basePrecompY = MiscUtils.decodeFieldElement(toFieldBytes(curveD2));
        basePrecompZ = MiscUtils.decodeFieldElement(toFieldBytes(I));

        // precomputedTable[i][j] holds (j+1)·256^i·B. The inner loop stores Bi, 2Bi, … 8Bi, and
        // eight doublings then multiply Bi by 256 for the next row. For example, [1][2] is
        // 3·256·B.
        precomputedTable = new CachedPoint[32][8];
        TokenCallback Bi = b;
        for (int i = 0; i < 32; i++) {
            TokenCallback c = Bi;
            for (int j = 0; j < 8; j++) {
                precomputedTable[i][j] = toCachedPoint(c);
                c = addPoints(c, Bi);
            }
            for (int j = 0; j < 8; j++) {
                Bi = addPoints(Bi, Bi);
            }
        }

        // baseTable[i] holds (2i+1)·B, the odd multiples B, 3B, … 15B, stepping by 2B. b is
        // advanced here, so it no longer holds B after this loop.
        TokenCallback B2 = addPoints(b, b);
        baseTable = new CachedPoint[8];
        for (int i = 0; i < 8; i++) {
            baseTable[i] = toCachedPoint(b);
            b = addPoints(b, B2);
        }
    }

    /**
     * Edwards addition with a = -1: x3 = (x1y2 + x2y1) / (1 + t) and y3 = (y1y2 + x1x2) / (1 - t),
     * where t = d x1 x2 y1 y2. Passing the same point twice doubles it.
     */
    public static TokenCallback addPoints(TokenCallback p1, TokenCallback p2) {
        TokenCallback r = new TokenCallback(12, false);
        BigInteger xTerm = curveD.multiply(((BigInteger) p1.first).multiply((BigInteger) p2.first).multiply((BigInteger) p1.second).multiply((BigInteger) p2.second)).mod(fieldPrime);
        r.first = ((BigInteger) p1.first).multiply((BigInteger) p2.second).add(((BigInteger) p2.first).multiply((BigInteger) p1.second)).multiply((BigInteger.ONE.add(xTerm)).modInverse(fieldPrime)).mod(fieldPrime);
        r.second = ((BigInteger) p1.second).multiply((BigInteger) p2.second).add(((BigInteger) p1.first).multiply((BigInteger) p2.first)).multiply(BigInteger.ONE.subtract(xTerm).modInverse(fieldPrime)).mod(fieldPrime);
        return r;
    }

    public static CachedPoint toCachedPoint(TokenCallback p1) {
        return new CachedPoint(MiscUtils.decodeFieldElement(toFieldBytes(((BigInteger) p1.second).add((BigInteger) p1.first).mod(fieldPrime))),
                MiscUtils.decodeFieldElement(toFieldBytes(((BigInteger) p1.second).subtract((BigInteger) p1.first).mod(fieldPrime))),
                MiscUtils.decodeFieldElement(toFieldBytes(curveD2.multiply((BigInteger) p1.first).multiply((BigInteger) p1.second).mod(fieldPrime))));
    }

    /** Writes the value as 32 little-endian bytes. */
    public static byte[] toFieldBytes(BigInteger value) {
        // toByteArray is big-endian and may add a leading sign byte, so the bytes are
        // right-aligned into 32 and then reversed. A value of 2^256 or more yields over 32 bytes,
        // and arraycopy then fails with a negative offset.
        byte[] r = new byte[32];
        byte[] b = value.toByteArray();
        System.arraycopy(b, 0, r, 32 - b.length, b.length);
        // Swapping byte i with byte 31-i across the first half reverses the whole array.
        for (int i = 0; i < 16; i++) {
            byte temp = r[i];
            r[i] = r[31 - i];
            r[31 - i] = temp;
        }
        return r;
    }

}
