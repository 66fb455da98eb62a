/*
 * Converts DefaultAnimation to and from a JSON object with six keys through Moshi. Key matching
 * works by index, so the option names and the when branches in fromJson must stay in the same
 * order. friendlyName, resource and loops must be present and non-null or reading throws. The
 * other three may be missing or null. toJson writes all six names in a fixed order.
 */
package com.weather.corgikit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused")
internal class DefaultAnimationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultAnimation>() {

    /**
     * selectName returns the position of a name in this list, so index 0 is friendlyName and index
     * 5 is secondsToDisplay, which matches the when branches below.
     */
    private val options = JsonReader.Options.of(
        "friendlyName",
        "resource",
        "loops",
        "backgroundColor",
        "backgroundImage",
        "secondsToDisplay"
    )

    /**
     * Both required string fields share this adapter, and fromJson rejects a null result from it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "friendlyName")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "loops")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")
    /**
     * javaObjectType selects the boxed Integer class, so this adapter can carry a null
     * secondsToDisplay.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "secondsToDisplay")

    override fun toString(): String = "GeneratedJsonAdapter(DefaultAnimation)"

    override fun fromJson(reader: JsonReader): DefaultAnimation {
        reader.beginObject()
        // Each slot stays null until its key is read, so a null after the loop means the key never
        // appeared.
        var friendlyNameProperty: String? = null
        var resourceProperty: String? = null
        var loopsProperty: Boolean? = null
        var backgroundColorProperty: String? = null
        var backgroundImageProperty: String? = null
        var secondsToDisplayProperty: Int? = null

        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and value are skipped so the reader lands
            // on the next name. If a key appears twice, the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here throws unexpectedNull at once, which is a different
                // error from an absent key.
                0 -> friendlyNameProperty = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "friendlyName",
                        "friendlyName",
                        reader
                    )
                1 -> resourceProperty = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "resource",
                        "resource",
                        reader
                    )
                2 -> loopsProperty = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "loops",
                        "loops",
                        reader
                    )
                // For these optional fields, an absent key and a JSON null both leave the value
                // null.
                3 -> backgroundColorProperty = nullableStringAdapter.fromJson(reader)
                4 -> backgroundImageProperty = nullableStringAdapter.fromJson(reader)
                5 -> secondsToDisplayProperty = nullableIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // For example, {"friendlyName":"a","resource":"r"} passes the loop and endObject but then
        // throws missingProperty for loops.
        return DefaultAnimation(
            friendlyName = friendlyNameProperty ?: throw missingProperty(
                "friendlyName",
                "friendlyName",
                reader
            ),
            resource = resourceProperty ?: throw missingProperty(
                "resource",
                "resource",
                reader
            ),
            loops = loopsProperty ?: throw missingProperty(
                "loops",
                "loops",
                reader
            ),
            backgroundColor = backgroundColorProperty,
            backgroundImage = backgroundImageProperty,
            secondsToDisplay = secondsToDisplayProperty
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DefaultAnimation?
    ) {
        // A null argument throws here, so null values must go through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // apply runs on the writer returned by name, so each value is written directly after its
        // key.
        writer.name("friendlyName").apply {
            stringAdapter.toJson(
                writer,
                value_.friendlyName
            )
        }
        writer.name("resource").apply {
            stringAdapter.toJson(
                writer,
                value_.resource
            )
        }
        writer.name("loops").apply {
            booleanAdapter.toJson(
                writer,
                value_.loops
            )
        }
        // These optional values are passed through even when null, and the nullable adapters
        // handle that case.
        writer.name("backgroundColor").apply { nullableStringAdapter.toJson(writer, value_.backgroundColor) }
        writer.name("backgroundImage").apply { nullableStringAdapter.toJson(writer, value_.backgroundImage) }
        writer.name("secondsToDisplay").apply { nullableIntAdapter.toJson(writer, value_.secondsToDisplay) }
        writer.endObject()
    }
}
