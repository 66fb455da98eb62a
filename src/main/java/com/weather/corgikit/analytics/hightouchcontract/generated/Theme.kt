/*
 * Maps each theme setting to the lowercase string held in its wire value.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * Theme setting
 */
public enum class Theme(public val wire: String) {
    Light("light"),
    Dark("dark"),
    Retro("retro"),
    Other("other"),
}
