package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

/**
 * Container for values where null is used to indicate that the value is not defined
 */
@Serializable(with = NullNotAllowedSerializer::class)
class NullForUndefined<out TypeT : Any>(internal val value: TypeT?) {
    /**
     * Equality is by wrapped value, so two undefined containers are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is NullForUndefined<*> -> false
            else -> value == other.value
        }
    }

    override fun hashCode(): Int {
        // Undefined hashes to 0, consistent with equals.
        return value?.hashCode() ?: 0
    }
}
