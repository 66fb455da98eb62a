/*
 * Converts ErrorMessages to and from a JSON object of seven string fields using Moshi. fromJson
 * matches each name by its index in the options table and stores the value in one local per field.
 * It clears one bit of a mask for each field it reads. When every bit is cleared it calls the
 * primary constructor directly; otherwise it calls a cached reflective constructor that takes the
 * mask, so absent fields get their declared defaults. toJson always writes all seven fields in a
 * fixed order through the one shared string adapter.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorMessages>() {

    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match, so any reordering or insertion must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "blankEmailErrorText",
        "blankPasswordErrorText",
        "emailPasswordNotCorrectErrorText",
        "generalErrorText",
        "generalInvalidCharacterErrorText",
        "inputOnlySpacesErrorText",
        "tooManyFailedErrorText",
    )

    /**
     * One non-null String adapter is shared by every field, both for reading and for writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "blankEmailErrorText")

    @Volatile
    private var constructorRef: Constructor<ErrorMessages>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorMessages").append(')')
    }

    override fun fromJson(reader: JsonReader): ErrorMessages {
        reader.beginObject()

        // Bit i stays set until the field at options index i is read. Starting from -1 sets every
        // bit, so a complete object leaves the low seven bits cleared.
        var mask = -1
        var blankEmailErrorText: String? = null
        var blankPasswordErrorText: String? = null
        var emailPasswordNotCorrectErrorText: String? = null
        var generalErrorText: String? = null
        var generalInvalidCharacterErrorText: String? = null
        var inputOnlySpacesErrorText: String? = null
        var tooManyFailedErrorText: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws through Util.unexpectedNull rather than letting
                    // the field fall back to its default.
                    blankEmailErrorText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "blankEmailErrorText",
                            "blankEmailErrorText",
                            reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    blankPasswordErrorText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "blankPasswordErrorText",
                            "blankPasswordErrorText",
                            reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    emailPasswordNotCorrectErrorText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "emailPasswordNotCorrectErrorText",
                            "emailPasswordNotCorrectErrorText",
                            reader
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    generalErrorText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "generalErrorText",
                            "generalErrorText",
                            reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {
                    generalInvalidCharacterErrorText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "generalInvalidCharacterErrorText",
                            "generalInvalidCharacterErrorText",
                            reader
                        )
                    mask = mask and 16.inv()
                }

                5 -> {
                    inputOnlySpacesErrorText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "inputOnlySpacesErrorText",
                            "inputOnlySpacesErrorText",
                            reader
                        )
                    mask = mask and 32.inv()
                }

                6 -> {
                    tooManyFailedErrorText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tooManyFailedErrorText",
                            "tooManyFailedErrorText",
                            reader
                        )
                    mask = mask and 64.inv()
                }
            }
        }

        reader.endObject()

        // -1 with bits 0 through 6 cleared is ~127, which is -128. This branch therefore means
        // every field was present and non-null, so none of the !! casts can fail.
        if (mask == -128) {
            return ErrorMessages(
                blankEmailErrorText!!,
                blankPasswordErrorText!!,
                emailPasswordNotCorrectErrorText!!,
                generalErrorText!!,
                generalInvalidCharacterErrorText!!,
                inputOnlySpacesErrorText!!,
                tooManyFailedErrorText!!,
            )
        }

        // Any missing field leads here. For example, if only generalErrorText is absent, the mask
        // is -128 or 8 = -120. The synthetic constructor then fills that parameter with its
        // default and ignores the null passed for it.
        var ctor = constructorRef
        if (ctor == null) {
            ctor = ErrorMessages::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }

        // The trailing null fills the marker parameter, which only tells this constructor's
        // signature apart from the others.
        return ctor.newInstance(
            blankEmailErrorText,
            blankPasswordErrorText,
            emailPasswordNotCorrectErrorText,
            generalErrorText,
            generalInvalidCharacterErrorText,
            inputOnlySpacesErrorText,
            tooManyFailedErrorText,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorMessages?) {
        // Null input is rejected here; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven names are written every time, even when a value equals its default.
        writer.beginObject()
        writer.name("blankEmailErrorText")
        stringAdapter.toJson(writer, value_.blankEmailErrorText)
        writer.name("blankPasswordErrorText")
        stringAdapter.toJson(writer, value_.blankPasswordErrorText)
        writer.name("emailPasswordNotCorrectErrorText")
        stringAdapter.toJson(writer, value_.emailPasswordNotCorrectErrorText)
        writer.name("generalErrorText")
        stringAdapter.toJson(writer, value_.generalErrorText)
        writer.name("generalInvalidCharacterErrorText")
        stringAdapter.toJson(writer, value_.generalInvalidCharacterErrorText)
        writer.name("inputOnlySpacesErrorText")
        stringAdapter.toJson(writer, value_.inputOnlySpacesErrorText)
        writer.name("tooManyFailedErrorText")
        stringAdapter.toJson(writer, value_.tooManyFailedErrorText)
        writer.endObject()
    }
}
