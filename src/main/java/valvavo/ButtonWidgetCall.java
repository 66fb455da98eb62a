/*
 * Binds a ButtonWidget and a ViewDimension to a selector so that one of three static ButtonWidget
 * helpers can run later as a no-argument function; both objects are fixed at construction and
 * passed unchanged on every invoke.
 */
package valvavo;

import com.moengage.core.internal.model.ViewDimension;
import com.moengage.inapp.internal.engine.builder.widgets.ButtonWidget;

import kotlin.jvm.functions.Function0;

public final class ButtonWidgetCall implements Function0 {

    public final int selector;

    public final ButtonWidget widget;

    public final ViewDimension dimension;

    public ButtonWidgetCall(ButtonWidget buttonWidget, ViewDimension viewDimension, int i) {
        this.selector = i;
        this.widget = buttonWidget;
        this.dimension = viewDimension;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ButtonWidget.e(this.widget, this.dimension);
            case 1:
                return ButtonWidget.g(this.widget, this.dimension);
            // Every selector other than 0 and 1, negatives included, calls ButtonWidget.c.
            default:
                return ButtonWidget.c(this.widget, this.dimension);
        }
    }
}
