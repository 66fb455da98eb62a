package com.weather.dal2.exceptions;

/** A failure of the data access layer: a request that could not be made or answered. */
public class DalException extends Exception {

    public DalException(String message) {
        super(message);
    }

    public DalException(String message, Throwable cause) {
        super(message, cause);
    }
}
