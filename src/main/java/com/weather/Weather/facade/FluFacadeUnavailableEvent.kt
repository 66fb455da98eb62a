package com.weather.Weather.facade

/** Posted on the data bus in place of a [FluFacade] when the cold & flu data is missing. */
object FluFacadeUnavailableEvent
