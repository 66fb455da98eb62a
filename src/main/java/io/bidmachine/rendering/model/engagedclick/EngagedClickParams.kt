package io.bidmachine.rendering.model.engagedclick

/**
 * Configuration for engaged-click handling.
 *
 * @param interactionWindowMs Time window in milliseconds since the last user interaction.
 * @param visualConfig Configuration for visual comparison mode.
 * @param creativeProfileInfo Creative profile and its resolution source.
 * @param engagedClickTrackingObject tracking object for engaged clicks
 * @param isReclassifyByAdm whether the creative profile may be reclassified by the ADM
 */
internal class EngagedClickParams(
    val interactionWindowMs: Long,
    val visualConfig: VisualConfig?,
    val creativeProfileInfo: CreativeProfileInfo,
    val engagedClickTrackingObject: EngagedClickTrackingObject?,
    val isReclassifyByAdm: Boolean = false,
)
