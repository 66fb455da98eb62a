/*
 * Module-internal value pairing a pollen description text with an integer index.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

internal data class PollenDescriptionAndIndex(val description: String, val index: Int)
