/*
 * Groups a transform's keyframed properties as one Lottie content model: anchor, position, scale,
 * rotation, opacity, skew, skew angle, and start and end opacity. Every field is final and set
 * only by the constructor. The no-argument constructor leaves all nine null, so readers must check
 * each one. toContent returns null, so this model gives a layer no Content object.
 */
package animation.value;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;

public final class AnimatableTransform implements ContentModel {
    public final AnimatablePathValue anchor;
    public final AnimatableValue<PointF, PointF> position;
    public final ScaleKeyframeValue scale;
    public final FloatKeyframeValue rotation;
    /**
     * Opacity is keyframed as integers, while startOpacity and endOpacity below are floats.
     */
    public final OpacityKeyframeValue opacity;
    public final FloatKeyframeValue skew;
    public final FloatKeyframeValue skewAngle;
    public final FloatKeyframeValue startOpacity;
    public final FloatKeyframeValue endOpacity;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(
            AnimatablePathValue anchor,
            AnimatableValue<PointF, PointF> position,
            ScaleKeyframeValue scale,
            FloatKeyframeValue rotation,
            OpacityKeyframeValue opacity,
            FloatKeyframeValue skew,
            FloatKeyframeValue skewAngle,
            FloatKeyframeValue startOpacity,
            FloatKeyframeValue endOpacity) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }
}
