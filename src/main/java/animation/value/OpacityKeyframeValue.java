/*
 * Kept as its own type so that AnimatableTransform.opacity accepts only this class, even though it
 * builds the same IntegerKeyframeAnimation.
 */
package animation.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Same types and animation as IntegerKeyframeValue; the value is an opacity.
 */
public final class OpacityKeyframeValue extends BaseAnimatableValue<Integer, Integer> {

    public OpacityKeyframeValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
