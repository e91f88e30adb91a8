package unnamed;

/**
 * Color space conversions (CIE XYZ on D65 white, Y scaled to 100, to sRGB).
 */
public final class ColorConversions {
    private ColorConversions() {
    }

    /** Linear sRGB from XYZ; the inverse of SdkUtils2.SRGB_TO_XYZ. */
    public static final double[][] XYZ_TO_SRGB = {
            {3.2413774792388685, -1.5376652402851851, -0.49885366846268053},
            {-0.9691452513005321, 1.8758853451067872, 0.04156585616912061},
            {0.05562093689691305, -0.20395524564742123, 1.0571799111220335}
    };

    /** Opaque ARGB of the XYZ color; channels outside the sRGB gamut are clamped. */
    public static int argbFromXyz(double x, double y, double z) {
        double linearR = XYZ_TO_SRGB[0][0] * x + XYZ_TO_SRGB[0][1] * y + XYZ_TO_SRGB[0][2] * z;
        double linearG = XYZ_TO_SRGB[1][0] * x + XYZ_TO_SRGB[1][1] * y + XYZ_TO_SRGB[1][2] * z;
        double linearB = XYZ_TO_SRGB[2][0] * x + XYZ_TO_SRGB[2][1] * y + XYZ_TO_SRGB[2][2] * z;
        return 0xFF000000 | (delinearized(linearR) << 16) | (delinearized(linearG) << 8) | delinearized(linearB);
    }

    /** An 8-bit sRGB channel from linear light scaled 0 to 100. */
    public static int delinearized(double linear) {
        double normalized = linear / 100.0;
        double encoded = normalized <= 0.0031308 ? normalized * 12.92 : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055;
        return (int) Math.max(0, Math.min(255, Math.round(encoded * 255.0)));
    }
}
