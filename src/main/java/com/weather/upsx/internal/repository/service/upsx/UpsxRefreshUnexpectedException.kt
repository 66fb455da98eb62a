/*
 * Exception for an unexpected throwable during token refresh, kept as the cause.
 */
package com.weather.upsx.internal.repository.service.upsx

internal class UpsxRefreshUnexpectedException(cause: Throwable)
    : Exception("UPSX refresh token request threw an unexpected exception", cause)
