package com.weather.pangea;

/**
 * An exception thrown when initialization fails.
 */
public class InitializationException extends Exception {

    /**
     * Keeps the cause so the underlying failure stays in the stack trace.
     */
    public InitializationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
