/*
 * Captures a float and a two-argument content function. On invoke it passes them, together with
 * the Composer and an int flag, to either a trip card helper or the nav bar region helper, chosen
 * by the branch fixed at construction.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;

import kotlin.jvm.functions.Function2;

public final class YouTabsFloatComposableLambda implements Function2 {
    public final Function2 content;
    public final float dimension;
    public final int branch;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Branch 0 goes to TravelTripCardKt. Every other value goes to NavBarRegionKt.
        switch (this.branch) {
            case 0:
                return TravelTripCardKt.tripCardFloatContent(this.dimension, this.content, (Composer) obj, ((Number) obj2).intValue());
            default:
                return NavBarRegionKt.navBarRegionContent(this.dimension, this.content, (Composer) obj, ((Number) obj2).intValue());
        }
    }

    public YouTabsFloatComposableLambda(float f, Function2 function2, int i) {
        this.branch = i;
        this.dimension = f;
        this.content = function2;
    }
}
