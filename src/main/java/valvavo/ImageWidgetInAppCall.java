/*
 * Pairs an ImageWidget with an InAppWidget and defers one of two static ImageWidget helpers behind
 * Function0, so the work can be handed to code that only knows how to call invoke.
 */
package valvavo;

import com.moengage.inapp.internal.engine.builder.widgets.ImageWidget;
import com.moengage.inapp.internal.model.InAppWidget;

import kotlin.jvm.functions.Function0;

public final class ImageWidgetInAppCall implements Function0 {

    public final int selector;

    public final ImageWidget widget;

    public final InAppWidget inAppWidget;

    public ImageWidgetInAppCall(ImageWidget imageWidget, InAppWidget inAppWidget, int i) {
        this.selector = i;
        this.widget = imageWidget;
        this.inAppWidget = inAppWidget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ImageWidget.e(this.widget, this.inAppWidget);
            // Every selector except 0 calls h.
            default:
                return ImageWidget.h(this.widget, this.inAppWidget);
        }
    }
}
