/*
 * Builds MapViewportOptions from a MapView's XML attributes. It starts from a default options
 * object and overwrites each field only where the attribute supplies a value, so unset attributes
 * keep their defaults. The styled attribute array is always recycled, even if reading throws.
 */
@file:JvmName("MapViewKt")

package com.weather.pangea.map

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.localeFor
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.time.TimeSpan

/**
 * Options to initialize this map's [MapViewport]
 */
val MapView.mapViewportOptions: MapViewportOptions
    get() = this.options

internal fun mapOptionsFromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int): MapViewportOptions {
    // TypedArray has no double or long accessors, so values are read through float and int, losing
    // anything beyond those types.
    fun TypedArray.getDouble(resId: Int, defaultValue: Double): Double =
        getFloat(resId, defaultValue.toFloat()).toDouble()
    fun TypedArray.getLong(resId: Int, defaultValue: Long): Long =
        getInt(resId, defaultValue.toInt()).toLong()
    // Attribute values are read as whole milliseconds.
    fun TypedArray.getTimeSpan(resId: Int, defaultValue: TimeSpan): TimeSpan =
        TimeSpan(milliseconds = getLong(resId, defaultValue.inWholeMilliseconds))

    val opts = MapViewportOptions()
    context.obtainStyledAttributes(attrs, R.styleable.pangea_MapView, defStyleAttr, 0).let { a ->
        try {
            opts.basemap = a.getString(R.styleable.pangea_MapView_basemap)

            // Each zoom bound falls back separately, so setting only minimumZoom keeps the default
            // maximum.
            val min = a.getDouble(R.styleable.pangea_MapView_minimumZoom, opts.zoomRange.start)
            val max = a.getDouble(R.styleable.pangea_MapView_maximumZoom, opts.zoomRange.endInclusive)
            opts.zoomRange = DoubleRange(min, max)

            opts.maximumBounds = a.getString(R.styleable.pangea_MapView_maximumBounds).parseGeoBounds()

            // Longitude is passed first, then latitude.
            val center = GeoPoint(
                a.getDouble(R.styleable.pangea_MapView_longitude, opts.geoCenter.longitude),
                a.getDouble(R.styleable.pangea_MapView_latitude, opts.geoCenter.latitude)
            )
            opts.geoCenter = center
            opts.bearing = a.getDouble(R.styleable.pangea_MapView_bearing, opts.bearing)
            opts.pitch = a.getDouble(R.styleable.pangea_MapView_pitch, opts.pitch)

            opts.zoomLevel = a.getDouble(R.styleable.pangea_MapView_zoomLevel, opts.zoomLevel)
            val minP = a.getDouble(R.styleable.pangea_MapView_minimumPitch, opts.pitchRange.start)
            val maxP = a.getDouble(R.styleable.pangea_MapView_maximumPitch, opts.pitchRange.endInclusive)
            opts.pitchRange = DoubleRange(minP, maxP)

            opts.mapMoveIdleTimeout = a.getTimeSpan(R.styleable.pangea_MapView_moveIdleTimeout, opts.mapMoveIdleTimeout)
            opts.loadingTimeout = a.getTimeSpan(R.styleable.pangea_MapView_loadingTimeout, opts.loadingTimeout)

            // A locale such as en_US splits into language en and region US. Strings with one part
            // or three parts are ignored, which keeps the default locale.
            val localeComponents = a.getString(R.styleable.pangea_MapView_locale)?.split("_")
            if (localeComponents?.size == 2) opts.locale = localeFor(localeComponents.first(), localeComponents.last())

            // A missing attribute reads as -1, which maps to a null world view.
            opts.worldView = worldViewFromAttributeIndex(a.getInt(R.styleable.pangea_MapView_worldView, -1))

            // Index 1 selects GLOBE; 0, a missing attribute and any unknown value all fall back to
            // MERCATOR.
            opts.projection = when (a.getInt(R.styleable.pangea_MapView_projection, 0)) {
                0 -> MapProjection.MERCATOR
                1 -> MapProjection.GLOBE
                else -> MapProjection.MERCATOR
            }

        } finally {
            a.recycle()
        }
    }
    return opts
}

/**
 * Maps the attribute's enum index to a WorldView; any index outside 0 to 11 gives null.
 */
private fun worldViewFromAttributeIndex(index: Int): WorldView? = when(index) {
    0 -> WorldView.ALL
    1 -> WorldView.UNITED_STATES
    2 -> WorldView.CHINA
    3 -> WorldView.JAPAN
    4 -> WorldView.INDIA
    5 -> WorldView.ARGENTINA
    6 -> WorldView.CHILE
    7 -> WorldView.MOROCCO
    8 -> WorldView.SERBIA
    9 -> WorldView.RUSSIA
    10 -> WorldView.TURKEY
    11 -> WorldView.VIETNAM
    else -> null
}
