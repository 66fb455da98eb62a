/*
 * Exception naming the rejected field, with the reason as its message.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

public class WireShapeException(
    public val field: String,
    reason: String,
) : Exception(reason)
