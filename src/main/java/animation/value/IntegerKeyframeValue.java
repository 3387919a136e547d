/*
 * Integer keyframes. Each createAnimation call builds a new IntegerKeyframeAnimation over the
 * stored list.
 */
package animation.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public final class IntegerKeyframeValue extends BaseAnimatableValue<Integer, Integer> {

    public IntegerKeyframeValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
