/*
 * Chainable settings holder for building an overlay: each with-method sets one field and returns
 * the same instance. A null id or style is later replaced by the overlay's generated id or default
 * style.
 */
package com.weather.pangea.overlay

import com.weather.pangea.visual.Style

class OverlayOptions<StyleT: Style> {

    var id: String? = null
    var sortIndex: Double = 0.0
    var style: StyleT? = null
    var adjustAntimeridianEnabled = true

    fun withAdjustAntimeridianEnabled(adjustAntimeridianEnabled: Boolean): OverlayOptions<StyleT> {
        this.adjustAntimeridianEnabled = adjustAntimeridianEnabled
        return this
    }

    fun withId(id: String?): OverlayOptions<StyleT> {
        this.id = id
        return this
    }

    fun withSortIndex(sortIndex: Double): OverlayOptions<StyleT> {
        this.sortIndex = sortIndex
        return this
    }

    fun withStyle(style: StyleT): OverlayOptions<StyleT> {
        this.style = style
        return this
    }
}
