/*
 * Defines five fixed badge styles, whose ordinals follow the declaration order from Pill to
 * Counter.
 */
package com.weather.corgikit.sdui.designlib.wellbeing.elements

enum class RiskBadgeStyle {
    Pill,

    Inline,

    Label,

    Description,

    Counter,
}
