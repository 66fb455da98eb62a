/*
 * Pairs a served variant with its optional segment. isIndividualInclusion is true only when
 * segmentName equals the constant, so a null segment gives false.
 */
package com.weather.experiments

/**
 * A served [variant], with the [segmentName] it belongs to, if any.
 *
 * Note: [isIndividualInclusion] is true when [segmentName] is [INDIVIDUAL_INCLUSIONS_SEGMENT].
 */
data class ServedVariant(val variant: String, val segmentName: String?, val isExperiment: Boolean = true) {
    val isIndividualInclusion: Boolean
        get() = segmentName == INDIVIDUAL_INCLUSIONS_SEGMENT

    companion object {

        const val INDIVIDUAL_INCLUSIONS_SEGMENT = "individual-inclusions"
    }
}
