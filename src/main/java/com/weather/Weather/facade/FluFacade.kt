package com.weather.Weather.facade

/**
 * The cold & flu data that the older data layer posts on the data bus. Its callers only pass it
 * on (the health activities card reads the cold & flu risk from the weather data), so it carries
 * no member.
 */
class FluFacade
