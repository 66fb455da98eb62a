/*
 * Content-type function that returns null for any item it receives.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts

private val DefaultContentType: (Any?) -> Nothing? = { null }
