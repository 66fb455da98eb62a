/*
 * Packs five one-argument callbacks into one class. The index fixed at construction picks the
 * static target that invoke forwards its argument to, and that target's result is returned
 * unchanged. Index 0 expects a DisposableEffectScope, and every other index expects a
 * HealthFactorItem.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class HealthFactorItemLambda implements Function1 {
    public final int index;

    public HealthFactorItemLambda(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any index other than 0 through 3, negatives included, falls to the forecast target; for
        // example, index 7 calls ignoreTapOnForecastFactors. A wrong argument type fails with
        // ClassCastException only when invoke runs.
        switch (this.index) {
            case 0:
                return HealthAndSafetyFactorsModuleKt$HealthAndSafetyFactorsModule$4$1$1$1.createDisposableEffect((DisposableEffectScope) obj);
            case 1:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.ignoreTapOnPreviewFactors((HealthFactorItem) obj);
            case 2:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.ignoreTapOnHighRiskFactors((HealthFactorItem) obj);
            case 3:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.ignoreTapOnOutdoorFactors((HealthFactorItem) obj);
            default:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.ignoreTapOnForecastFactors((HealthFactorItem) obj);
        }
    }
}
