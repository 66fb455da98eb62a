/*
 * Lists the referral values sent as an ad-targeting parameter, each carrying a short code. The
 * code is the constant's string form, key and permanent string, and fromPermanentString maps a
 * code back through a reverse lookup, falling back to DEFAULT.
 */
package com.weather.ads2.targeting

import com.weather.util.enums.EnumConverter
import com.weather.util.enums.ReverseEnumMap

enum class ReferralAdTargetingParamValues(val value: String) : EnumConverter<ReferralAdTargetingParamValues> {
    DEFAULT("nl"),
    BREAKING_NOW("brn"),
    HURRICANE_CENTRAL("hrc"),
    WINTER_STORM_CENTRAL("wsc"),
    VIDEO_DEFAULT("nav"),
    VIDEO_WINTER("nav_wntr"),
    VIDEO_FLOOD("nav_fld"),
    VIDEO_CELESTIAL("nav_clstl"),
    VIDEO_FIRE("nav_fr"),
    VIDEO_VOLCANO("nav_vlcn"),
    VIDEO_TORNADO("nav_trnd"),
    VIDEO_THANKSGIVING("nav_tday"),
    VIDEO_HOLIDAY("nav_hldy"),
    VIDEO_STORM("nav_trpcl");


    override fun toString(): String = value
    override val key: String get() = value
    override val default: ReferralAdTargetingParamValues get() = DEFAULT
    fun toPermanentString(): String = value
    /**
     * Works the same on any constant: "nav_fr" gives VIDEO_FIRE, while an unknown code gives
     * DEFAULT.
     */
    fun fromPermanentString(someValue: String): ReferralAdTargetingParamValues {
        return map[someValue] ?: DEFAULT
    }

    companion object {
        const val KEY = "REFERRAL_AD_TARGETING_PARAM_VALUES"
        val STATIC = DEFAULT
        /**
         * A single lookup built from the enum class and shared by all constants.
         */
        private val map = ReverseEnumMap<ReferralAdTargetingParamValues>(ReferralAdTargetingParamValues::class.java)
    }

}
