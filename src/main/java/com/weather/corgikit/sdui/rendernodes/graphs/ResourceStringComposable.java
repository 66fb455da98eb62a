/*
 * Holds a ResourceProvider and a string and, when invoked with a Composer and an integer, hands
 * them to one of three resourceTextContent functions chosen by kind. One class therefore serves
 * the sun-moon module, the insight shimmer and the nav items, each instance with its own captured
 * pair.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.insight.InsightModuleShimmerKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class ResourceStringComposable implements Function2 {
    public final int kind;
    public final ResourceProvider resourceProvider;
    public final String text;

    public ResourceStringComposable(ResourceProvider resourceProvider, String text, int kind) {
        this.kind = kind;
        this.resourceProvider = resourceProvider;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 goes to SunMoonModuleKt, kind 1 to InsightModuleShimmerKt, and every other value
        // to NavItemsKt. The second argument must be an Integer because it is unboxed with
        // intValue before the call.
        switch (this.kind) {
            case 0:
                return SunMoonModuleKt.resourceTextContent(this.resourceProvider, this.text, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return InsightModuleShimmerKt.resourceTextContent(this.resourceProvider, this.text, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return NavItemsKt.resourceTextContent(this.resourceProvider, this.text, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
