/*
 * Holds a RatingWidget and its InAppWidget and defers one of two static RatingWidget helpers that
 * take both; the selector is final, so one instance always runs the same helper.
 */
package valvavo;

import com.moengage.inapp.internal.engine.builder.widgets.RatingWidget;
import com.moengage.inapp.internal.model.InAppWidget;

import kotlin.jvm.functions.Function0;

public final class RatingInAppCall implements Function0 {

    public final int selector;

    public final RatingWidget widget;

    public final InAppWidget inAppWidget;

    public RatingInAppCall(RatingWidget ratingWidget, InAppWidget inAppWidget, int i) {
        this.selector = i;
        this.widget = ratingWidget;
        this.inAppWidget = inAppWidget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return RatingWidget.h(this.widget, this.inAppWidget);
            // Selector 0 calls h; every other value calls b.
            default:
                return RatingWidget.b(this.widget, this.inAppWidget);
        }
    }
}
