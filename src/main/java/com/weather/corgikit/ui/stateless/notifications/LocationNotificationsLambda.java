/*
 * Turns a two-argument Kotlin function call into a call to one of two header-background
 * composables, and the stored interval is passed first. A routeIndex of 0 selects the
 * location-alerts version, and every other value, negative ones included, selects the
 * notifications version.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared header-background lambda; routeIndex picks the screen.
public final class LocationNotificationsLambda implements Function2 {
    public final int routeIndex;
    public final long interval;

    public LocationNotificationsLambda(long j, int i) {
        this.routeIndex = i;
        this.interval = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.routeIndex) {
            case 0:
                return LocationAlertsScreenKt.headerBackgroundContent(this.interval, (Composer) obj, ((Number) obj2).intValue());
            default:
                return NotificationsScreenKt.headerBackgroundContent(this.interval, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
