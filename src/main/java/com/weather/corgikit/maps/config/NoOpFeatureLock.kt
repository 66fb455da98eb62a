/*
 * Provides a feature lock whose trigger does nothing; equality and hash depend only on the exact
 * class, so all instances are equal.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.globals.Modal

@JsonClass(generateAdapter = true)
class NoOpFeatureLock : FeatureLock() {

    override fun trigger(bottomSheet: Modal) {
        // Do nothing
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return NoOpFeatureLock::class.java == other?.javaClass
    }

    override fun hashCode(): Int {
        return NoOpFeatureLock::class.java.hashCode()
    }
}
