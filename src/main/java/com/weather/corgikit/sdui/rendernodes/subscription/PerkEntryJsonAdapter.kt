/*
 * Converts PerkEntry to and from JSON with Moshi. fromJson reads the four known keys in any order,
 * skips unknown keys, and records which keys were present as cleared bits in a mask. When all four
 * were read it calls the primary constructor; otherwise it calls, through reflection, the Kotlin
 * constructor that takes the mask and fills absent properties with their declared defaults. toJson
 * writes every property under the same key names.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class PerkEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PerkEntry>() {
    /**
     * The positions in this list, 0 to 3, are the indices that selectName returns and that the
     * branches of fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundDrawable",
        "logoDrawable",
        "label",
        "analyticsId",
    )

    /**
     * One non-null adapter serves backgroundDrawable, logoDrawable and label; the name passed here
     * is only a field name for the adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "backgroundDrawable",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "analyticsId",
    )

    @Volatile
    private var constructorRef: Constructor<PerkEntry>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PerkEntry)"

    override fun fromJson(reader: JsonReader): PerkEntry {
        reader.beginObject()
        var backgroundDrawable: String? = null
        var logoDrawable: String? = null
        var label: String? = null
        var analyticsId: String? = null
        // Starts with every bit set, and each key read clears its bit (1, 2, 4 or 8). For example,
        // reading only label gives -1 and ~4 = -5, so the defaults constructor fills the other
        // three.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null property throws, while a missing key
                    // keeps the default.
                    backgroundDrawable = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "backgroundDrawable",
                            "backgroundDrawable",
                            reader,
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    logoDrawable = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("logoDrawable", "logoDrawable", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    label = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    // An explicit null is accepted here and still counts as present.
                    analyticsId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were read; otherwise the defaults constructor fills in the rest
        if (mask == -16) {
            return PerkEntry(
                backgroundDrawable = backgroundDrawable!!,
                logoDrawable = logoDrawable!!,
                label = label!!,
                analyticsId = analyticsId,
            )
        }
        // The reflective lookup runs only until constructorRef is set; later partial objects reuse
        // it.
        val localConstructor = constructorRef ?: PerkEntry::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Absent properties are passed as null, and the set bits in mask tell the constructor to
        // replace them with defaults.
        return localConstructor.newInstance(
            backgroundDrawable,
            logoDrawable,
            label,
            analyticsId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PerkEntry?) {
        // Null values are rejected unless the adapter is wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundDrawable")
        stringAdapter.toJson(writer, value_.backgroundDrawable)
        writer.name("logoDrawable")
        stringAdapter.toJson(writer, value_.logoDrawable)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("analyticsId")
        nullableStringAdapter.toJson(writer, value_.analyticsId)
        writer.endObject()
    }
}
