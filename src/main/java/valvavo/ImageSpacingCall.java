/*
 * Defers one of two static ImageWidget helpers that take the widget and a Spacing; both are stored
 * with a selector at construction, so the helper can later run as a no-argument Kotlin function.
 */
package valvavo;

import com.moengage.inapp.internal.engine.builder.widgets.ImageWidget;
import com.moengage.inapp.internal.model.Spacing;

import kotlin.jvm.functions.Function0;

public final class ImageSpacingCall implements Function0 {

    public final int selector;

    public final ImageWidget widget;

    public final Spacing spacing;

    public ImageSpacingCall(ImageWidget imageWidget, Spacing spacing, int i) {
        this.selector = i;
        this.widget = imageWidget;
        this.spacing = spacing;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ImageWidget.m(this.widget, this.spacing);
            // Any selector but 0 calls p.
            default:
                return ImageWidget.p(this.widget, this.spacing);
        }
    }
}
