/*
 * Animates a point from two separate float keyframe lists, one for x and one for y, instead of a
 * single list of points. createAnimation builds one animation per axis and combines them in
 * SplitDimensionPathKeyframeAnimation. There are no combined point keyframes, so getKeyframes
 * throws, and callers must not ask this type for them.
 */
package animation.value;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public final class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final FloatKeyframeValue xDimension;
    public final FloatKeyframeValue yDimension;

    public SplitDimensionPathValue(FloatKeyframeValue xDimension, FloatKeyframeValue yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(
                xDimension.createAnimation(),
                yDimension.createAnimation());
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // Static only when both axes are static. For example, a static x with two y keyframes is
        // not static.
        return xDimension.isStatic() && yDimension.isStatic();
    }

}
