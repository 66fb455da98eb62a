/*
 * Maps a single argument to a result by calling one of six fixed functions chosen by kind, so one
 * class can stand in for several Function1 lambdas. Kinds 0, 4 and the default take an AppState,
 * kind 1 takes an Integer, and kinds 2 and 3 take a Boolean.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class MappedStateFunction implements Function1 {
    public final int kind;

    public MappedStateFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Any kind outside 0 to 4, including negative values, reaches the default branch and the
        // SnowfallProbabilityViewModel selector.
        switch (this.kind) {
            case 0:
                return GraphWithInsightViewModel$onDataChanged$2.selectFromAppState((AppState) value);
            case 1:
                return ComposableSingletons$PrecipitationChartModuleKt.onIntValue((Integer) value);
            case 2:
                return ComposableSingletons$PrecipitationChartModuleKt.onBooleanValue((Boolean) value);
            case 3:
                return ComposableSingletons$SnowfallProbabilityModuleKt.onBooleanValue((Boolean) value);
            case 4:
                return PrecipitationChartViewModel.selectFromAppState((AppState) value);
            default:
                return SnowfallProbabilityViewModel.selectFromAppState((AppState) value);
        }
    }
}
