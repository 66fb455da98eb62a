/*
 * Exception carrying a message and an optional underlying cause.
 */
package com.weather.corgikit.growthbook

class ExperimentsError(msg: String, reason: Exception? = null) : Exception(msg, reason)
