package com.weather.helios.ssps.prebid

/** A typealias for the function to get the current page ID for analytics */
typealias CurrentPageIdFunction = suspend () -> String
