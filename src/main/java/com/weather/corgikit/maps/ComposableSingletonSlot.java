/*
 * Exposes composable content blocks as Kotlin Function3 values that take a scope, the Composer and
 * an integer flag word, with the variant picking the target. invoke unboxes the third argument and
 * casts the first to the scope type the target needs: a lazy list item, a slider state or an
 * animated visibility scope. It then forwards all three.
 */
package com.weather.corgikit.maps;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletonSlot implements Function3 {
    // Selects which composable content the lambda forwards to.
    public final int variant;

    public ComposableSingletonSlot(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object forceArg) {
        Composer composer = (Composer) composerArg;
        // The flag word must arrive as a non-null Integer. A null throws NullPointerException on
        // unboxing, and any other type throws ClassCastException.
        int force = ((Integer) forceArg).intValue();
        switch (this.variant) {
            case 0:
                return ComposableSingletons$ConsolidatedMapMenuKt.lazyItemPlaceholder((LazyItemScope) scopeArg, composer, force);
            case 1:
                return ComposableSingletons$ConsolidatedMapMenuKt.sliderThumbContent((SliderState) scopeArg, composer, force);
            case 2:
                return ComposableSingletons$ConsolidatedMapMenuKt.sliderTrackContent((SliderState) scopeArg, composer, force);
            // Variant 3 and any other unmatched value render the animated legend content, so the
            // scope must then be an AnimatedVisibilityScope.
            default:
                return ComposableSingletons$RadarLegendKt.animatedRadarLegendContent((AnimatedVisibilityScope) scopeArg, composer, force);
        }
    }
}
