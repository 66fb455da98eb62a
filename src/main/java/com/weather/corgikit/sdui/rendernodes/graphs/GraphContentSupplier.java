/*
 * A no-argument supplier whose selector picks between two static producers: 0 calls
 * ComposableSingletons$PrecipitationChartModuleKt.a, and every other value calls
 * PrecipitationChartModuleKt.e, returning that result unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import kotlin.jvm.functions.Function0;

public final class GraphContentSupplier implements Function0 {
    public final int $function_selector;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$function_selector) {
            case 0:
                return ComposableSingletons$PrecipitationChartModuleKt.a();
            default:
                return PrecipitationChartModuleKt.e();
        }
    }

    public GraphContentSupplier(int selector) {
        this.$function_selector = selector;
    }
}
