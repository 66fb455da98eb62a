package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer

/**
 * Thrown when a flight has no usable airport code at one end.
 */
class UnsavableFlightException : IllegalStateException("flight has no usable airport code at one end")
