package com.weather.corgikit.diagnostics

/**
 * Thrown by strictMode when a validation fails; internal, so only this module throws or catches it.
 */
internal class StrictModeException(message: String) : Exception(message)
