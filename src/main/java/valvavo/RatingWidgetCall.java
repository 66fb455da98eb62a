/*
 * Defers one of five static RatingWidget helpers that take only the widget, chosen by a selector
 * fixed at construction, so the call can be stored as a Kotlin Function0 and run later.
 */
package valvavo;

import com.moengage.inapp.internal.engine.builder.widgets.RatingWidget;

import kotlin.jvm.functions.Function0;

public final class RatingWidgetCall implements Function0 {

    public final int selector;

    public final RatingWidget widget;

    public RatingWidgetCall(RatingWidget ratingWidget, int i) {
        this.selector = i;
        this.widget = ratingWidget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return RatingWidget.c(this.widget);
            case 1:
                return RatingWidget.g(this.widget);
            case 2:
                return RatingWidget.d(this.widget);
            case 3:
                return RatingWidget.k(this.widget);
            // Selector 4 and any value outside 0 to 3 fall through to a.
            default:
                return RatingWidget.a(this.widget);
        }
    }
}
