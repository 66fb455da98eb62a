/*
 * Converts SecureParseRequest to and from JSON. fromJson requires an image string and treats
 * imageContentType as optional. It tracks only that optional key in a presence mask, so an absent
 * content type falls back to its declared default through Kotlin's synthetic constructor. toJson
 * always writes both keys.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SecureParseRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SecureParseRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "image",
        "imageContentType",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<SecureParseRequest>? = null

    override fun fromJson(reader: JsonReader): SecureParseRequest {
        var _mask0 = -1
        reader.beginObject()
        var image: String? = null
        var imageContentType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // image has no default, so it has no mask bit. An explicit JSON null fails at
                    // once with unexpectedNull, while a missing key is caught after the loop with
                    // missingProperty.
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                }
                1 -> {
                    imageContentType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageContentType", "imageContentType", reader)
                    // Clearing bit 0x02 records that a non-null content type was read, because a
                    // JSON null throws before reaching this line.
                    _mask0 = _mask0 and 0x02.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFD is -1 with only bit 0x02 cleared, which means imageContentType was read. That
        // is why the non-null assertion below cannot fail on this branch.
        if (_mask0 == 0xFFFFFFFD.toInt()) {
            return SecureParseRequest(
                image = image ?: throw Util.missingProperty("image", "image", reader),
                imageContentType = imageContentType!!,
            )
        } else {
            // This branch runs when imageContentType was absent. The still-set bit 0x02 makes the
            // synthetic constructor substitute image/jpeg for the null passed in that position.
            @Suppress("DEPRECATION")
            val localConstructor: java.lang.reflect.Constructor<SecureParseRequest> = this.constructorRef
                ?: SecureParseRequest::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                image ?: throw Util.missingProperty("image", "image", reader),
                imageContentType,
                _mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SecureParseRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("imageContentType")
        stringAdapter.toJson(writer, value.imageContentType)
        writer.endObject()
    }

    /**
     * 40 is the exact length of GeneratedJsonAdapter(SecureParseRequest): 21 plus 18 plus 1
     * characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SecureParseRequest").append(')')
    }
}
