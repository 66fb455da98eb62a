/*
 * Pairs each widget size with its sent text, e.g. V4x1 sends "4x1".
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * Size of widget
 */
enum class WidgetSize(val wire: String) {
    Small("small"),
    Medium("medium"),
    Large("large"),
    V1x1("1x1"),
    V2x2("2x2"),
    Resizable("resizable"),
    V4x1("4x1"),
    V4x2("4x2"),
}
