package com.weather.util.config;

/** A configuration (feature settings, remote config) that is missing or can't be read. */
public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
