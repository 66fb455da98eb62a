package com.weather.b2c.mobile.flagshipdata.internal

/** Display category of a 15-minute period, derived from its condition icon code. */
internal enum class PrecipCategory { RAIN, FREEZING_RAIN, SLEET, SNOW, NONE }
