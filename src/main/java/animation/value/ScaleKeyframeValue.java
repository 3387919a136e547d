package animation.value;

import java.util.List;

import animator.KeyframeAnimation;
import animator.ScaleKeyframeAnimation;
import keyframe.Keyframe;
import keyframe.Scale;

/**
 * Scale keyframes animated as Scale values; the keyframe type and the output type match.
 */
public final class ScaleKeyframeValue extends BaseAnimatableValue<Scale, Scale> {

    public ScaleKeyframeValue(List<Keyframe<Scale>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Scale, Scale> createAnimation() {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
