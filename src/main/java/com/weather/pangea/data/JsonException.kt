package com.weather.pangea.data

/**
 * Thrown when JSON cannot be parsed or does not have the shape that is expected of it.
 */
public class JsonException(message: String, cause: Throwable? = null) : Exception(message, cause)
