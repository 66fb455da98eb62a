/*
 * Holds an optional tab value that defaults to an empty string, not null.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

data class DynamicHeaderInfo(val tab: String? = "")
