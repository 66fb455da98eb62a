/*
 * Describes one request's parameters as a serializable object with 88 optional properties, and
 * supplies a serializer that lists those properties as descriptor elements along with one child
 * serializer per element. The file-level suppressions and the opt-in are what let this file reach
 * internal kotlinx.serialization types such as ArrayListSerializer and
 * PluginGeneratedSerialDescriptor. The constructor's parameter order, the descriptor's addElement
 * order and the childSerializers array order must agree: index i in each refers to the same
 * property. The companion's lazy list serializers are read by the Serializer object, so both sides
 * rely on the same fixed indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Every parameter has a default, so callers and decoders can supply any subset. Most values are
 * nullable and start as null. The exceptions are language ("en-US") and units ("e"), which are
 * non-null strings, and applyFirstDayMaxOverride, a non-null false. premium and upsxIsRegistered
 * are nullable but default to false rather than null, so an omitted value and an explicit null
 * differ for them.
 */
@Serializable
public class WeatherParams(
    public val geocode: String? = null,
    public val language: String = "en-US",
    public val units: String = "e",
    public val placeId: String? = null,
    public val postalKey: String? = null,
    public val iataCode: String? = null,
    public val icaoCode: String? = null,
    public val postalCode: String? = null,
    public val countryCode: String? = null,
    public val tz: String? = null,
    public val deviceDate: String? = null,
    public val mockDate: String? = null,
    public val days: String? = null,
    public val duration: String? = null,
    public val year: String? = null,
    public val deviceHour: Int? = null,
    public val conditionType: String? = null,
    public val numberOfDays: Int? = null,
    public val premium: Boolean? = false,
    public val assetId: String? = null,
    public val articleUrl: String? = null,
    public val fallbackCMQS: String? = null,
    public val platform: String? = null,
    public val contentType: String? = null,
    public val maxHours: Boolean? = null,
    public val insightType: String? = null,
    public val par: String? = null,
    public val segments: List<String>? = null,
    public val alertId: String? = null,
    public val placeIds: List<String>? = null,
    public val geocodes: List<String>? = null,
    public val viewedLocationCountry: String? = null,
    public val icaoCodes: String? = null,
    public val iataCodes: String? = null,
    public val upsxIsRegistered: Boolean? = false,
    public val activity: String? = null,
    public val startson: String? = null,
    public val durationmin: String? = null,
    public val activitydurmin: String? = null,
    public val windowdurmin: String? = null,
    public val windowstartutc: String? = null,
    public val sort: String? = null,
    public val overrideStormId: String? = null,
    public val viewedPlaceId: String? = null,
    public val viewedGeocode: String? = null,
    public val limitDistance: Int? = null,
    public val extendedLimitDistance: Int? = null,
    public val stormFilter: String? = null,
    public val deviceLanguage: String? = null,
    public val upsxUnitsPreference: String? = null,
    public val isToday: Boolean? = null,
    public val requestedVideoId: String? = null,
    public val requestedVideoUrl: String? = null,
    public val defaultSelectedList: String? = null,
    public val adTargeting: String? = null,
    public val listForButtons: String? = null,
    public val maxAssets: Int? = null,
    public val channel: String? = null,
    public val territory: String? = null,
    public val radius: Double? = null,
    public val location: String? = null,
    public val hasMold: Boolean? = null,
    public val viewedLocationAdminDistrict: String? = null,
    public val labels: String? = null,
    public val assetIdBreakingLocal: String? = null,
    public val assetIdPremium: String? = null,
    public val assetIdTrending: String? = null,
    public val assetIdBreakingNational: String? = null,
    public val limitBreaking: Int? = null,
    public val limitLocal: Int? = null,
    public val limitPremium: Int? = null,
    public val limitTrending: Int? = null,
    public val limitBreakingNational: Int? = null,
    public val limitRecommended: Int? = null,
    public val minAmount: Int? = null,
    public val filter: String? = null,
    public val minLength: Int? = null,
    public val startIndex: Int? = null,
    public val length: Int? = null,
    public val userInterests: String? = null,
    public val customColorPalette: String? = null,
    public val apiKey: String? = null,
    public val allowedNulls: Boolean? = null,
    public val selectedDates: String? = null,
    public val mockData: String? = null,
    public val airQualityCountryCode: String? = null,
    public val hourlyForecast360Hours: Int? = null,
    public val applyFirstDayMaxOverride: Boolean = false,
) {
    // Holds 88 slots, one per descriptor element. Only slots 27, 29 and 30 (segments, placeIds,
    // geocodes) are non-null, and each wraps a lazily built list-of-strings serializer. That
    // serializer is created on first access and then reused by every later childSerializers call.
    // If a List property moves to another position, these indices must change with it, or the !!
    // reads in Serializer.childSerializers will throw.
    private companion object {
        // Only the list-typed elements (27, 29, 30) have lazily created serializers.
        @Suppress("UNCHECKED_CAST")
        private val childSerializers: Array<Lazy<KSerializer<Any>>?> =
        Array(88) { index ->
            if (index == 27 || index == 29 || index == 30) lazy { ArrayListSerializer(StringSerializer) as KSerializer<Any> } else null
        }
    }

    // Exposes the element layout for WeatherParams through a descriptor and a matching
    // childSerializers array. A format resolves element i by looking at position i in both.
    public object Serializer : GeneratedSerializer<WeatherParams> {
        /**
         * The 88 passed here must equal the number of addElement calls below and the size of the
         * childSerializers array. Every element is added with isOptional = true, which matches the
         * constructor defaults, so input that leaves out any key is still described as valid.
         */
        public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.weather.b2c.mobile.flagshipdata.WeatherParams", Serializer, 88).apply {
            // Element 0. From here on, each call's position is the element index, so inserting a
            // call shifts every later index in childSerializers too.
            addElement("geocode", true)
            // Elements 1 and 2 (language and units) are two of only three elements whose child
            // serializers are not wrapped in nullable.
            addElement("language", true)
            addElement("units", true)
            addElement("placeId", true)
            addElement("postalKey", true)
            addElement("iataCode", true)
            addElement("icaoCode", true)
            addElement("postalCode", true)
            addElement("countryCode", true)
            addElement("tz", true)
            addElement("deviceDate", true)
            addElement("mockDate", true)
            addElement("days", true)
            addElement("duration", true)
            addElement("year", true)
            addElement("deviceHour", true)
            addElement("conditionType", true)
            addElement("numberOfDays", true)
            addElement("premium", true)
            addElement("assetId", true)
            addElement("articleUrl", true)
            addElement("fallbackCMQS", true)
            addElement("platform", true)
            addElement("contentType", true)
            addElement("maxHours", true)
            addElement("insightType", true)
            addElement("par", true)
            // Element 27, the first of the three list elements. Its child serializer comes from
            // companion slot 27.
            addElement("segments", true)
            addElement("alertId", true)
            // Element 29 is backed by companion slot 29. The String element alertId sits between
            // segments and placeIds, at 28.
            addElement("placeIds", true)
            // Element 30 is backed by companion slot 30 and is the last List<String> element.
            addElement("geocodes", true)
            addElement("viewedLocationCountry", true)
            addElement("icaoCodes", true)
            addElement("iataCodes", true)
            addElement("upsxIsRegistered", true)
            addElement("activity", true)
            addElement("startson", true)
            addElement("durationmin", true)
            addElement("activitydurmin", true)
            addElement("windowdurmin", true)
            addElement("windowstartutc", true)
            addElement("sort", true)
            addElement("overrideStormId", true)
            addElement("viewedPlaceId", true)
            addElement("viewedGeocode", true)
            addElement("limitDistance", true)
            addElement("extendedLimitDistance", true)
            addElement("stormFilter", true)
            addElement("deviceLanguage", true)
            addElement("upsxUnitsPreference", true)
            addElement("isToday", true)
            addElement("requestedVideoId", true)
            addElement("requestedVideoUrl", true)
            addElement("defaultSelectedList", true)
            addElement("adTargeting", true)
            addElement("listForButtons", true)
            addElement("maxAssets", true)
            addElement("channel", true)
            addElement("territory", true)
            // Element 59 is the only Double property. Its child serializer is
            // DoubleSerializer.nullable at position 59.
            addElement("radius", true)
            addElement("location", true)
            addElement("hasMold", true)
            addElement("viewedLocationAdminDistrict", true)
            addElement("labels", true)
            addElement("assetIdBreakingLocal", true)
            addElement("assetIdPremium", true)
            addElement("assetIdTrending", true)
            addElement("assetIdBreakingNational", true)
            addElement("limitBreaking", true)
            addElement("limitLocal", true)
            addElement("limitPremium", true)
            addElement("limitTrending", true)
            addElement("limitBreakingNational", true)
            addElement("limitRecommended", true)
            addElement("minAmount", true)
            addElement("filter", true)
            addElement("minLength", true)
            addElement("startIndex", true)
            addElement("length", true)
            addElement("userInterests", true)
            addElement("customColorPalette", true)
            addElement("apiKey", true)
            addElement("allowedNulls", true)
            addElement("selectedDates", true)
            addElement("mockData", true)
            addElement("airQualityCountryCode", true)
            addElement("hourlyForecast360Hours", true)
            // Element 87, the last index (88 elements minus 1). It is the only Boolean whose child
            // serializer is plain BooleanSerializer, because the property is non-null.
            addElement("applyFirstDayMaxOverride", true)
        }

        /**
         * run makes the companion's lazy array the receiver, so this[27], this[29] and this[30]
         * read its slots and .value forces the shared list serializer. Each entry's type and
         * nullability mirror the constructor parameter at that position. For example, position 15
         * is IntSerializer.nullable for deviceHour: Int?. Position 27 becomes
         * ArrayListSerializer(StringSerializer).nullable, which covers segments values like
         * ["a","b"] or null. The array is rebuilt on every call, but the three list serializers
         * inside it are the same instances each time.
         */
        public override fun childSerializers(): Array<KSerializer<*>> = WeatherParams.childSerializers.run {
            arrayOf(StringSerializer.nullable, StringSerializer, StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, this[27]!!.value.nullable, StringSerializer.nullable, this[29]!!.value.nullable, this[30]!!.value.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, DoubleSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, BooleanSerializer)
        }
    }
}
