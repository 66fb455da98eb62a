/*
 * Names the two backgrounds an expandable header can use.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

enum class ExpandableHeaderBackground {
    NORMAL,
    IM,
}
