/*
 * A single-argument mapper whose selector picks one of eight static functions, each expecting its
 * own input type: AppState, Integer, Boolean or FeatureFlagsConfig. The caller must pass the type
 * that matches the selector, because the cast happens only inside the chosen branch.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;

import kotlin.jvm.functions.Function1;

public final class StateMapperFunction implements Function1 {
    public final int $function_selector;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.$function_selector) {
            case 0:
                return GraphWithInsightViewModel$onDataChanged$2.viewedLocationOf((AppState) p1);
            case 1:
                return ComposableSingletons$PrecipitationChartModuleKt.d((Integer) p1);
            case 2:
                return ComposableSingletons$PrecipitationChartModuleKt.b((Boolean) p1);
            case 3:
                return ComposableSingletons$SnowfallProbabilityModuleKt.b((Boolean) p1);
            case 4:
                return TrendingConditionsGraphModuleKt.b((AppState) p1);
            case 5:
                return TrendingConditionsGraphModuleKt.o((FeatureFlagsConfig) p1);
            case 6:
                return TrendingConditionsGraphModuleKt.q((AppState) p1);
            // Selector 7 and every value outside 0 to 6 land here, so an unexpected selector still
            // expects an AppState and throws ClassCastException otherwise.
            default:
                return TrendingConditionsGraphModuleKt.t((AppState) p1);
        }
    }

    public StateMapperFunction(int selector) {
        this.$function_selector = selector;
    }
}
