/*
 * Defers one of seven static ImageWidget helpers that take only the widget; the selector fixed at
 * construction picks the helper, and invoke returns that helper's result as an Object.
 */
package valvavo;

import com.moengage.inapp.internal.engine.builder.widgets.ImageWidget;

import kotlin.jvm.functions.Function0;

public final class ImageWidgetCall implements Function0 {

    public final int selector;

    public final ImageWidget widget;

    public ImageWidgetCall(ImageWidget imageWidget, int i) {
        this.selector = i;
        this.widget = imageWidget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 5 each map to one helper; any value from 6 up, or below 0, reaches f.
        switch (this.selector) {
            case 0:
                return ImageWidget.o(this.widget);
            case 1:
                return ImageWidget.q(this.widget);
            case 2:
                return ImageWidget.l(this.widget);
            case 3:
                return ImageWidget.i(this.widget);
            case 4:
                return ImageWidget.c(this.widget);
            case 5:
                return ImageWidget.a(this.widget);
            default:
                return ImageWidget.f(this.widget);
        }
    }
}
