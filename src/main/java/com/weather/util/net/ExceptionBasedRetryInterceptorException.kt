/*
 * IOException that keeps its message and optional cause as readable properties.
 */
package com.weather.util.net

import java.io.IOException

data class ExceptionBasedRetryInterceptorException(
        val msg: String,
        val originalException: Throwable?
) : IOException(msg, originalException)
