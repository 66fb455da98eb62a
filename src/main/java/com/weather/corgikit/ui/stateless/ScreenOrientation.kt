package com.weather.corgikit.ui.stateless

/** The device's orientation as the UI sees it. */
enum class ScreenOrientation {
    Portrait,
    Landscape,
}
