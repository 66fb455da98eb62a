/*
 * Restarts one of two notification screens, picked by kind, with arguments captured at
 * construction. The data, content, modifier, state, three colours and two bit masks stay fixed.
 * The Composer and Integer arrive with each call.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NotificationScreenInvoker implements Function2<Object, Integer, Object> {

    public final int kind;

    public final Object data;

    public final Function3 content;

    public final Modifier modifier;

    public final HomeScreenState state;

    public final long colorLight;

    public final long colorDark;

    public final long colorAccent;

    /**
     * Passed unchanged to both restart functions, ahead of the per-call Composer and Integer.
     */
    public final int changedBits;

    public final int defaultBits;

    public NotificationScreenInvoker(final Object data, final Function3 content, final Modifier modifier, final HomeScreenState state, final long colorLight, final long colorDark, final long colorAccent, final int changedBits, final int defaultBits, final int kind) {
        this.kind = kind;
        this.data = data;
        this.content = content;
        this.modifier = modifier;
        this.state = state;
        this.colorLight = colorLight;
        this.colorDark = colorDark;
        this.colorAccent = colorAccent;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Unboxes obj with (int), so a null Integer throws NullPointerException. data must match the
     * branch: NotificationsScreenData for the default, LocationAlertsScreenData for kind 0.
     */
    public final Object invoke(final Object o, final Integer obj) {
        switch (this.kind) {
            default: {
                return NotificationsScreenKt.restartNotificationsScreen((NotificationsScreenData)this.data, this.content, this.modifier, this.state, this.colorLight, this.colorDark, this.colorAccent, this.changedBits, this.defaultBits, (Composer)o, (int)obj);
            }
            case 0: {
                return LocationAlertsScreenKt.restartLocationAlertsScreen((LocationAlertsScreenData)this.data, this.content, this.modifier, this.state, this.colorLight, this.colorDark, this.colorAccent, this.changedBits, this.defaultBits, (Composer)o, (int)obj);
            }
        }
    }
}
