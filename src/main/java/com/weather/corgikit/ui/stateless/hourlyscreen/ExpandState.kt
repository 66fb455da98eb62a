/*
 * Names three expand states: collapsed, expanded, or not expandable at all.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

internal enum class ExpandState {
    Collapsed,
    Expanded,
    NotExpandable,
}
