/*
 * Computes the CAM16 viewing-condition parameters once, at class load, and holds them in final
 * fields. The inputs are the white point, background luminance and conversion matrix in ColorMath.
 * make derives each value in one pass: white cone responses, degree of adaptation, per-channel
 * gains, the luminance adaptation factor, background terms and the achromatic white response.
 * DEFAULT holds the instance that make builds.
 */
package app.core;

import app.color.ColorMath;

/**
 * Cached viewing-condition parameters used for CAM16 color calculations. It is immutable.
 */
public final class ViewingConditions {

  /**
   * ColorMath's values are read at this moment, during static initialization, so later changes to
   * them leave DEFAULT as it is.
   */
  public static final ViewingConditions DEFAULT = ViewingConditions.make();

  /**
   * The parameter c is stored as surround, and nc takes whatever is passed; make passes f (1.0)
   * there.
   */
  public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc,
      float[] rgbD, float fl, float fLRoot, float z) {
    this.n = n;
    this.aw = aw;
    this.nbb = nbb;
    this.ncb = ncb;
    this.surround = c;
    this.nc = nc;
    this.rgbD = rgbD;
    this.fl = fl;
    this.fLRoot = fLRoot;
    this.z = z;
  }

  private static ViewingConditions make() {
    float[] whitePoint = ColorMath.whitePoint;
    // Adapting luminance is (200/π)·Y_b/100; for example, Y_b = 50 gives about 31.83.
    float adaptingLuminance = (float) ((200.0 / Math.PI) * ColorMath.backgroundY() / 100.0);

    /*
     * Transform test illuminant white in XYZ to 'cone'/'rgb' responses
     */
    float[][] matrix = ColorMath.conversionMatrix;
    // Each of rW, gW and bW is one row of the matrix dotted with the white point.
    float rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1]
        + whitePoint[2] * matrix[0][2];
    float gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1]
        + whitePoint[2] * matrix[1][2];
    float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1]
        + whitePoint[2] * matrix[2][2];
    float f = 1.0f;
    // f is fixed at 1.0, so c is always 0.69 and the 0.655 branch is never taken.
    float c = (f >= 0.9f) ? 0.69f : 0.655f;
    // 0.2777778 is 1/3.6; with L_A = 31.83, exp(-73.83/92) ≈ 0.448, times 0.2778 ≈ 0.1245, so d ≈
    // 0.8755.
    float d = (1.0f - (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f) * f;
    // The clamp keeps d in [0, 1], so each gain below stays a blend between full adaptation and
    // none.
    if (d > 1.0) {
      d = 1.0f;
    } else if (d < 0.0) {
      d = 0.0f;
    }
    // Each gain is d·100/W + (1 − d); d = 1 gives 100/rW and d = 0 gives 1.
    float[] rgbD = {100.0f / rW * d + 1.0f - d,
                    100.0f / gW * d + 1.0f - d,
                    100.0f / bW * d + 1.0f - d};

    // fl blends L_A and the cube root of 5·L_A, weighted by k⁴.
    float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
    float k4 = k * k * k * k;
    float k4F = 1.0f - k4;
    float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);

    // n is the background Y relative to the white Y; z, nbb and ncb depend only on n.
    float n = ColorMath.backgroundY() / whitePoint[1];
    float z = 1.48f + (float) Math.sqrt(n);
    float nbb = 0.725f / (float) Math.pow(n, 0.2);
    float ncb = nbb;

    /*
     * Discounting illuminant
     */
    float[] rgbAFactors = {
        (float) Math.pow(fl * rgbD[0] * rW / 100.0, 0.42),
        (float) Math.pow(fl * rgbD[1] * gW / 100.0, 0.42),
        (float) Math.pow(fl * rgbD[2] * bW / 100.0, 0.42)
    };
    // Each adapted response is 400·x/(x + 27.13), applied to the factor above.
    float[] rgbA = {
        400.0f * rgbAFactors[0] / (rgbAFactors[0] + 27.13f),
        400.0f * rgbAFactors[1] / (rgbAFactors[1] + 27.13f),
        400.0f * rgbAFactors[2] / (rgbAFactors[2] + 27.13f)
    };
    // Red is weighted 2, green 1 and blue 0.05, and the sum is scaled by nbb.
    float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;

    // fLRoot is passed as fl^0.25; the argument order must match the constructor, where c lands in
    // surround and f in nc.
    return new ViewingConditions(n, aw, nbb, ncb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25), z);
  }

  public final float n;
  public final float aw;
  public final float nbb;
  public final float ncb;
  public final float surround;
  public final float nc;
  public final float[] rgbD;
  public final float fl;
  public final float fLRoot;
  public final float z;
}
