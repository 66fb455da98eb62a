/*
 * Holds context data parsed from JSON through Moshi-generated adapters: analytics values, ad
 * targeting parameters, Eva entries and a logout flag, all optional at the top level. Eva entries
 * read their ad unit and local severe values out of an untyped config map. Ad targeting turns
 * itself into a map from property name to string by reflection.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonClass
import kotlin.reflect.full.memberProperties

@JsonClass(generateAdapter = true)
data class ContextDataModel(
    val analytics: Analytics? = null,
    val adTargeting: AdTargeting? = null,
    val eva: Eva? = null,
    val deviceShouldLogout: Boolean? = null,

) {
    companion object {
        /**
         * Shared instance with every field null, for use where no context data is available.
         */
        val NULL = ContextDataModel()
    }
    @JsonClass(generateAdapter = true)
    data class Eva(
        val primary: EvaSubField? = null,
        val combinations: List<EvaSubField>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class EvaSubField(
            val config: Map<String, Any>? = mapOf(),
            val name: String? = null,
            val weight: Int? = null,
            val code: String? = null,
            val type: String? = null,
            val startDate: String? = null,
            val endDate: String? = null
        ) {
            /**
             * Gives null when config is null, the key is absent or the value is not a String, for
             * example a number stored under "ad_unit".
             */
            fun getAdUnit(): String? = config?.get("ad_unit") as? String

            fun getLocalSevere(): String? = config?.get("local_severe") as? String
        }
    }

    @JsonClass(generateAdapter = true)
    data class Analytics(
        val physicalWeatherCondition: Int?,
        val contentMode: ContentMode?,
        val localSevere: Boolean?,
        val observedFeelsLikeTemperature: Int?,
        val observedTemperature: Int?,
        val todayForecastDayTemperature: Int?,
        val todayForecastNightTemperature: Int?,
        val wlocCity: String?,
        val wlocCountry: String?,
        val wlocDMA: String?,
        val wlocState: String?,
        val evaStatus: String?

    ) {
        @JsonClass(generateAdapter = true)
        data class ContentMode(
            val mode: String
        )
    }

    /**
     * In toMap, the keys are the Kotlin property names, such as "fltmp", and null fields stay in
     * the map with null values rather than being dropped.
     */
    @JsonClass(generateAdapter = true)
    data class AdTargeting(
        val locale: String?,
        val lang: String?,
        val locType: String?,
        val loc: String?,
        val zip: String?,
        val ct: String?,
        val st: String?,
        val cc: String?,
        val ent: String?,
        val dma: String?,
        val dynght: String?,
        val hmid: String?,
        val wind: String?,
        val uv: String?,
        val tmp: String?,
        val tmpr: String?,
        val fltmp: String?,
        val wxExtIcon: String?,
        val cnd: String?,
        val snw: String?,
        val fhi: String?,
        val fli: String?,
        val fhr: String?,
        val flr: String?,
        val fc: String?,
        val fsnw: String?,
        val pollen: String?,
        val sev: String?,
        val tmpc: String?,
        val fcndDay: String?,
        val fcndNight: String?,
        val mnth: String?,
        val dt: String?
    ) {
        // Reflectively maps each property name to its value as a string.
        fun toMap(): Map<String, String?> =
            ContextDataModel.AdTargeting::class.memberProperties.associate { it.name to
                    it.getter.call(this)?.toString()
            }
    }
}
