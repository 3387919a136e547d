/*
 * A keyframed property that exposes its keyframes, reports whether it is static, and builds an
 * animation from them.
 */
package animation.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();
    List<Keyframe<K>> getKeyframes();
    boolean isStatic();
}
