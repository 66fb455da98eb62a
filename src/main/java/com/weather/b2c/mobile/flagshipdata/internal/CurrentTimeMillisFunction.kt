/*
 * Wraps currentTimeMillis as a single shared () -> Long function object.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.currentTimeMillis

internal object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = currentTimeMillis()
}
