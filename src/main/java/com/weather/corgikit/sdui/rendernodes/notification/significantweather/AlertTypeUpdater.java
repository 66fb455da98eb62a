/*
 * Stateless Function1 that casts its argument to AppState and returns selectFromAppState applied
 * to it; any other argument type throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.notification.significantweather;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AlertTypeUpdater implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SignificantWeatherAlertsViewModel$updateAlertType$1$job$1.selectFromAppState((AppState) obj);
    }
}
