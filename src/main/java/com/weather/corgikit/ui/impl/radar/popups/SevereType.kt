/*
 * Tells whether a severe card shows an outlook or an alert.
 */
package com.weather.corgikit.ui.impl.radar.popups

enum class SevereType {
    SEVERE_OUTLOOK,
    SEVERE_ALERT
}
