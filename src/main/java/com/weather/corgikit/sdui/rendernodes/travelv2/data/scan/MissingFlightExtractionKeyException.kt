package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

/** No flight-extraction key is provisioned. */
class MissingFlightExtractionKeyException :
    Exception("No flight-extraction key is provisioned")
