package io.bidmachine.rendering.model.engagedclick

/**
 * Snapshot for tracking (`EngagedClickTrackingObject`) of a user click classification.
 *
 * @param engagedClickAction   resolved action
 * @param profile              resolved creative profile
 * @param source               which signal layer produced [profile]
 * @param diffScore            diff from visual comparison; null if not measured
 * @param ambientDiff          ambient diff; null if unavailable
 * @param interactionDurationMs interaction duration, in milliseconds
 */
internal class EngagedClickReport(
    val engagedClickAction: EngagedClickAction,
    val profile: CreativeProfile,
    val source: ProfileSource,
    val diffScore: Double?,
    val ambientDiff: Double?,
    val interactionDurationMs: Long,
) {

    /**
     * Labels every field for logging. A null diffScore or ambientDiff prints as "null", meaning
     * the value was not measured or is unavailable.
     */
    override fun toString(): String {
        return "engagedClickAction - ${engagedClickAction}, profile - ${profile}, source - ${source}, " +
                "diffScore - ${diffScore}, ambientDiff - ${ambientDiff}, " +
                "interactionDurationMs - ${interactionDurationMs}"
    }
}
