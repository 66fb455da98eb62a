package com.weather.Weather.map.interactive.pangea

import androidx.appcompat.app.AppCompatActivity

/**
 * The radar map screen of the "original" map engine ([MapDecider.getRadarClass]), also opened by the
 * home screen's plus-three tiles. Its map (the v1 pangea map of [BaseMapFragment]) is not built, so
 * the screen draws nothing yet.
 */
open class RadarMapActivity : AppCompatActivity()
