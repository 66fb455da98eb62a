/*
 * Decides where the radar sits for a window. radarSlot is the single left-pane test, and both
 * hasRadarLeftPane and radarPlacement go through it, so changing its rule changes both. JvmName
 * fixes the Java-facing class name of these top-level functions.
 */
@file:JvmName("RadarSlotKt")

package com.weather.corgikit.ui.impl.radar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.AppState
import com.weather.corgikit.ui.stateless.FormFactor
import com.weather.corgikit.ui.stateless.landingpage.hasTabletLeftPane
import com.weather.corgikit.ui.stateless.radar.RadarLayout

/**
 * True when the radar sits in the wide-tablet left pane, resolved through
 * [radarSlot] from the device class and screen width.
 */
fun AppState.hasRadarLeftPane(): Boolean {
    // Any device class other than Tablet is treated as a phone.
    val formFactor = if (deviceClass == AppState.DeviceClass.Tablet) FormFactor.Tablet else FormFactor.Phone
    // The screenWidth number is wrapped as a Dp as is, with no unit conversion.
    val windowWidth = Dp(screenWidth.toFloat())
    return radarSlot(formFactor, windowWidth) == RadarSlot.LeftPane
}

/**
 * Maps the form factor and window width to the in-page [RadarPlacement]:
 * - [RadarSlot.LeftPane] (wide tablet) → [RadarLayout.LeftPane].
 * - A tablet at least 600dp wide → [RadarLayout.SmallTablet].
 * - Otherwise → [RadarLayout.Phone].
 */
fun radarPlacement(
    formFactor: FormFactor,
    windowWidth: Dp,
): RadarPlacement {
    val layout =
        when {
            // This is checked first, so a tablet wide enough for the left pane never gets
            // SmallTablet.
            radarSlot(formFactor, windowWidth) == RadarSlot.LeftPane -> RadarLayout.LeftPane
            // Example: a tablet at 650dp with no left pane gets SmallTablet, and at 599dp it gets
            // Phone.
            formFactor == FormFactor.Tablet && windowWidth >= 600.dp -> RadarLayout.SmallTablet
            else -> RadarLayout.Phone
        }
    return RadarPlacement(layout)
}

/**
 * Only tablets can get LeftPane; a phone gets Tab at any width, and the width threshold lives in
 * hasTabletLeftPane.
 */
fun radarSlot(
    formFactor: FormFactor,
    windowWidth: Dp,
): RadarSlot =
    if (formFactor == FormFactor.Tablet && hasTabletLeftPane(windowWidth)) {
        RadarSlot.LeftPane
    } else {
        RadarSlot.Tab
    }
