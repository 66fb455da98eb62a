package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Calculates the popup position of the tooltip based on the Tooltip style and anchor edge.
 * @param density the density of the screen
 * @param tooltipStyle the style of the tooltip defined by the theme
 * @param anchorEdge the anchor edge of the popup relative to the anchor element
 * @param margin offset from anchor to tooltip (in dp)
 */
internal class TooltipPopupPositionProvider(
    private val density: Density,
    private val anchorEdge: AnchorEdge,
    private val tooltipStyle: TooltipStyle,
    private val tipPosition: EdgePosition,
    private val anchorPosition: EdgePosition,
    private val margin: Dp,

    ) : PopupPositionProvider {
    /**
     * The offset comes from anchorEdge, using the values passed in at construction plus the anchor
     * bounds, layout direction and popup size. Changing anchorEdge changes where the popup is
     * placed.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset = anchorEdge.calculatePopupPosition(
        density,
        tooltipStyle,
        tipPosition,
        anchorPosition,
        margin,
        anchorBounds,
        layoutDirection,
        popupContentSize
    )
}
