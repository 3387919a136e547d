/*
 * Stores the keyframe list for subclasses, which only supply createAnimation. The same list object
 * is handed to each animation they build.
 */
package animation.value;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {

    public final List<Keyframe<V>> keyframes;

    public BaseAnimatableValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public final List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public final boolean isStatic() {
        // Static means no keyframes, or exactly one keyframe that is itself static. Two keyframes
        // are never static here, even with equal values.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty keyframe list yields an empty string.
        if (!keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
