package animation.value;

import java.util.List;

import animator.KeyframeAnimation;
import animator.TextKeyframeAnimation;
import keyframe.Keyframe;
import text.TextDocument;

/**
 * Text documents animated as whole documents; the keyframe type and the output type match.
 */
public final class TextKeyframeValue extends BaseAnimatableValue<TextDocument, TextDocument> {

    public TextKeyframeValue(List<Keyframe<TextDocument>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation(keyframes);
    }
}
