package animation.value;

import android.graphics.Path;

import java.util.List;

import animator.PathKeyframeAnimation;
import keyframe.Keyframe;
import model.PathData;

/**
 * Keyframes hold PathData but the animation yields android Path, so the two type parameters
 * differ.
 */
public final class PathKeyframeValue extends BaseAnimatableValue<PathData, Path> {

    public PathKeyframeValue(List<Keyframe<PathData>> keyframes) {
        super(keyframes);
    }

    @Override
    public PathKeyframeAnimation createAnimation() {
        return new PathKeyframeAnimation(keyframes);
    }
}
