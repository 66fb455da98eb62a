/*
 * Maps Prebid ad format strings to enum constants and back; INSTREAM uses "video", and INVALID
 * catches any string without a match.
 */
package com.weather.ads2.config

import com.weather.util.enums.EnumConverter
import com.weather.util.enums.ReverseEnumMap

enum class PrebidAdType(private val value: String) : EnumConverter<PrebidAdType> {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    NATIVE("native"),
    INSTREAM("video"),
    REWARD("reward"),
    INVALID("invalid");

    companion object {
        private val map: ReverseEnumMap<PrebidAdType> = ReverseEnumMap(PrebidAdType::class.java)

        /**
         * Gives Java callers a static instance through which to call fromPermanentString.
         */
        @JvmStatic
        val STATIC = INVALID
    }

    override fun fromPermanentString(someValue: String): PrebidAdType {
        return map[someValue] ?: INVALID
    }

    override fun toPermanentString(): String {
        return value
    }
}
