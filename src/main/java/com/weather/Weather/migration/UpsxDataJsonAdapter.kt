/*
 * Reads and writes UpsxData as a JSON object with four keys, passing each value to a Moshi adapter
 * resolved once in the constructor. While reading, a bit mask records which keys were seen. When
 * all four keys appear, the primary constructor is called; otherwise a reflected defaults
 * constructor receives the mask, so unseen properties take their Kotlin default values. That
 * constructor is looked up once and cached for later calls. Writing always emits all four keys,
 * including null demographics or uuid values.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsxDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpsxData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consents", "preferences",
            "upsxDemographicData", "uuid")

    private val listOfUpsxConsentAdapter: JsonAdapter<List<UpsxConsent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UpsxConsent::class.java), emptySet(), "consents")

    private val upsxPreferencesAdapter: JsonAdapter<UpsxPreferences> =
            moshi.adapter(UpsxPreferences::class.java, emptySet(), "preferences")

    private val nullableUpsxDemographicsAdapter: JsonAdapter<UpsxDemographics?> =
            moshi.adapter(UpsxDemographics::class.java, emptySet(), "demographics")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "endpointId")

    /**
     * Caches the defaults constructor after its first reflective lookup; volatile makes a value
     * stored by one thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpsxData>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UpsxData").append(')')
    }

    override fun fromJson(reader: JsonReader): UpsxData {
        var consents: List<UpsxConsent>? = null
        var preferences: UpsxPreferences? = null
        var demographics: UpsxDemographics? = null
        var endpointId: String? = null
        // Starts with all bits set, and each key read clears its bit (consents 1, preferences 2,
        // demographics 4, uuid 8), so a set bit means the property was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    consents = listOfUpsxConsentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consents", "consents", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    preferences = upsxPreferencesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferences", "preferences", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    // An explicit null still clears bit 4, so demographics stays null instead of
                    // taking the default UpsxDemographics().
                    demographics = nullableUpsxDemographicsAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    endpointId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all four bits from -1 leaves -16. For example, a payload with only consents and
        // preferences leaves mask at -4, with bits 4 and 8 still set, and takes the reflective
        // path below.
        if (mask == -16) {
// All parameters with defaults are set, invoke the constructor directly
            return UpsxData(
                    consents = consents!!,
                    preferences = preferences!!,
                    demographics = demographics,
                    endpointId = endpointId
            )
        }

// There are unset parameters, use the constructor that implements defaults
        val localConstructor = constructorRef ?:
                UpsxData::class.java.getDeclaredConstructor(List::class.java, UpsxPreferences::class.java,
                                UpsxDemographics::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Set bits in mask tell this constructor to drop the passed null and use the default, so
        // in the -4 example demographics becomes UpsxDemographics() and endpointId stays null.
        return localConstructor.newInstance(
                consents,
                preferences,
                demographics,
                endpointId,
                mask,
                null                // Constructor Marker
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpsxData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consents")
        listOfUpsxConsentAdapter.toJson(writer, value_.consents)
        writer.name("preferences")
        upsxPreferencesAdapter.toJson(writer, value_.preferences)
        writer.name("upsxDemographicData")
        nullableUpsxDemographicsAdapter.toJson(writer, value_.demographics)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.endpointId)
        writer.endObject()
    }
}
