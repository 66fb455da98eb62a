/*
 * Lists the engaged-click actions, each carrying its lowercase string value.
 */
package io.bidmachine.rendering.model.engagedclick

internal enum class EngagedClickAction(val value: String) {

    EXPAND("expand"),

    COLLAPSE("collapse"),

    VISUAL_DIFF("visual_diff")
}
