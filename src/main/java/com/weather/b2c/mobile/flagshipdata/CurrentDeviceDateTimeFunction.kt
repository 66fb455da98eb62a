/*
 * Invoking it returns the device's current local date and time from currentDeviceDateTime.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.datetime.LocalDateTime

/**
 * @suppress Internal helper.
 */
internal object CurrentDeviceDateTimeFunction {
  operator fun invoke(): LocalDateTime = currentDeviceDateTime()
}
