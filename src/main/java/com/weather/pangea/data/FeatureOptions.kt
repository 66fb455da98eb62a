/*
 * Holds mutable per-feature settings; each with* setter writes one field on this same instance and
 * returns it, so calls chain without copying.
 */
package com.weather.pangea.data

import kotlin.time.Instant

class FeatureOptions {
    var expires: Instant? = null
    var id: String? = null
    var time: DataTime? = null
    var weight: Double = 0.0
    var levelOfDetail: Double = -1.0

    fun withExpires(expires: Instant?): FeatureOptions {
        this.expires = expires
        return this
    }

    /**
     * Unlike the other setters, this takes a non-null value, so a chain can set an id but never
     * clear it.
     */
    fun withId(id: String): FeatureOptions {
        this.id = id
        return this
    }

    fun withLevelOfDetail(levelOfDetail: Double): FeatureOptions {
        this.levelOfDetail = levelOfDetail
        return this
    }

    fun withTime(time: DataTime?): FeatureOptions {
        this.time = time
        return this
    }

    fun withWeight(weight: Double): FeatureOptions {
        this.weight = weight
        return this
    }
}
