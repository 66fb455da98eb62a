package com.weather.corgikit.ui.impl.radar.map

import com.weather.pangea.geography.GeoPoint

/** Callbacks from motion or taps on the map. */
interface RadarMapListener {

    /** The style at [styleUrl] failed to load. */
    fun onStyleLoadFailed(styleUrl: String)

    /** The user pressed ([isPress]) or released the map. */
    fun onMapGesture(isPress: Boolean)

    /** The user tapped the map. */
    fun onMapTapped(tap: RadarMapTap)

    /** The camera stopped moving at [center] and [zoom]. */
    fun onMapMoveEnded(center: GeoPoint, zoom: Double)
}
