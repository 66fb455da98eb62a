/*
 * Pair of header positions for its collapsed and expanded states.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

data class HeaderAnchors(
     val collapsed: Float,
     val expanded: Float

)
