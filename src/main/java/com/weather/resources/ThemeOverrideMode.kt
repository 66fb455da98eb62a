/*
 * Three theme choices: follow the system, or force dark or light.
 */
package com.weather.resources

enum class ThemeOverrideMode {
    System,
    ForceDark,
    ForceLight
}
