/*
 * Pairs a ResourceProvider with a String and forwards them, together with the Composer and the
 * unboxed int from invoke, to one of three static functions. Selector 0 goes to SunMoonModuleKt.d,
 * 1 to InsightModuleShimmerKt.d, and any other value to NavItemsKt.o.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.insight.InsightModuleShimmerKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class ResourceComposable implements Function2 {
    public final int $function_selector;
    public final ResourceProvider $resourceProvider;
    public final String $condition;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The selector is final, so an instance always calls through the same target. Switching
        // targets requires a new instance.
        switch (this.$function_selector) {
            case 0:
                return SunMoonModuleKt.d(this.$resourceProvider, this.$condition, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return InsightModuleShimmerKt.d(this.$resourceProvider, this.$condition, (Composer) p1, ((Integer) p2).intValue());
            default:
                return NavItemsKt.o(this.$resourceProvider, this.$condition, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    public ResourceComposable(ResourceProvider resourceProvider, String condition, int selector) {
        this.$function_selector = selector;
        this.$resourceProvider = resourceProvider;
        this.$condition = condition;
    }
}
