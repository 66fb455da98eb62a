package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

/** Which end of the leg the risk is scored at. */
internal enum class TravelRiskEnd { Departure, Arrival }
