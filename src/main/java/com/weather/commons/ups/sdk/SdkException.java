/*
 * Abstract base for SDK exceptions, built with both a message and a cause.
 */
package com.weather.commons.ups.sdk;

public abstract class SdkException extends Exception {
    public SdkException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
