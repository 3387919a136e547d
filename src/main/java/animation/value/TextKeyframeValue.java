/*
 * DocumentData keyframes. Each createAnimation call builds a new TextKeyframeAnimation over the
 * stored list, returned without type arguments.
 */
package animation.value;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.DocumentData;

public final class TextKeyframeValue extends BaseAnimatableValue<DocumentData, DocumentData> {

    public TextKeyframeValue(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation(keyframes);
    }
}
