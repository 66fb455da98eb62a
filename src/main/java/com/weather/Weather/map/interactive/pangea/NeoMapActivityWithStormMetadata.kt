package com.weather.Weather.map.interactive.pangea

/**
 * The "neo" engine's storms map ([MapDecider.getStormsClass]): the neo map screen, opened for the
 * tropical storms.
 */
class NeoMapActivityWithStormMetadata : NeoMapActivity()
