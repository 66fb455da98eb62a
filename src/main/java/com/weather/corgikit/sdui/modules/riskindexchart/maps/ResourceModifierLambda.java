/*
 * Holds a ResourceProvider as a Function3 over a Modifier, a Composer and an Integer. It forwards
 * all four to breathingMapResourceContent for variant 0 and to animationControlContent for every
 * other value.
 */
package com.weather.corgikit.sdui.modules.riskindexchart.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.utils.AnimationControlKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function3;

public final class ResourceModifierLambda implements Function3 {
    // Selects which composable invoke forwards the captured provider to.
    public final int variant;
    /**
     * Unlike the other classes here, variant is the first parameter, and the provider is the only
     * captured value.
     */
    public ResourceModifierLambda(int variant, ResourceProvider resourceProvider) {
        this.variant = variant;
        this.resourceProvider = resourceProvider;
    }

    public final ResourceProvider resourceProvider;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return BreathingMapKt.breathingMapResourceContent(this.resourceProvider, (Modifier) obj, (Composer) obj2, (Integer) obj3);
            default:
                return AnimationControlKt.animationControlContent(this.resourceProvider, (Modifier) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
