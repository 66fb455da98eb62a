/*
 * Declares the typed key each feature object extends: a name, a serializer, a fallback config and
 * a default gate.
 */
package com.weather.corgikit.features

import kotlinx.serialization.KSerializer

/**
 * A typed key for one feature: its well-known [name], a [serializer] for its config type [C], and a
 * hand-written [default] config to fall back to.
 */
abstract class FeatureKey<C> {
    abstract val name: String
    abstract val serializer: KSerializer<C>
    /**
     * `toResolvedFeature` uses this config when a present payload is missing or fails to decode.
     */
    abstract val default: C

    /**
     * This key's own default `isOn`, `false` unless a key overrides it ([NotificationsFeatureKey]
     * overrides it to `true`).
     */
    open val defaultIsOn: Boolean get() = false

    override fun toString(): String = "FeatureKey($name)"
}
