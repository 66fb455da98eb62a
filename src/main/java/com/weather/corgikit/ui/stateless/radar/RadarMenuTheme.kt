/*
 * Three themes, which exhaustive when expressions over this type must each handle.
 */
package com.weather.corgikit.ui.stateless.radar

/**
 * Visual theme for the radar menu.
 */
public enum class RadarMenuTheme {
    Light,
    Dark,
    Satellite,
}
