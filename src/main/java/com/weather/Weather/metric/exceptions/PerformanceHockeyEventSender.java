/*
 * Sends one HockeyApp metrics event right away, with properties and measurements, through a
 * freshly built limit-reached handler.
 */
package com.weather.Weather.metric.exceptions;

import java.util.Map;

public class PerformanceHockeyEventSender {

    public static void send(String message, Map<String, String> properties, Map<String, Double> measurements) {
        new SendHockeyEventWhenLimitReachedHandler(message).boom(properties, measurements);
    }
}
