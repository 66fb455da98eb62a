/*
 * Converts FontWeight to and from a JSON value that is either the string "NORMAL" or "BOLD", or an
 * integer from 100 to 900 in steps of 100. Deserialization reads the raw JsonElement and picks the
 * string or integer path by whether the primitive was quoted. Serialization writes the same forms,
 * so a value round-trips unchanged. Because it goes through JsonElement's serializer, it works
 * only with the Json format.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.FontWeight
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

internal object FontFaceWeightSerializer : KSerializer<FontWeight> {

    private val contentSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = contentSerializer.descriptor

    /**
     * Only the two named weights are accepted as strings, so a quoted "400" also fails here.
     */
    private fun fontWeightFromString(jsonPrimitive: JsonPrimitive): FontWeight {
        return when (jsonPrimitive.content) {
            "NORMAL" -> FontWeight.NORMAL
            "BOLD" -> FontWeight.BOLD
            else -> throw java.lang.IllegalArgumentException("${jsonPrimitive.content} is not a valid FontWeight")
        }
    }

    private fun fontWeightFromInt(element: JsonPrimitive): FontWeight {
        // The `int` accessor throws NumberFormatException on content such as 400.5 or true, while
        // a whole number outside the table, such as 450, reaches the else branch.
        return when (element.int) {
            100 -> FontWeight.W100
            200 -> FontWeight.W200
            300 -> FontWeight.W300
            400 -> FontWeight.W400
            500 -> FontWeight.W500
            600 -> FontWeight.W600
            700 -> FontWeight.W700
            800 -> FontWeight.W800
            900 -> FontWeight.W900
            else -> throw java.lang.IllegalArgumentException("${element.content} is not a valid FontWeight")
        }
    }

    override fun deserialize(decoder: Decoder): FontWeight {
        // The `jsonPrimitive` accessor throws IllegalArgumentException when the element is a JSON
        // object or array.
        val element = contentSerializer.deserialize(decoder).jsonPrimitive

        // isString is true only for quoted content, so 400 goes to the integer table and "400"
        // goes to the name table.
        return if (element.isString) {
            fontWeightFromString(element)
        } else {
            fontWeightFromInt(element)
        }
    }

    override fun serialize(encoder: Encoder, value: FontWeight) {
        // The when has no else, so every FontWeight value needs a branch here, and each one
        // matches its branch in deserialize.
        contentSerializer.serialize(
            encoder,
            when (value) {
                FontWeight.NORMAL -> JsonPrimitive("NORMAL")
                FontWeight.BOLD -> JsonPrimitive("BOLD")
                FontWeight.W100 -> JsonPrimitive(100)
                FontWeight.W200 -> JsonPrimitive(200)
                FontWeight.W300 -> JsonPrimitive(300)
                FontWeight.W400 -> JsonPrimitive(400)
                FontWeight.W500 -> JsonPrimitive(500)
                FontWeight.W600 -> JsonPrimitive(600)
                FontWeight.W700 -> JsonPrimitive(700)
                FontWeight.W800 -> JsonPrimitive(800)
                FontWeight.W900 -> JsonPrimitive(900)
            }
        )
    }
}
