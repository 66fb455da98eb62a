/*
 * Zero-argument supplier picked by index: 0 returns the alerts modal's emptyAction result, and any
 * other value returns SignificantWeatherAlertsViewModel.createDefault(). No state beyond index is
 * held, so instances with equal index behave the same.
 */
package com.weather.corgikit.sdui.rendernodes.notification.significantweather;

import kotlin.jvm.functions.Function0;

public final class AlertsSupplier implements Function0 {
    public final int index;

    public AlertsSupplier(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ComposableSingletons$SignificantWeatherAlertsModalKt.emptyAction();
            default:
                return SignificantWeatherAlertsViewModel.createDefault();
        }
    }
}
