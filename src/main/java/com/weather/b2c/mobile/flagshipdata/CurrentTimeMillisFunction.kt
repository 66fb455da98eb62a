/*
 * Invoking it returns the current time in milliseconds from the data-access core's
 * currentTimeMillis.
 */
package com.weather.b2c.mobile.flagshipdata

/**
 * @suppress Internal helper.
 */
internal object CurrentTimeMillisFunction {
  operator fun invoke(): Long = com.weather.b2c.mobile.dal.core.currentTimeMillis()
}
