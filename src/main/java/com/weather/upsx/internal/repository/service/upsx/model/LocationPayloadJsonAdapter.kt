/*
 * Reads and writes LocationPayload as a JSON object with Moshi. fromJson matches each key to an
 * index in options and keeps the values in nullable locals. It records in mask0 which of the two
 * defaulted properties appeared. If both appeared, it calls the constructor directly. Otherwise it
 * calls the Kotlin defaults constructor through reflection, which is looked up once and cached in
 * constructorRef. toJson writes all seven properties in declaration order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LocationPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocationPayload>() {
    /**
     * selectName returns the position of the key in this list, so this order must match branches 0
     * to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coordinate", "name", "placeID",
            "position", "userTag", "locationTags", "streetAddress")

    /**
     * Shared by coordinate, name and placeID, which are all required, so fromJson rejects a null
     * decoded for any of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "coordinate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "userTag")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "locationTags")

    /**
     * Volatile so that a constructor looked up on one thread is seen by other threads. Two threads
     * may both look it up, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<LocationPayload>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(LocationPayload)") }

    override fun fromJson(reader: JsonReader): LocationPayload {
        var coordinate: String? = null
        var name: String? = null
        var placeID: String? = null
        var position: Int? = null
        var userTag: String? = null
        var locationTags: List<String>? = null
        var streetAddress: String? = null
        // A bit is cleared for each defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coordinate = stringAdapter.fromJson(reader)
                    if (coordinate == null) {
                        // An explicit JSON null for a required property fails here. A key that
                        // never appears fails later through missingProperty.
                        throw Util.unexpectedNull("coordinate", "coordinate", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    placeID = stringAdapter.fromJson(reader)
                    if (placeID == null) {
                        throw Util.unexpectedNull("placeID", "placeID", reader)
                    }
                }
                3 -> {
                    position = intAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
                // userTag has no default value, so it sets no mask bit. Whether it is absent or
                // null, it stays null.
                4 -> userTag = nullableStringAdapter.fromJson(reader)
                5 -> {
                    locationTags = nullableListOfStringAdapter.fromJson(reader)
                    // Bit 5 (0x20) belongs to locationTags, the sixth constructor parameter, and
                    // bit 6 (0x40) below belongs to streetAddress. The bit is cleared even when
                    // the value read is null.
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    streetAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff9f is all ones minus 0x20 and 0x40, so this branch runs only when both defaulted
        // keys appeared. Example: JSON that carries locationTags but no streetAddress leaves mask0
        // at 0xffffffdf and takes the else branch.
        if (mask0 == 0xffffff9f.toInt()) {
            if (coordinate == null) {
                throw Util.missingProperty("coordinate", "coordinate", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (placeID == null) {
                throw Util.missingProperty("placeID", "placeID", reader)
            }
            if (position == null) {
                throw Util.missingProperty("position", "position", reader)
            }
            return LocationPayload(
                coordinate = coordinate,
                name = name,
                placeID = placeID,
                position = position,
                userTag = userTag,
                locationTags = locationTags,
                streetAddress = streetAddress
            )
        } else {
            // Missing defaulted parameters go through the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructorRef =
                this.constructorRef ?: LocationPayload::class.java.getDeclaredConstructor(
                        String::class.java, 
                        String::class.java, 
                        String::class.java, 
                        Int::class.javaPrimitiveType, 
                        String::class.java, 
                        List::class.java, 
                        String::class.java, 
                        Int::class.javaPrimitiveType, 
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The lookup uses the seven property types, then the int mask, then the
                        // marker type, matching the synthetic defaults constructor.
                        this.constructorRef = it
                        }
            // Required properties are still checked here, with the same messages as the direct
            // branch.
            return if (coordinate == null) {
                throw Util.missingProperty("coordinate", "coordinate", reader)
            } else if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            } else if (placeID == null) {
                throw Util.missingProperty("placeID", "placeID", reader)
            } else if (position == null) {
                throw Util.missingProperty("position", "position", reader)
            } else {
                // mask0 still has 0x20 or 0x40 set for each missing key, so the constructor
                // substitutes that property's default of null. The trailing null fills the marker
                // parameter.
                constructorRef.newInstance(
        coordinate,
        name,
        placeID,
        position,
        userTag,
        locationTags,
        streetAddress,
        mask0,
        null
            )
            }
        }
    }

    /**
     * Writes the seven keys in the order of options. Null values are passed to the writer, which
     * emits or drops them according to its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LocationPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinate")
        stringAdapter.toJson(writer, value_.coordinate)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("placeID")
        stringAdapter.toJson(writer, value_.placeID)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("userTag")
        nullableStringAdapter.toJson(writer, value_.userTag)
        writer.name("locationTags")
        nullableListOfStringAdapter.toJson(writer, value_.locationTags)
        writer.name("streetAddress")
        nullableStringAdapter.toJson(writer, value_.streetAddress)
        writer.endObject()
    }
}
