package animation.value;

import java.util.List;

import animator.KeyframeAnimation;
import animator.ShapeKeyframeAnimation;
import keyframe.Keyframe;
import model.ShapeValue;

/**
 * Shape keyframes animated as whole ShapeValue objects; the keyframe type and the output type
 * match.
 */
public final class ShapeKeyframeValue extends BaseAnimatableValue<ShapeValue, ShapeValue> {

    public ShapeKeyframeValue(List<Keyframe<ShapeValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<ShapeValue, ShapeValue> createAnimation() {
        return new ShapeKeyframeAnimation(keyframes);
    }
}
