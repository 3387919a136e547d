/*
 * PointF keyframes. Each createAnimation call builds a new PointKeyframeAnimation over the stored
 * list.
 */
package animation.value;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public final class PointKeyframeValue extends BaseAnimatableValue<PointF, PointF> {

    public PointKeyframeValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
