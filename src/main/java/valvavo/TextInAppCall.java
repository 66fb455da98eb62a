/*
 * Pairs a TextWidget with an InAppWidget and defers one of two static TextWidget helpers behind
 * Function0; the selector given at construction decides which helper every invoke runs.
 */
package valvavo;

import com.moengage.inapp.internal.engine.builder.widgets.TextWidget;
import com.moengage.inapp.internal.model.InAppWidget;

import kotlin.jvm.functions.Function0;

public final class TextInAppCall implements Function0 {

    public final int selector;

    public final TextWidget widget;

    public final InAppWidget inAppWidget;

    public TextInAppCall(TextWidget textWidget, InAppWidget inAppWidget, int i) {
        this.selector = i;
        this.widget = textWidget;
        this.inAppWidget = inAppWidget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return TextWidget.b(this.widget, this.inAppWidget);
            // Only selector 0 calls b; every other value calls c.
            default:
                return TextWidget.c(this.widget, this.inAppWidget);
        }
    }
}
