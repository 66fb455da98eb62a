/*
 * Gson-mapped model for a JSON object with an "id" string and a nested "v3-location-near" object.
 * Both fields can only be set inside the class or by deserialization, and equality, hashing and
 * the text form are built from that pair.
 */
package com.weather.Weather.ski.data.model

import com.google.gson.annotations.SerializedName

class V3AggSkiLocationNear {

    class V3LocationNear {
        fun skiIdsToString(): String {
            throw NullPointerException()
        }
    }

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("v3-location-near")
    var v3LocationNear: V3LocationNear? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is V3AggSkiLocationNear) return false
        if (id != other.id) return false
        // V3LocationNear defines no equals, so nested objects compare by reference here.
        if (v3LocationNear != other.v3LocationNear) return false
        return true
    }

    /**
     * Null fields count as 0, so two all-null instances both hash to 0*31+0 = 0, matching equals.
     */
    override fun hashCode(): Int = (id?.hashCode() ?: 0) * 31 + (v3LocationNear?.hashCode() ?: 0)

    override fun toString(): String {
        return "V3AggSkiLocationNear(id=$id, v3LocationNear=$v3LocationNear)"
    }

}
