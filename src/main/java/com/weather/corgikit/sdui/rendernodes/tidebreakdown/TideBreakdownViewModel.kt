/*
 * Holds a single file-private string constant, visible only within this file.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

private const val UV_INDEX_SUFFICE = "/11"
