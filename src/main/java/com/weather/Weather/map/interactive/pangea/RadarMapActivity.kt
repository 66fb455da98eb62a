package com.weather.Weather.map.interactive.pangea

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The radar map screen of the "original" map engine ([MapDecider.getRadarClass]), also opened by the
 * home screen's plus-three tiles. The older map it showed (the v1 pangea map of BaseMapFragment) is
 * not built, so it opens the current app's radar page (weather://map) with its extras.
 */
open class RadarMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse(NeoMapActivity.RADAR_LINK))
    }
}
