/*
 * Converts DeepLinkMappingsFeature.Config to and from a JSON object with the keys name,
 * description and deeplinkMappings. fromJson tracks which keys appeared in a three-bit mask. If
 * all three appeared it calls the constructor directly; otherwise it calls the default-argument
 * constructor, found by reflection and cached in constructorRef, so missing keys take the class's
 * defaults. toJson writes the three properties back in the same order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeepLinkMappingsFeature_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeepLinkMappingsFeature.Config>() {
    /**
     * The capacity 52 is the label's exact length, 21 + 30 + 1 characters.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("DeepLinkMappingsFeature.Config").append(')')
    }

    /**
     * Indices 0 to 2 returned by selectName also serve as the mask bit positions in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
        "deeplinkMappings")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Non-nullable adapter type; fromJson turns an explicit null for this key into an error.
     */
    private val deeplinkMappingsAdapter: JsonAdapter<DeepLinkMappingsFeature.DeeplinkMappings> =
            moshi.adapter(DeepLinkMappingsFeature.DeeplinkMappings::class.java, emptySet(),
            "deeplinkMappings")

    @Volatile
    private var constructorRef:
            Constructor<DeepLinkMappingsFeature.Config>? = null

    /**
     * name and description accept JSON null. deeplinkMappings throws unexpectedNull on an explicit
     * null but may be absent, in which case its default applies. Unknown keys are skipped, and
     * repeated keys overwrite.
     */
    public override fun fromJson(reader: JsonReader): DeepLinkMappingsFeature.Config {
        var name: String? = null
        var description: String? = null
        var deeplinkMappings: DeepLinkMappingsFeature.DeeplinkMappings? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                name = nullableStringAdapter.fromJson(reader)
                // Clears bit 0 even when the value is JSON null, so an explicit null replaces
                // name's default.
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                description = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                deeplinkMappings = deeplinkMappingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deeplinkMappings", "deeplinkMappings", reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            else -> Unit
            }
        }
        reader.endObject()
        // 0xfffffff8 clears only bits 0 to 2 and is reached only when all three keys appeared. The
        // cast cannot fail because bit 2 is cleared only after a non-null read. Example: JSON with
        // only deeplinkMappings leaves mask0 at 0xfffffffb, so name and description take their
        // defaults through the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DeepLinkMappingsFeature.Config(
                    name = name,
                    description = description,
                    deeplinkMappings = deeplinkMappings as DeepLinkMappingsFeature.DeeplinkMappings,
            )
        } else {
            // Types must follow constructor order: two Strings, DeeplinkMappings, the Int mask,
            // then the marker type.
            val localConstructor: Constructor<DeepLinkMappingsFeature.Config> =
                    this.constructorRef ?:
                    DeepLinkMappingsFeature.Config::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, DeepLinkMappingsFeature.DeeplinkMappings::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // A null deeplinkMappings, passed when the key was absent, is replaced by its default
            // because bit 2 is still set; the last null fills the marker slot.
            return localConstructor.newInstance(
                    name,
                    description,
                    deeplinkMappings,
                    mask0,
                    null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: DeepLinkMappingsFeature.Config?): Unit {
        // A null root is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("deeplinkMappings")
        deeplinkMappingsAdapter.toJson(writer, value_.deeplinkMappings)
        writer.endObject()
    }
}
