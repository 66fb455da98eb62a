/*
 * Wraps a WidgetBuilder so that one of two of its static routines can be passed as a Kotlin
 * Function0. Index 0 runs b and any other index runs c, each with the stored builder as its only
 * argument.
 */
package dispatch.inapp;

import com.moengage.inapp.internal.engine.builder.WidgetBuilder;

import kotlin.jvm.functions.Function0;

public final class WidgetBuilderSupplier implements Function0 {
    public final int index;
    public final WidgetBuilder builder;

    public WidgetBuilderSupplier(WidgetBuilder widgetBuilder, int i) {
        index = i;
        this.builder = widgetBuilder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return WidgetBuilder.b(this.builder);
            default:
                return WidgetBuilder.c(this.builder);
        }
    }
}
