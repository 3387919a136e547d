package app.color;

/**
 * Colour-science constants behind the CAM16 viewing conditions.
 */
public final class ColorMath {

    /**
     * The D65 standard illuminant's white point in XYZ.
     */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /**
     * Converts XYZ to CAM16's cone responses.
     */
    public static final float[][] conversionMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /**
     * Y of a mid-grey background, L* = 50.
     */
    public static float backgroundY() {
        float fy = (50.0f + 16.0f) / 116.0f;
        return 100.0f * fy * fy * fy;
    }
}
