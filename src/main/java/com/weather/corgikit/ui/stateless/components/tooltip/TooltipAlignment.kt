/*
 * Describes where a tooltip bubble sits along its anchor and where its caret sits along the
 * bubble, each as a fraction. A null caret fraction stands for following the anchor rather than a
 * fixed spot. The companion object supplies the stock combinations.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

/**
 * Horizontal alignment of a [TooltipBubble] (and its caret) relative to its
 * anchor.
 *
 * Two knobs:
 *
 * - [anchorFraction] — position of the bubble within the anchor's width.
 * - [caretFraction] — position of the caret within the bubble's width,
 *   `null` = follow the anchor proportionally.
 *
 * Stock instances:
 *
 * - [Center] — bubble and caret both centered.
 * - [Proportional] — bubble centered, caret follows the anchor.
 * - [CaretAtStart] — bubble centered, caret pinned to the bubble's start.
 * - [StartEdge] — bubble starts at the anchor's start edge.
 * - [End] — bubble ends at the anchor's end edge.
 */
data class TooltipAlignment(
    val anchorFraction: Float,
    val caretFraction: Float?,
) {
    /**
     * As a data class, any instance built with the same two fractions equals the matching stock
     * one, for example TooltipAlignment(0.5f, 0.5f) == Center and TooltipAlignment(0f, 0f) ==
     * StartEdge.
     */
    companion object {
        /** Bubble and caret both centered. */
        val Center: TooltipAlignment = TooltipAlignment(anchorFraction = 0.5f, caretFraction = 0.5f)

        /**
         * Bubble centered on the anchor; caret follows the anchor horizontally.
         */
        val Proportional: TooltipAlignment = TooltipAlignment(anchorFraction = 0.5f, caretFraction = null)

        /**
         * Bubble centered on the anchor; caret pinned to the bubble's
         * start edge.
         */
        val CaretAtStart: TooltipAlignment = TooltipAlignment(anchorFraction = 0.5f, caretFraction = 0f)

        /**
         * Bubble starts at the anchor's start edge; caret pinned
         * to the bubble's start edge.
         */
        val StartEdge: TooltipAlignment = TooltipAlignment(anchorFraction = 0f, caretFraction = 0f)

        /**
         * Bubble ends at the anchor's end edge; caret pinned
         * to the bubble's end edge.
         */
        val End: TooltipAlignment = TooltipAlignment(anchorFraction = 1f, caretFraction = 1f)
    }
}
