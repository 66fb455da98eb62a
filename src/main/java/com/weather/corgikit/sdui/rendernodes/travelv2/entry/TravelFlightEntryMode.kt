/*
 * Lists the three flight entry modes that decide the form title key.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

enum class TravelFlightEntryMode {
    Outbound,
    Connection,
    Return,
}
