package com.weather.corgikit.maps.feature

/**
 * The [kind][MapLocationKind] of location icon to use
 *
 * There are two main kinds: `SAVED` and `SEARCHED`
 */
enum class MapLocationKind { SAVED, SEARCHED }
