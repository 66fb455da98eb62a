/*
 * Unchecked exception with only a message, used to report performance limits as crashes.
 */
package com.weather.Weather.metric.exceptions;

class PerformanceException extends RuntimeException {

    PerformanceException(String message) {
        super(message);
    }
}
