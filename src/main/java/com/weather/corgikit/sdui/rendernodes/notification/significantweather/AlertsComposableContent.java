/*
 * Composable lambda that draws the alerts modal header (index 0) or its body (any other index). It
 * is invoked with a Composer and an Integer and forwards both unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.notification.significantweather;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AlertsComposableContent implements Function2 {
    public final int index;

    public AlertsComposableContent(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                // obj2 must be a non-null Integer, because intValue() on null throws
                // NullPointerException.
                return ComposableSingletons$SignificantWeatherAlertsModalKt.headerContent((Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposableSingletons$SignificantWeatherAlertsModalKt.bodyContent((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
