package com.weather.pangea.dal;

/**
 * Thrown when data read from a server does not have the form that Pangea expects.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
