/*
 * Each call allocates a fresh null-filled SunOverlay array, with one slot per flow in the array
 * captured at construction.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import kotlinx.coroutines.flow.Flow

/**
 * Creates an empty [SunOverlay] array sized to the number of combined flows.
 */
internal class DedicatedOverlayArrayFactory(
    private val flowArray: Array<Flow<*>>,
) : () -> Array<SunOverlay?> {
    override fun invoke(): Array<SunOverlay?> =
        arrayOfNulls<SunOverlay>(flowArray.size)
}
