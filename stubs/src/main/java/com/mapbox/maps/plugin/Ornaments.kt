// Stand-ins for Mapbox Maps v10/v11's ornament plugins (com.mapbox.maps:android is not served):
// each plugin keeps its settings (enabled, gravity position, margins) on the MapView; nothing is
// drawn.
package com.mapbox.maps.plugin

import android.view.Gravity

enum class DistanceUnits { METRIC, IMPERIAL, NAUTICAL }

enum class PuckBearing { HEADING, COURSE }

class InvalidPluginConfigurationException(message: String) : RuntimeException(message)

/** Settings shared by the ornaments, with both property and chained-setter forms. */
open class OrnamentSettings(defaultPosition: Int) {
    var enabled: Boolean = true
        @JvmName("enabledValue") set
    var position: Int = defaultPosition
        @JvmName("positionValue") set
    var marginLeft: Float = 4f
        @JvmName("marginLeftValue") set
    var marginTop: Float = 4f
        @JvmName("marginTopValue") set
    var marginRight: Float = 4f
        @JvmName("marginRightValue") set
    var marginBottom: Float = 4f
        @JvmName("marginBottomValue") set

    fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }
    fun setPosition(position: Int) = apply { this.position = position }
    fun setMarginLeft(margin: Float) = apply { marginLeft = margin }
    fun setMarginTop(margin: Float) = apply { marginTop = margin }
    fun setMarginRight(margin: Float) = apply { marginRight = margin }
    fun setMarginBottom(margin: Float) = apply { marginBottom = margin }
}

open class OrnamentPlugin<S : OrnamentSettings>(protected val settings: S) {
    var enabled: Boolean
        get() = settings.enabled
        set(value) { settings.enabled = value }
    var position: Int
        get() = settings.position
        set(value) { settings.position = value }
    var marginLeft: Float
        get() = settings.marginLeft
        set(value) { settings.marginLeft = value }
    var marginTop: Float
        get() = settings.marginTop
        set(value) { settings.marginTop = value }
    var marginRight: Float
        get() = settings.marginRight
        set(value) { settings.marginRight = value }
    var marginBottom: Float
        get() = settings.marginBottom
        set(value) { settings.marginBottom = value }

    fun updateSettings(block: S.() -> Unit) { settings.block() }
}

internal val TOP_START = Gravity.TOP or Gravity.START
internal val BOTTOM_START = Gravity.BOTTOM or Gravity.START
internal val TOP_END = Gravity.TOP or Gravity.END
