/*
 * Exception thrown by validation checks, carrying the given reason as its message.
 */
package com.weather.util.validation

class ValidationException(reason: String): Exception(reason)
