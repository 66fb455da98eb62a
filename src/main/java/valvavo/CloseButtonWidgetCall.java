/*
 * Holds a CloseButtonWidget and the InAppWidget it works on, and defers one of two static
 * CloseButtonWidget helpers until invoke; the selector given at construction decides which helper
 * runs each time.
 */
package valvavo;

import com.moengage.inapp.internal.engine.builder.widgets.CloseButtonWidget;
import com.moengage.inapp.internal.model.InAppWidget;

import kotlin.jvm.functions.Function0;

public final class CloseButtonWidgetCall implements Function0 {

    public final int selector;

    public final CloseButtonWidget widget;

    public final InAppWidget inAppWidget;

    public CloseButtonWidgetCall(CloseButtonWidget closeButtonWidget, InAppWidget inAppWidget, int i) {
        this.selector = i;
        this.widget = closeButtonWidget;
        this.inAppWidget = inAppWidget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CloseButtonWidget.a(this.widget, this.inAppWidget);
            // Only selector 0 reaches a; every other value, negatives included, calls c.
            default:
                return CloseButtonWidget.c(this.widget, this.inAppWidget);
        }
    }
}
