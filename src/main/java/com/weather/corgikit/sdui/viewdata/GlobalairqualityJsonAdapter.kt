/*
 * Reads and writes Globalairquality objects as JSON through Moshi, handing each of thirteen JSON
 * keys to a delegate adapter fetched from the Moshi instance when this adapter is built. fromJson
 * collects values into local variables and tracks in a bit mask which of six defaulted properties
 * appeared. It then builds the object with the primary constructor when all six were present, or
 * otherwise through a cached reflective constructor that takes the mask so the class can fill in
 * defaults. toJson writes every property back under the same names, and a JSON null for any
 * property makes fromJson throw.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlobalairqualityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Globalairquality>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * branches in fromJson; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airQualityCategory",
            "latitude", "source", "airQualityCategoryIndex", "pollutants",
            "airQualityCategoryIndexColor", "validTimeGmt", "primaryPollutant", "messages",
            "disclaimer", "expireTimeGmt", "longitude", "airQualityIndex")

    /**
     * Shared by airQualityCategory, airQualityCategoryIndexColor and primaryPollutant, which all
     * hold lists of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "airQualityCategory")

    /**
     * Requested with the primitive double type and used for both latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "latitude")

    /**
     * Used for both source and disclaimer.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "source")

    /**
     * The element type is the boxed Integer because generic list elements must be objects; used
     * for both airQualityCategoryIndex and airQualityIndex.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "airQualityCategoryIndex")

    private val mapOfStringPollutantAdapter: JsonAdapter<Map<String, Pollutant>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Pollutant::class.java), emptySet(), "pollutants")

    private val listOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "validTimeGmt")

    private val messagesAdapter: JsonAdapter<Messages> = moshi.adapter(Messages::class.java, emptySet(),
            "messages")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "expireTimeGmt")

    /**
     * Holds the constructor that takes defaults, looked up by reflection the first time it is
     * needed and reused after that; volatile so a value stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<Globalairquality>? = null

    override fun fromJson(reader: JsonReader): Globalairquality {
        var airQualityCategory: List<String>? = null
        // Primitive-typed properties start at zero rather than null so they can be passed to the
        // reflective constructor even when absent; the constructor ignores that placeholder while
        // the property's mask bit stays set.
        var latitude: Double? = 0.0
        // Stays null when the key is absent and is passed as null to the defaults constructor,
        // which then uses the declared default.
        var source: String? = null
        var airQualityCategoryIndex: List<Int>? = null
        var pollutants: Map<String, Pollutant>? = null
        var airQualityCategoryIndexColor: List<String>? = null
        var validTimeGmt: List<Long>? = null
        var primaryPollutant: List<String>? = null
        var messages: Messages? = null
        var disclaimer: String? = null
        var expireTimeGmt: Long? = 0L
        var longitude: Double? = 0.0
        var airQualityIndex: List<Int>? = null
        // A cleared bit marks a property with a default value that was present in the JSON
        var reverseMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, and a JSON null for any key throws
            // unexpectedNull instead of being stored.
            when (reader.selectName(options)) {
                0 -> airQualityCategory = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("airQualityCategory", "airQualityCategory", reader)
                1 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                    // Bit positions follow constructor parameter positions: latitude is parameter
                    // 1, so its bit is 0x2.
                    reverseMask = reverseMask and 0x2.inv()
                }
                2 -> {
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                    reverseMask = reverseMask and 0x4.inv()
                }
                3 -> airQualityCategoryIndex = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("airQualityCategoryIndex", "airQualityCategoryIndex", reader)
                4 -> pollutants = mapOfStringPollutantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pollutants", "pollutants", reader)
                5 -> airQualityCategoryIndexColor = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("airQualityCategoryIndexColor", "airQualityCategoryIndexColor", reader)
                6 -> {
                    validTimeGmt = listOfLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validTimeGmt", "validTimeGmt", reader)
                    // validTimeGmt is parameter 6, so its bit is 1 shl 6 = 0x40.
                    reverseMask = reverseMask and 0x40.inv()
                }
                7 -> primaryPollutant = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("primaryPollutant", "primaryPollutant", reader)
                8 -> messages = messagesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messages", "messages", reader)
                9 -> {
                    disclaimer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disclaimer", "disclaimer", reader)
                    reverseMask = reverseMask and 0x200.inv()
                }
                10 -> {
                    expireTimeGmt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expireTimeGmt", "expireTimeGmt", reader)
                    reverseMask = reverseMask and 0x400.inv()
                }
                11 -> {
                    longitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    reverseMask = reverseMask and 0x800.inv()
                }
                12 -> airQualityIndex = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("airQualityIndex", "airQualityIndex", reader)
                -1 -> {
                    // Unknown keys and their values are consumed and ignored, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with default values were present, so the primary constructor can be used
        if (reverseMask == -3655) {
            // Properties without defaults must have been read, or missingProperty throws naming
            // the key; the assertions and casts on the six defaulted properties hold here because
            // each of them was read with a non-null value.
            return Globalairquality(
                airQualityCategory = airQualityCategory ?: throw Util.missingProperty(
                        "airQualityCategory", "airQualityCategory", reader),
                latitude = latitude!!,
                source = source as String,
                airQualityCategoryIndex = airQualityCategoryIndex ?: throw Util.missingProperty(
                        "airQualityCategoryIndex", "airQualityCategoryIndex", reader),
                pollutants = pollutants ?: throw Util.missingProperty("pollutants", "pollutants", reader),
                airQualityCategoryIndexColor = airQualityCategoryIndexColor ?: throw
                        Util.missingProperty("airQualityCategoryIndexColor",
                        "airQualityCategoryIndexColor", reader),
                validTimeGmt = validTimeGmt as List<Long>,
                primaryPollutant = primaryPollutant ?: throw Util.missingProperty("primaryPollutant", "primaryPollutant", reader),
                messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
                disclaimer = disclaimer as String,
                expireTimeGmt = expireTimeGmt!!,
                longitude = longitude!!,
                airQualityIndex = airQualityIndex ?: throw Util.missingProperty("airQualityIndex", "airQualityIndex", reader)
            )
        }else {
            // The volatile field is read once into a local so the null check and the call below
            // use the same reference.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Parameters mirror the thirteen properties in order, followed by an Int for the
                // mask and the marker class that selects the defaults constructor; changing
                // property order or types means updating this list and the mask bits together.
                localConstructor = Globalairquality::class.java.getDeclaredConstructor(List::class.java,
                        Double::class.javaPrimitiveType, String::class.java, List::class.java, Map::class.java,
                        List::class.java, List::class.java, List::class.java, Messages::class.java, String::class.java,
                        Long::class.javaPrimitiveType, Double::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            // Absent defaulted values go in as their placeholders, zero or null, and are replaced
            // by the constructor because their mask bits are set; properties without defaults are
            // still checked, and the trailing null fills the marker parameter.
            return localConstructor!!.newInstance(airQualityCategory ?: throw Util.missingProperty("airQualityCategory", "airQualityCategory", reader),
                    latitude,
                    source,
                    airQualityCategoryIndex ?: throw Util.missingProperty("airQualityCategoryIndex",
                            "airQualityCategoryIndex", reader),
                    pollutants ?: throw Util.missingProperty("pollutants", "pollutants", reader),
                    airQualityCategoryIndexColor ?: throw Util.missingProperty(
                            "airQualityCategoryIndexColor", "airQualityCategoryIndexColor", reader),
                    validTimeGmt,
                    primaryPollutant ?: throw Util.missingProperty("primaryPollutant", "primaryPollutant", reader),
                    messages ?: throw Util.missingProperty("messages", "messages", reader),
                    disclaimer,
                    expireTimeGmt,
                    longitude,
                    airQualityIndex ?: throw Util.missingProperty("airQualityIndex", "airQualityIndex", reader),
                    reverseMask,
                    null)
        }
    }

    /**
     * Writes all thirteen keys in a fixed order, defaulted ones included.
     */
    override fun toJson(writer: JsonWriter, value: Globalairquality?) {
        if (value == null) {
            // Only a null top-level value is rejected here; callers that need null output wrap the
            // adapter with nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("airQualityCategory")
        listOfStringAdapter.toJson(writer, value.airQualityCategory)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("airQualityCategoryIndex")
        listOfIntAdapter.toJson(writer, value.airQualityCategoryIndex)
        writer.name("pollutants")
        mapOfStringPollutantAdapter.toJson(writer, value.pollutants)
        writer.name("airQualityCategoryIndexColor")
        listOfStringAdapter.toJson(writer, value.airQualityCategoryIndexColor)
        writer.name("validTimeGmt")
        listOfLongAdapter.toJson(writer, value.validTimeGmt)
        writer.name("primaryPollutant")
        listOfStringAdapter.toJson(writer, value.primaryPollutant)
        writer.name("messages")
        messagesAdapter.toJson(writer, value.messages)
        writer.name("disclaimer")
        stringAdapter.toJson(writer, value.disclaimer)
        writer.name("expireTimeGmt")
        longAdapter.toJson(writer, value.expireTimeGmt)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("airQualityIndex")
        listOfIntAdapter.toJson(writer, value.airQualityIndex)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the initial buffer capacity, matching the length of the 38-character result.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("Globalairquality").append(')')
        }
    }
}
