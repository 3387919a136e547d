/*
 * Turns an input fraction into an output by linear interpolation between evenly spaced sample
 * values; inputs at or beyond 0 and 1 return 0 and 1.
 */
package animation;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] mSamples;
    public final float mInterval;

    /**
     * Constructor.
     * The samples length must be at least 2.
     *
     * @param samples sample values.
     */
    public FloatArrayInterpolator(float[] samples) {
        mSamples = samples;
        mInterval = 1.0f / (samples.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // With 5 samples, input 0.6 gives position 2 and a 0.4 fraction between samples 2 and 3;
        // min keeps position+1 inside the array.
        int position = Math.min((int) (input * (mSamples.length - 1)), mSamples.length - 2);
        float quantized = position * mInterval;
        float differenceFromQuantized = input - quantized;
        float diff = mSamples[position + 1] - mSamples[position];
        return mSamples[position] + diff * (differenceFromQuantized / mInterval);
    }
}
