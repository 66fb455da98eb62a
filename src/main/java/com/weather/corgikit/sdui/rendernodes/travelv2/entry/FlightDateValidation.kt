/*
 * Outcome of checking a flight date: Valid, or InThePast.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

enum class FlightDateValidation { Valid, InThePast }
