package animation.value;

import java.util.List;

import animator.FloatKeyframeAnimation;
import animator.KeyframeAnimation;
import keyframe.Keyframe;

/**
 * Float keyframes animated as plain floats; the keyframe type and the output type are the same.
 */
public final class FloatKeyframeValue extends BaseAnimatableValue<Float, Float> {

    public FloatKeyframeValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
