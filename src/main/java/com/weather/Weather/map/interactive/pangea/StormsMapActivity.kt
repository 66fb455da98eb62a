package com.weather.Weather.map.interactive.pangea

/**
 * The storms map screen of the "original" map engine ([MapDecider.getStormsClass]): the radar map
 * screen, opened for the tropical storms.
 */
class StormsMapActivity : RadarMapActivity()
