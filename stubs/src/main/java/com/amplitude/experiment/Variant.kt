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
)
