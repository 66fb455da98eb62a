package com.weather.b2c.mobile.flagshipdata.repository

/**
 * Signals that a request did not complete within its timeout.
 *
 * @property afterMillis The timeout that elapsed
 */
public class RequestTimeoutException(
    public val afterMillis: Long,
) : Exception("Request timed out after ${afterMillis}ms")
