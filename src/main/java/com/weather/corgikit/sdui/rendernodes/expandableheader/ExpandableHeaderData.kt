/*
 * Holds a mutable header background that starts out null.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

data class ExpandableHeaderData(
    var background: ExpandableHeaderBackground? = null,
)
