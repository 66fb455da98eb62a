/*
 * Stand-in for the Optable SDK's targeting result (outside code that no registry serves): the
 * GAM key-values and the raw OpenRTB JSON the edge service returned.
 */
package co.optable.sdk

public data class OptableTargeting(
    public val gamTargetingKeywords: Map<String, List<String>> = emptyMap(),
    public val openRtbJson: String? = null,
)
