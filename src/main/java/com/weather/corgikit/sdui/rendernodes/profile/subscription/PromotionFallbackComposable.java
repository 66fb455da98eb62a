/*
 * Renders one of two composables, both built from the same stored ResourceProvider. Variant 0
 * renders the promotion close icon, and every other variant renders the failed-to-load card. The
 * Composer and the Integer are passed straight through from the arguments of invoke.
 */
package com.weather.corgikit.sdui.rendernodes.profile.subscription;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.error.FailedToLoadCardKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class PromotionFallbackComposable implements Function2 {
    // Selects which composable this lambda invokes
    public final int variant;
    public final ResourceProvider resourceProvider;

    public PromotionFallbackComposable(int variant, ResourceProvider resourceProvider) {
        this.variant = variant;
        this.resourceProvider = resourceProvider;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        int variant = this.variant;
        ResourceProvider resourceProvider = this.resourceProvider;
        // Only variant 0 selects the close icon, so a value such as 1 or -1 falls through to the
        // failed-to-load card without any error.
        switch (variant) {
            case 0:
                return SpotifyPromotionModuleKt.invokeCloseIconContent(resourceProvider, composer, intValue);
            default:
                return FailedToLoadCardKt.recomposeFailedToLoadCard(resourceProvider, composer, intValue);
        }
    }
}
