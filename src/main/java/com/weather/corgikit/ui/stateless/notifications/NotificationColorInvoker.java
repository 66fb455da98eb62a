/*
 * Restarts the background of either the notifications screen or the location alerts screen, chosen
 * by kind. It passes the captured colour together with the Composer and Integer given at call
 * time. Kind 0 picks location alerts; any other value picks notifications.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NotificationColorInvoker implements Function2<Object, Integer, Object> {

    public final int kind;

    public final long color;

    public NotificationColorInvoker(final long color, final int kind) {
        this.kind = kind;
        this.color = color;
    }

    /**
     * Unboxing obj throws NullPointerException on null before either restart runs.
     */
    public final Object invoke(final Object o, final Integer obj) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        final int intValue = (int)obj;
        switch (kind) {
            default: {
                return NotificationsScreenKt.restartNotificationsBackground(this.color, composer, intValue);
            }
            case 0: {
                return LocationAlertsScreenKt.restartLocationAlertsBackground(this.color, composer, intValue);
            }
        }
    }
}
