/*
 * Binds an ImageWidget and a ViewDimension to a selector and defers one of five static ImageWidget
 * helpers that take both; the same references stored at construction are passed on every invoke,
 * and the selector alone chooses the helper.
 */
package valvavo;

import com.moengage.core.internal.model.ViewDimension;
import com.moengage.inapp.internal.engine.builder.widgets.ImageWidget;

import kotlin.jvm.functions.Function0;

public final class ImageDimensionCall implements Function0 {

    public final int selector;

    public final ImageWidget widget;

    public final ViewDimension dimension;

    public ImageDimensionCall(ImageWidget imageWidget, ViewDimension viewDimension, int i) {
        this.selector = i;
        this.widget = imageWidget;
        this.dimension = viewDimension;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ImageWidget.d(this.widget, this.dimension);
            case 1:
                return ImageWidget.b(this.widget, this.dimension);
            case 2:
                return ImageWidget.g(this.widget, this.dimension);
            case 3:
                return ImageWidget.j(this.widget, this.dimension);
            // Selector 4 and any value outside 0 to 3 call n.
            default:
                return ImageWidget.n(this.widget, this.dimension);
        }
    }
}
