/*
 * Exception signalling that no AeroAPI key is available on Android.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

/**
 * Takes no arguments, so its message is fixed and no cause is attached.
 */
class MissingAeroApiKeyException : Exception("AeroAPI key is not provisioned for Android")
