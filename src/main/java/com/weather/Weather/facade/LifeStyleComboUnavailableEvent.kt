package com.weather.Weather.facade

/** Posted on the data bus in place of a [LifeStyleComboFacadeBundle] when it could not be built. */
object LifeStyleComboUnavailableEvent
