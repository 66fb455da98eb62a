/*
 * Binds a TextWidget and a ViewDimension to a selector so one of three static TextWidget helpers
 * that take both can run later through invoke, which returns that helper's result as an Object.
 */
package valvavo;

import com.moengage.core.internal.model.ViewDimension;
import com.moengage.inapp.internal.engine.builder.widgets.TextWidget;

import kotlin.jvm.functions.Function0;

public final class TextDimensionCall implements Function0 {

    public final int selector;

    public final TextWidget widget;

    public final ViewDimension dimension;

    public TextDimensionCall(TextWidget textWidget, ViewDimension viewDimension, int i) {
        this.selector = i;
        this.widget = textWidget;
        this.dimension = viewDimension;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return TextWidget.d(this.widget, this.dimension);
            case 1:
                return TextWidget.e(this.widget, this.dimension);
            // Every selector other than 0 and 1, negatives included, calls a.
            default:
                return TextWidget.a(this.widget, this.dimension);
        }
    }
}
