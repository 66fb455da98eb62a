/*
 * Each page carries two tablet flags: whether it joins the split layout and, if so, whether it
 * sits in the right pane.
 */
package com.weather.corgikit.ui

/** Identifies the native pages rendered by the application, plus the SDUI page for rendering layouts delivered from the SDUI service. */
enum class NativePage(val isInTabletSplit: Boolean, val isPlacedInTabletRightPane: Boolean) {
    Splash(isInTabletSplit = false, isPlacedInTabletRightPane = false),
    Onboarding(isInTabletSplit = false, isPlacedInTabletRightPane = false),
    /**
     * Landing joins the split without taking the right pane.
     */
    Landing(isInTabletSplit = true, isPlacedInTabletRightPane = false),
    Radar(isInTabletSplit = true, isPlacedInTabletRightPane = true),
    SduiPage(isInTabletSplit = true, isPlacedInTabletRightPane = true),
}
