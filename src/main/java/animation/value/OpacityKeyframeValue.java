package animation.value;

import java.util.List;

import animator.KeyframeAnimation;
import animator.OpacityKeyframeAnimation;
import keyframe.Keyframe;

/**
 * Same types as IntegerKeyframeValue, but builds an opacity animation instead of a plain integer
 * one.
 */
public final class OpacityKeyframeValue extends BaseAnimatableValue<Integer, Integer> {

    public OpacityKeyframeValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimation() {
        return new OpacityKeyframeAnimation(keyframes);
    }
}
