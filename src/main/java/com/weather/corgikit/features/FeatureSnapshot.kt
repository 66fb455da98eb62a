/*
 * Holds what one tier says about one feature. The config stays as raw JSON text until
 * `toResolvedFeature` decodes it with the key's serializer.
 */
package com.weather.corgikit.features

/**
 * The output of a [FeatureSnapshotSource.snapshot] lookup: which tier it came from, whether that tier
 * defines this feature, and (when it does) the gate plus its raw JSON config to be decoded later,
 * typed, by [FeatureKey.serializer].
 *
 * @property source The tier this snapshot came from.
 * @property present Whether this tier defines the feature at all.
 * @property isOn The feature's gate.
 * @property payload This tier's raw JSON config for the feature, if any.
 */
data class FeatureSnapshot(
    val source: FeatureSource,
    val present: Boolean,
    val isOn: Boolean,
    val payload: String? = null,
) {
    /**
     * `toResolvedFeature` returns `ResolvedFeature.default(key)` for any snapshot that is not
     * present, so the `isOn = false` set here never reaches a consumer.
     */
    companion object {
        /** A "this tier has nothing to say" snapshot for [source]. */
        fun absent(source: FeatureSource) =
            FeatureSnapshot(source = source, present = false, isOn = false, payload = null)
    }
}
