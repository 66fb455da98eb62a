/*
 * Binds a WidgetBuilder and an InAppWidget into a Kotlin no-argument function, so a deferred call
 * can be built for one specific widget. The index chosen at construction selects between two
 * static routines, and both receive the builder and the widget.
 */
package dispatch.inapp;

import com.moengage.inapp.internal.engine.builder.WidgetBuilder;
import com.moengage.inapp.internal.model.InAppWidget;

import kotlin.jvm.functions.Function0;

public final class InAppWidgetSupplier implements Function0 {
    public final InAppWidget widget;
    public final int index;
    public final WidgetBuilder builder;

    public InAppWidgetSupplier(WidgetBuilder widgetBuilder, InAppWidget inAppWidget, int i) {
        index = i;
        this.builder = widgetBuilder;
        this.widget = inAppWidget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 selects e; all other values select a.
        switch (this.index) {
            case 0:
                return WidgetBuilder.e(this.builder, this.widget);
            default:
                return WidgetBuilder.a(this.builder, this.widget);
        }
    }
}
