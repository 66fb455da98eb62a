/*
 * Pairs an integer key with a label, which toString returns, or empty text when null.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime

data class Time(
    val key: Int,
    val description: String?
) {
    override fun toString(): String = description ?: ""
}
