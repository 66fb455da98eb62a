/*
 * Declares an exception type whose message always says the device is offline, so SDUI data cannot
 * be fetched.
 */
package com.weather.corgikit.sdui.composer.sdui

/**
 * The constructor takes no arguments, so no cause or custom message can be attached.
 */
class NetworkOfflineException : Exception("Device is offline — cannot fetch SDUI data")
