/*
 * Forwards host lifecycle callbacks to the Mapbox MapView. onCreate and onPause are empty, so only
 * start, resume, stop and destroy reach the view.
 */
package com.weather.pangea.mapbox

import android.annotation.SuppressLint
import android.os.Bundle
import com.mapbox.maps.MapView
import com.weather.pangea.map.EngineViewWrapper

@SuppressLint("Lifecycle")
internal class MapboxEngineView(override val view: MapView) : EngineViewWrapper {

    override fun onCreate(savedInstanceState: Bundle?) {}

    override fun onDestroy() {
        view.onDestroy()
    }

    override fun onPause() {}

    override fun onResume() {
        view.onResume()
    }

    override fun onStart() {
        view.onStart()
    }

    override fun onStop() {
        view.onStop()
    }
}
