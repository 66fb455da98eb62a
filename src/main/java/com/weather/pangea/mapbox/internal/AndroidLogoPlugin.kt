package com.weather.pangea.mapbox.internal

import com.mapbox.maps.plugin.logo.LogoPlugin
import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

/**
 * Provides access to the logo plugin on the map
 *
 * This class wraps the logo plugin located in the mapbox SDK.
 */
internal class AndroidLogoPlugin(private val plugin: LogoPlugin) : MapboxLogoPlugin {

    /**
     * The current enabled state
     */
    override var enabled: Boolean
        get() = plugin.enabled
        set(value) {
            plugin.enabled = value
        }

    /**
     * The anchor of the logo
     *
     * The anchors position will not change even if the canvas size changes.
     * If the logo is anchored to the bottomRight and then the canvas is changed,
     * the logo will still display on the bottomRight.
     */
    override val anchor: Anchor
        get() = plugin.position.gravityToAnchor()

    /**
     * The logo offset
     *
     * The offset is calculated based on the logo anchor.
     * If the logo is anchored to the bottomRight then the bottomRight corner is the position on the canvas.
     * However if the canvas changes size, the positioning of the logo is not affected.
     * Instead the margins will change.
     * If the canvas size increase the margins increase as well.
     *
     * Example for a vertical offset:
     * If the logo is anchored to the bottomRight and vertical offset of 3 the logo (when the canvas has a
     * certain size) the logo top will be 3 pixels away from the bottom of the canvas.
     */
    override val offset: Point
        get() = anchor.calculateOffset(plugin.marginLeft, plugin.marginTop, plugin.marginRight, plugin.marginBottom)

    /**
     * Move the logo
     *
     * The logo will be anchored to the provided anchor
     *
     * The provided offset point will be the position of the anchor of the logo on the canvas.
     *
     * For example if the logo is anchored to the bottomRight
     * and the offset is Point(1,2) then the bottomRight of the logo is
     * where 1 pixel horizontal and 2 pixels vertical are from the bottomRight of the canvas.
     */
    override fun move(anchor: Anchor, offset: Point) {
        // Position and all four margins are set in one settings update, so the logo never takes a
        // new gravity with margins still derived from the old anchor.
        plugin.updateSettings {
            position = anchor.toGravity()
            // The horizontal offset drives both the left and right margins, and the vertical
            // offset drives top and bottom. The anchor decides how each margin uses it.
            marginLeft = anchor.calculateMarginLeft(offset.x)
            marginRight = anchor.calculateMarginRight(offset.x)
            marginTop = anchor.calculateMarginTop(offset.y)
            marginBottom = anchor.calculateMarginBottom(offset.y)
        }
    }
}
