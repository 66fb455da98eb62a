/*
 * Names which leg of a trip is selected, with None for neither.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entity

enum class TripLegSelection { None, Departure, Arrival }
