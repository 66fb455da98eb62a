/*
 * Immutable value holding two flags and a sub-tab index kept as a string.
 */
package com.weather.corgikit.sdui.rendernodes.travel

data class UI(val isEnabled:Boolean, val hasTravelData: Boolean, val subTabIndex: String)
