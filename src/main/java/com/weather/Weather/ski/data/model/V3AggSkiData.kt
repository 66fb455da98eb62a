/*
 * Gson model of an aggregated response with an id and three sections, read from the daily
 * forecast, current observations and ski conditions keys. Each section is read into its own nested
 * class, and the section stays null when its key is absent. equals, hashCode and toString combine
 * the id with all three sections.
 */
package com.weather.Weather.ski.data.model

import com.google.gson.annotations.SerializedName

/**
 * Like the ski-conditions wrapper, every property has an initializer, so Gson can build the object
 * through its no-argument constructor.
 */
class V3AggSkiData {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("v3-wx-forecast-daily-5day")
    var v3WxForecastDaily5day: V3WxForecastDaily? = null
        private set

    @SerializedName("v3-wx-observations-current")
    var v3WxObservationsCurrent: V3WxObservationsCurrent? = null
        private set

    @SerializedName("v3-wx-skiconditions")
    var v3WxSkiconditions: V3WxSkiconditions? = null
        private set

    /**
     * A separate, field-less class that only shares its name with
     * V3AggSkiConditions.V3WxSkiconditions. Gson maps no JSON content into it, so the object
     * records only whether the key held a value.
     */
    class V3WxSkiconditions

    class V3WxForecastDaily {

        val daypart: List<Any>
            get() {
                throw NullPointerException()
            }

        val validTimeLocal: List<String>
            get() {
                throw NullPointerException()
            }

        val qpfSnow: List<Double>
            get() {
                throw NullPointerException()
            }
    }

    class V3WxObservationsCurrent

    /**
     * Compares the id and all three sections, so two responses that differ in any one of them are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is V3AggSkiData) return false

        if (id != other.id) return false
        if (v3WxForecastDaily5day != other.v3WxForecastDaily5day) return false
        if (v3WxObservationsCurrent != other.v3WxObservationsCurrent) return false
        if (v3WxSkiconditions != other.v3WxSkiconditions) return false

        return true
    }

    /**
     * Folds four values in order with the 31 multiplier. With id hash a and three section hashes
     * b, c and d, the result is ((31a + b) * 31 + c) * 31 + d, and a null section adds 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (v3WxForecastDaily5day?.hashCode() ?: 0)
        result = 31 * result + (v3WxObservationsCurrent?.hashCode() ?: 0)
        result = 31 * result + (v3WxSkiconditions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "V3AggSkiData(id=$id, v3WxForecastDaily5day=$v3WxForecastDaily5day, v3WxObservationsCurrent=$v3WxObservationsCurrent, v3WxSkiconditions=$v3WxSkiconditions)"
    }


}
