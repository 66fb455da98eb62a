/*
 * Stand-in for the Amplitude Experiment SDK's variant (see Experiment.kt).
 */
package com.amplitude.experiment

data class Variant @JvmOverloads constructor(
    @JvmField val value: String? = null,
    @JvmField val payload: Any? = null,
    @JvmField val expKey: String? = null,
    @JvmField val key: String? = null,
    @JvmField val metadata: Map<String, Any?>? = null,
) {
    /** True when the variant carries nothing: no key, value, payload, experiment key or metadata. */
    fun isNullOrEmpty(): Boolean =
        key == null && value == null && payload == null && expKey == null && metadata == null
}
