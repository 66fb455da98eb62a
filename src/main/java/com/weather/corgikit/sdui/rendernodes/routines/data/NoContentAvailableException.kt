/*
 * Exception type that carries only a message and no cause.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

internal class NoContentAvailableException(message: String) : Exception(message)
