package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

/** Flight extraction reported a non-`ok` status; carried verbatim in [status]. */
class FlightExtractionFailedException(val status: String?) :
    Exception("Flight extraction reported status=$status")
