/*
 * Converts PopOptions to and from JSON objects with the keys "upToPage" and "pushIfNotFound".
 * Reading fills local fields and records in a bitmask whether "pushIfNotFound" appeared. It then
 * chooses between the plain constructor and a default-arguments constructor that is found by
 * reflection and cached after first use. An unknown key is skipped, and a repeated key keeps its
 * last value.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PopOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PopOptions>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("upToPage", "pushIfNotFound")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "upToPage")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "pushIfNotFound")

    @Volatile
    private var constructorRef: Constructor<PopOptions>? = null

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(")
            append("PopOptions")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PopOptions {
        var mask0 = -1
        var upToPage: String? = null
        // False is only a placeholder for the reflective call; when the key is absent, the mask
        // tells the constructor to use the class default instead.
        var pushIfNotFound: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // upToPage
                    upToPage =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("upToPage", "upToPage", reader)
                }
                // An explicit JSON null throws unexpectedNull here, so only a non-null value can
                // clear the bit below.
                1 -> {
                    // pushIfNotFound
                    pushIfNotFound =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pushIfNotFound", "pushIfNotFound", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"upToPage":"home","pushIfNotFound":true} leaves mask at 0xFFFFFFFD and
        // uses the plain constructor, where the !! cannot fail because the value was read
        // non-null. {"upToPage":"home"} keeps mask at -1 and takes the branch below, giving
        // pushIfNotFound = false.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            return PopOptions(
                upToPage ?: throw Util.missingProperty("upToPage", "upToPage", reader),
                pushIfNotFound!!,
            )
        } else {
            // The parameters are upToPage, the primitive boolean, the int mask and the marker; the
            // cached Constructor is reused by later calls.
            val localConstructor: Constructor<PopOptions> =
                constructorRef ?: PopOptions::class.java.getDeclaredConstructor(
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                upToPage ?: throw Util.missingProperty("upToPage", "upToPage", reader),
                pushIfNotFound,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PopOptions?,
    ) {
        // A null value must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upToPage")
        stringAdapter.toJson(writer, value_.upToPage)
        writer.name("pushIfNotFound")
        booleanAdapter.toJson(writer, value_.pushIfNotFound)
        writer.endObject()
    }
}
