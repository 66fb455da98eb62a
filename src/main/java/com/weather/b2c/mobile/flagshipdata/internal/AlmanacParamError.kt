package com.weather.b2c.mobile.flagshipdata.internal

/** An invalid parameter [field], with [reason] as the message. */
internal class AlmanacParamError(val field: String, val reason: String) : Exception(reason)
