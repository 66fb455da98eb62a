/*
 * Holds scale bar settings, where a null anchor, offset or unit flag means the value was left out.
 * Each with method sets one field and returns the same instance, so calls can be chained.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

/** 配置Mapbox比例尺插件实例的选项类 **/
class MapboxScaleBarOptions {

    var isEnabled = false

    var anchor: Anchor? = null

    var offset: Point? = null

    var usingMetricUnits: Boolean? = null

    fun withIsEnabled(isEnabled: Boolean) = apply { this.isEnabled = isEnabled }

    fun withAnchor(anchor: Anchor?) = apply { this.anchor = anchor }

    fun withOffset(offset: Point?) = apply { this.offset = offset }

    fun withUsingMetricUnits(usingMetricUnits: Boolean?) = apply { this.usingMetricUnits = usingMetricUnits }

}
