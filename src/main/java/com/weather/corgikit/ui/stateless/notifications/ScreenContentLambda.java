/*
 * Builds the body of either the location-alerts screen or the notifications screen as a Function2
 * that holds every input except the Composer and the trailing int. The content object, a
 * Function3, a Modifier, a HomeScreenState, three longs and two ints are captured at construction.
 * On each invoke they are passed in that same order, with the Composer and the unboxed int
 * appended at the end.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared screen-content lambda; tertiaryColor picks the screen (0: location alerts, else notifications).
public final class ScreenContentLambda implements Function2 {
    public final int tertiaryColor;
    /**
     * Its type depends on tertiaryColor: LocationAlertsScreenData for 0 and
     * NotificationsScreenData otherwise. Nothing checks this except the cast in invoke.
     */
    public final Object content;
    public final Function3 state;
    public final Modifier data;
    public final HomeScreenState extraMask;
    public final long primaryColor;
    public final long secondaryColor;
    public final long mask;
    public final int CustomAccuracyAppInfo;
    public final int daysValue;

    /**
     * The last int parameter becomes tertiaryColor, the case selector. Only i and i2 reach the
     * target, as its two int parameters before the Composer.
     */
    public ScreenContentLambda(Object obj, Function3 function3, Modifier modifier, HomeScreenState homeScreenState, long j, long j2, long j3, int i, int i2, int i3) {
        this.tertiaryColor = i3;
        this.content = obj;
        this.state = function3;
        this.data = modifier;
        this.extraMask = homeScreenState;
        this.primaryColor = j;
        this.secondaryColor = j2;
        this.mask = j3;
        this.CustomAccuracyAppInfo = i;
        this.daysValue = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tertiaryColor) {
            case 0: {
                // Throws ClassCastException here if tertiaryColor is 0 but content was built as
                // NotificationsScreenData. A null content passes the cast.
                LocationAlertsScreenData locationAlertsScreenData = (LocationAlertsScreenData) this.content;
                return LocationAlertsScreenKt.locationAlertsScreenContent(locationAlertsScreenData, this.state, this.data, this.extraMask, this.primaryColor, this.secondaryColor, this.mask, this.CustomAccuracyAppInfo, this.daysValue, (Composer) obj, ((Number) obj2).intValue());
            }
            default: {
                NotificationsScreenData notificationsScreenData = (NotificationsScreenData) this.content;
                return NotificationsScreenKt.notificationsScreenContent(notificationsScreenData, this.state, this.data, this.extraMask, this.primaryColor, this.secondaryColor, this.mask, this.CustomAccuracyAppInfo, this.daysValue, (Composer) obj, ((Number) obj2).intValue());
            }
        }
    }
}
