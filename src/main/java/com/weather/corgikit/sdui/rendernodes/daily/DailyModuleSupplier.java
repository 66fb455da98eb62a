/*
 * Returns, with no arguments, the result of one of thirteen parameterless functions from the daily
 * module files, chosen by the int given at construction.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import kotlin.jvm.functions.Function0;

public final class DailyModuleSupplier implements Function0 {

    /**
     * Selector read on every invoke: 0 to 11 pick a named function. Any other value, including
     * negative ones, returns the result of DynamicDailyDetailModuleKt.alwaysTrue().
     */
    public final int arg0;

    public DailyModuleSupplier(int arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object invoke() {
        switch (arg0) {
            case 0:
                return DailyAdInsightModuleKt.emptyAdInsightAction();
            case 1:
                return DailyForecastInsightModuleKt.forecastInsightActionOne();
            case 2:
                return DailyForecastInsightModuleKt.forecastInsightActionTwo();
            case 3:
                return DailyForecastInsightModuleKt.forecastInsightActionThree();
            case 4:
                return DailyForecastInsightModuleKt.forecastInsightActionFour();
            case 5:
                return DailyHeaderModuleKt.emptyHeaderAction();
            // Cases 6 to 9 do not follow the One, Two, Three, Four order of the names; for
            // example, 6 returns forecastPreviewActionFour. Match a value by its case, not by its
            // place in the name.
            case 6:
                return DailyHeaderModuleKt.forecastPreviewActionFour();
            case 7:
                return DailyHeaderModuleKt.forecastPreviewActionTwo();
            case 8:
                return DailyHeaderModuleKt.forecastPreviewActionOne();
            case 9:
                return DailyHeaderModuleKt.forecastPreviewActionThree();
            case 10:
                return DailyMosquitoModuleKt.mosquitoActionOne();
            case 11:
                return DailyMosquitoModuleKt.mosquitoActionTwo();
            default:
                return DynamicDailyDetailModuleKt.alwaysTrue();
        }
    }
}
