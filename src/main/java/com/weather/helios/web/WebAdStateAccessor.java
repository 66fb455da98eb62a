/*
 * Wraps a Compose State so a reader can be passed around as a Function0. Kind 0 reads the visible
 * state, 1 the ready state, and any other kind the height state, each through WebAdViewComposeKt
 * on every call.
 */
package com.weather.helios.web;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class WebAdStateAccessor implements Function0 {
    public final State state;
    public final int kind;

    public WebAdStateAccessor(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WebAdViewComposeKt.readVisibleState(this.state);
            case 1:
                return WebAdViewComposeKt.readReadyState(this.state);
            default:
                return WebAdViewComposeKt.readHeightState(this.state);
        }
    }
}
