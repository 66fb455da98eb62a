/*
 * Interpolates animated values for Android's TypeEvaluator by passing the fraction and both
 * endpoints to Evaluators. Kind 0 casts the endpoints to Point and calls b. Any other kind casts
 * them to Double and calls a, so the animated value type must match kind.
 */
package map.animators;

import android.animation.TypeEvaluator;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.locationcomponent.animators.Evaluators;

public final class LocationAnimatorEvaluator implements TypeEvaluator {

    public final int kind;

    public LocationAnimatorEvaluator(int kind) {
        this.kind = kind;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        switch (this.kind) {
            case 0:
                return Evaluators.b(fraction, (Point) startValue, (Point) endValue);
            default:
                return Evaluators.a(fraction, (Double) startValue, (Double) endValue);
        }
    }
}
