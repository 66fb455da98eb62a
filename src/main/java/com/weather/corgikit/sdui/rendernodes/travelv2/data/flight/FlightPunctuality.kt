package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

/**
 * A flight's punctuality relative to its schedule.
 */
public enum class FlightPunctuality { OnTime, Delayed, Early }
