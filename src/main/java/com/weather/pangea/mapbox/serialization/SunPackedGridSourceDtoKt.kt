/*
 * Declares a private logging tag visible only within this file.
 */
package com.weather.pangea.mapbox.serialization

private const val TAG = "SunPackedGridSourceImport"
