/*
 * Captures a RatingWidget and a float value, then on invoke passes both to one of two static
 * RatingWidget helpers picked by the selector.
 */
package valvavo;

import com.moengage.inapp.internal.engine.builder.widgets.RatingWidget;

import kotlin.jvm.functions.Function0;

public final class RatingValueCall implements Function0 {

    public final int selector;

    public final RatingWidget widget;

    /**
     * The float is copied at construction as a primitive, so later changes to the caller's
     * variable never reach invoke.
     */
    public final float value;

    public RatingValueCall(RatingWidget ratingWidget, float f, int i) {
        this.selector = i;
        this.widget = ratingWidget;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return RatingWidget.j(this.widget, this.value);
            default:
                return RatingWidget.i(this.widget, this.value);
        }
    }
}
