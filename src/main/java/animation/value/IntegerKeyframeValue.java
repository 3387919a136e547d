package animation.value;

import java.util.List;

import animator.IntegerKeyframeAnimation;
import animator.KeyframeAnimation;
import keyframe.Keyframe;

/**
 * Integer keyframes animated as plain integers; the keyframe type and the output type are the
 * same.
 */
public final class IntegerKeyframeValue extends BaseAnimatableValue<Integer, Integer> {

    public IntegerKeyframeValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
