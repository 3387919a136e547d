/*
 * Unit tests for the keyframe helpers: FloatArrayInterpolator sampling, and the static check and
 * string form of keyframe values.
 */
package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.airbnb.lottie.value.Keyframe;

import org.junit.Test;

import java.util.List;

import animation.value.FloatKeyframeValue;
import animation.value.SplitDimensionPathValue;

public class KeyframeValuesTest {

    @Test
    public void interpolatorPinsTheEndsAndBlendsNeighbouringSamples() {
        FloatArrayInterpolator interpolator = new FloatArrayInterpolator(new float[]{0f, .1f, .3f, .7f, 1f}) {
        };
        // The expected 0.46 is a linear blend of neighbouring samples: 5 samples give 4 steps, 0.6
        // × 4 = 2.4 lands 0.4 of the way from .3 to .7, so .3 + 0.4 × .4 = 0.46; likewise 0.999
        // gives .7 + .996 × .3 = 0.9988.
        assertEquals(0.46f, interpolator.getInterpolation(0.6f), 1e-5f);
        assertEquals(0.9988f, interpolator.getInterpolation(0.999f), 1e-4f);
        // Inputs outside 0 to 1 are pinned to the first and last samples.
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(2f), 0f);
    }

    @Test
    public void oneStaticKeyframeIsStaticAndItsAnimationYieldsItsValue() {
        FloatKeyframeValue still = new FloatKeyframeValue(List.of(new Keyframe<>(2f)));
        FloatKeyframeValue moving = new FloatKeyframeValue(List.of(new Keyframe<>(2f), new Keyframe<>(3f)));
        assertTrue(still.isStatic());
        assertFalse(moving.isStatic());
        assertFalse(new SplitDimensionPathValue(still, moving).isStatic());
        assertEquals(2f, still.createAnimation().getValue(), 0f);
        assertTrue(still.toString().startsWith("values=[Keyframe{startValue=2.0"));
        assertEquals("", new FloatKeyframeValue(List.of()).toString());
    }
}
