/*
 * Maps one argument to a value through one of seven functions chosen by arity. The expected
 * argument type changes with the selector, so callers must pair the two correctly.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;

import kotlin.jvm.functions.Function1;

public final class DailyDataMapper implements Function1 {

    public final int arity;

    public DailyDataMapper(int arity) {
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object p0) {
        // Cases 0 to 2 expect an AppState, 3 to 5 an Integer, and any other value a
        // FeatureFlagsConfig. For example, arity 4 with an AppState argument throws
        // ClassCastException.
        switch (arity) {
            case 0:
                return DailyAdInsightViewModel$onDataChanged$1.appStateSelectorOne((AppState) p0);
            case 1:
                return DailyAdInsightViewModel$onDataChanged$1.appStateSelectorTwo((AppState) p0);
            case 2:
                return DailyAdInsightViewModel$onDataChanged$1.appStateSelectorThree((AppState) p0);
            case 3:
                return ComposableSingletons$DailyForecastInsightModuleKt.forecastInsightContentAt((Integer) p0);
            case 4:
                return ComposableSingletons$DailyHeaderModuleKt.headerContentAt((Integer) p0);
            case 5:
                return ComposableSingletons$DailyHeaderModuleKt.headerContentKeyAt((Integer) p0);
            default:
                return DailyHeaderModuleKt.isHeaderEnabled((FeatureFlagsConfig) p0);
        }
    }
}
