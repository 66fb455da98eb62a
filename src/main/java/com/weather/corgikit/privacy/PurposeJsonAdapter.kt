/*
 * Converts Purpose objects to and from JSON with Moshi. fromJson matches known keys by index and
 * throws on an explicit null in any of the eight non-null string fields. It records which keys
 * appeared in a bit mask. If all nine keys arrived, it calls the constructor directly. Otherwise
 * it passes the mask to Purpose's synthetic defaults constructor, which is looked up once by
 * reflection and cached, so absent fields get their declared defaults. toJson writes all nine
 * fields in a fixed order and rejects a null value.
 */
package com.weather.corgikit.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurposeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Purpose>() {
    /**
     * The order here fixes the indices that selectName returns: id is 0 and defaultConsent is 8.
     * These match the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "locale", "name",
        "permission", "purposeId", "title",
        "description", "longDescription",
        "defaultConsent",
    )
    /**
     * One String adapter serves all eight non-nullable fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * defaultConsent may be null in the JSON, so it gets its own adapter that accepts null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultConsent")

    /**
     * Caches the reflective constructor lookup. Volatile makes a value stored on one thread
     * visible to others; two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Purpose>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Purpose)"

    override fun fromJson(reader: JsonReader): Purpose {
        // All bits start set. Reading a field clears its bit, from bit 0 for id up to bit 8 for
        // defaultConsent.
        var mask0 = -1
        var id: String? = null
        var locale: String? = null
        var name: String? = null
        var permission: String? = null
        var purposeId: String? = null
        var title: String? = null
        var description: String? = null
        var longDescription: String? = null
        var defaultConsent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field throws instead of falling back to
                    // the empty-string default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locale",
                        "locale",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    permission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "permission",
                        "permission",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    purposeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "purposeId",
                        "purposeId",
                        reader
                    )
                    // The hex masks continue the same pattern: 0x10 is bit 4 for purposeId, and
                    // 0x80 is bit 7 for longDescription.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    longDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longDescription",
                        "longDescription",
                        reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    // A JSON null is accepted here and still clears bit 8. An explicit null
                    // therefore replaces the "" default, while an absent key keeps it.
                    defaultConsent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has only the low nine bits clear, meaning every field was read. If only id
        // and name were present, the mask is 0xfffffffa, and the defaults branch runs.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Purpose(
                id = id as String,
                locale = locale as String,
                name = name as String,
                permission = permission as String,
                purposeId = purposeId as String,
                title = title as String,
                description = description as String,
                longDescription = longDescription as String,
                defaultConsent = defaultConsent
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Purpose::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The synthetic constructor takes the nine values, then the mask, where each set bit
            // means "use the default", then a null marker. Fields that were never read are passed
            // as null and replaced by their defaults.
            return localConstructor.newInstance(
                id, locale, name, permission, purposeId, title, description,
                longDescription, defaultConsent, mask0, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Purpose?
    ) {
        // A null value throws here instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The fields are written in the same order as the options list, each through the adapter
        // matching its nullability.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("permission")
        stringAdapter.toJson(writer, value_.permission)
        writer.name("purposeId")
        stringAdapter.toJson(writer, value_.purposeId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("longDescription")
        stringAdapter.toJson(writer, value_.longDescription)
        writer.name("defaultConsent")
        nullableStringAdapter.toJson(writer, value_.defaultConsent)
        writer.endObject()
    }
}
