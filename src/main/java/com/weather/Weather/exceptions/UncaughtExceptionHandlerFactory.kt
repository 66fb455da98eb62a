/*
 * Creates a handler that can wrap an existing uncaught-exception handler, which may be null.
 */
package com.weather.Weather.exceptions

interface UncaughtExceptionHandlerFactory {
    fun create(handler: Thread.UncaughtExceptionHandler?): Thread.UncaughtExceptionHandler
}
