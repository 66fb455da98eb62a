/*
 * Defers a dependency lookup on a WeatherMessagingService. The service is captured now, and
 * WeatherMessagingService.resolveDependency runs on it only when invoke is called, with each call
 * repeating the lookup.
 */
package com.weather.Weather.push;

import kotlin.jvm.functions.Function0;

public final class MessagingServiceInvoker implements Function0 {
    public final WeatherMessagingService service;

    public MessagingServiceInvoker(WeatherMessagingService weatherMessagingService) {
        this.service = weatherMessagingService;
    }

    @Override
    public final Object invoke() {
        return WeatherMessagingService.resolveDependency(this.service);
    }
}
