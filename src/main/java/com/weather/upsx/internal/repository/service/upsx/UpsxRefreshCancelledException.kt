/*
 * Exception for a token refresh cancelled mid-flight, keeping the original cause.
 */
package com.weather.upsx.internal.repository.service.upsx

internal class UpsxRefreshCancelledException(cause: Throwable)
    : Exception("UPSX refresh token request was cancelled mid-flight", cause)
