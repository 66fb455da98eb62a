/*
 * Converts WeatherAlertHeadline to and from a JSON object with Moshi. fromJson reads each known
 * name through a delegate adapter for its type and records in a bitmask which of the fifteen
 * properties appeared. It then builds the object with the plain constructor, or, when any property
 * is missing, with a defaults-taking constructor that it looks up by reflection and caches in
 * constructorRef. toJson writes the fifteen names in a fixed order. All delegate adapters come
 * from the Moshi instance passed in, so that instance must be able to supply an adapter for
 * AlertResponseType.
 */
package com.weather.corgikit.network.alerts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherAlertHeadlineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherAlertHeadline>() {

    /**
     * Each name's position in this list is the index selectName returns and also the bit index
     * used in the fromJson mask, so reordering names requires changing the when branches and mask
     * values to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "detailKey", "eventDescription", "severity", "severityCode",
        "areaName", "latitude", "longitude", "headlineText", "adminDistrict",
        "adminDistrictCode", "countryCode", "urgency", "certainty", "significance", "responseTypes"
    )

    /**
     * One nullable String delegate serves all twelve String properties; the third argument is the
     * field name Moshi reports with this lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "detailKey")

    /**
     * javaObjectType asks for a boxed Integer rather than a primitive int, so a JSON null can
     * produce a null severityCode.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "severityCode")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Built as the parameterized type List<AlertResponseType>, so each element is decoded with
     * whatever adapter Moshi has for AlertResponseType.
     */
    private val nullableListOfAlertResponseTypeAdapter: JsonAdapter<List<AlertResponseType>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AlertResponseType::class.java),
            emptySet(),
            "responseTypes"
        )

    @Volatile
    private var constructorRef: Constructor<WeatherAlertHeadline>? = null

    /**
     * The capacity 42 equals the length of the produced text.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WeatherAlertHeadline").append(')')
    }

    override fun fromJson(reader: JsonReader): WeatherAlertHeadline {
        // Starts with every bit set; reading the property at index i clears bit (1 shl i), so any
        // of the low fifteen bits still set afterwards marks a name that never appeared in the
        // JSON.
        var mask0 = -1
        var detailKey: String? = null
        var eventDescription: String? = null
        var severity: String? = null
        var severityCode: Int? = null
        var areaName: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var headlineText: String? = null
        var adminDistrict: String? = null
        var adminDistrictCode: String? = null
        var countryCode: String? = null
        var urgency: String? = null
        var certainty: String? = null
        var significance: String? = null
        var responseTypes: List<AlertResponseType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    detailKey = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit and passes null directly; because
                    // every default in WeatherAlertHeadline is also null, the result is the same
                    // as for an absent key.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    eventDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    severity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    severityCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    areaName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    headlineText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    adminDistrict = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    adminDistrictCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    urgency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }
                12 -> {
                    certainty = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4096.inv())
                }
                13 -> {
                    significance = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8192.inv())
                }
                14 -> {
                    responseTypes = nullableListOfAlertResponseTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (16384.inv())
                }
                -1 -> {
                    // selectName returned -1 for a name that is not in options, so the name and
                    // its whole value, nested or not, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32768 is the mask with the low fifteen bits cleared and all higher bits set, which is
        // reached only when all fifteen names were read; for JSON holding only detailKey and
        // severity, mask0 = -1 and ~1 and ~4 = -6, so the else branch runs.
        if (mask0 == -32768) {
            return WeatherAlertHeadline(
                detailKey, eventDescription, severity, severityCode, areaName, latitude, longitude,
                headlineText, adminDistrict, adminDistrictCode, countryCode, urgency, certainty,
                significance, responseTypes
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // Looks up the constructor that takes the fifteen properties plus an Int bitmask
                // and a marker parameter; each set bit in that mask makes the matching property
                // take its declared default.
                constructor = WeatherAlertHeadline::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }
            // The trailing null fills the marker parameter, and mask0 is passed unchanged; for
            // example, -6 makes every property except detailKey and severity fall back to its
            // default of null.
            return constructor.newInstance(
                detailKey, eventDescription, severity, severityCode, areaName, latitude, longitude,
                headlineText, adminDistrict, adminDistrictCode, countryCode, urgency, certainty,
                significance, responseTypes, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WeatherAlertHeadline?) {
        if (value_ == null) {
            // Null input is rejected rather than written as JSON null; callers that want null
            // output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written in the options order, including names whose values are
        // null; whether a null property appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("detailKey")
        nullableStringAdapter.toJson(writer, value_.detailKey)
        writer.name("eventDescription")
        nullableStringAdapter.toJson(writer, value_.eventDescription)
        writer.name("severity")
        nullableStringAdapter.toJson(writer, value_.severity)
        writer.name("severityCode")
        nullableIntAdapter.toJson(writer, value_.severityCode)
        writer.name("areaName")
        nullableStringAdapter.toJson(writer, value_.areaName)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("headlineText")
        nullableStringAdapter.toJson(writer, value_.headlineText)
        writer.name("adminDistrict")
        nullableStringAdapter.toJson(writer, value_.adminDistrict)
        writer.name("adminDistrictCode")
        nullableStringAdapter.toJson(writer, value_.adminDistrictCode)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("urgency")
        nullableStringAdapter.toJson(writer, value_.urgency)
        writer.name("certainty")
        nullableStringAdapter.toJson(writer, value_.certainty)
        writer.name("significance")
        nullableStringAdapter.toJson(writer, value_.significance)
        writer.name("responseTypes")
        nullableListOfAlertResponseTypeAdapter.toJson(writer, value_.responseTypes)
        writer.endObject()
    }
}
