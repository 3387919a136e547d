package animation.value;

import android.graphics.Path;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.content.ShapeData;

/**
 * Keyframes hold ShapeData but the animation yields android Path, so the two type parameters
 * differ.
 */
public final class PathKeyframeValue extends BaseAnimatableValue<ShapeData, Path> {

    public PathKeyframeValue(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public ShapeKeyframeAnimation createAnimation() {
        return new ShapeKeyframeAnimation(keyframes);
    }
}
