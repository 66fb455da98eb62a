package com.weather.b2c.mobile.flagshipdata.internal

/** A non-success HTTP status from the static file request. */
internal class StaticFileHttpException(val code: Int) : Exception("HTTP $code")
