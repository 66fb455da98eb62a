/*
 * Captures a token string and, when given an AppState, returns the result of applyNewToken for
 * that token and state. The same token is applied to whatever state each call supplies.
 */
package com.weather.Weather.push;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class NewTokenHandler implements Function1 {
    public final String token;

    public NewTokenHandler(String token) {
        this.token = token;
    }

    @Override
    public final Object invoke(Object appState) {
        return WeatherMessagingService$onNewToken$1.applyNewToken(this.token, (AppState) appState);
    }
}
