/*
 * Exception for a failed token refresh, carrying the failure detail in its message.
 */
package com.weather.upsx.internal.repository.service.upsx

internal class UpsxRefreshFailedException(errorDetail: String)
    : Exception("UPSX refresh token request failed: $errorDetail")
