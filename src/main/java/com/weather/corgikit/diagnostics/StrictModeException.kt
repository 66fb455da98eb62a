package com.weather.corgikit.diagnostics

/**
 * Private to this file, so it cannot be thrown or caught elsewhere.
 */
private class StrictModeException(message: String) : Exception(message)
