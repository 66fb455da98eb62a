/*
 * Converts UserDemographics to and from a JSON object with Moshi. fromJson walks the object's keys
 * and matches each against the options table by index. It parses each value through field adapters
 * built once from the Moshi instance. It builds the result only after the whole object is read, so
 * it can report any required key that is missing. toJson writes all five keys in a fixed order,
 * passing gender and birthYear to their adapters even when they are null.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ktlint:standard:class-signature")
class UserDemographicsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDemographics>() {
    /**
     * The order of these keys fixes the indices 0 to 4 that selectName returns in fromJson, so any
     * reordering must be matched in the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email",
            "userId",
            "firstName",
            "gender",
            "birthYear",
        )
    /**
     * One String adapter is shared by the three required fields, and the null check is made at
     * each call site.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")
    private val nullableGenderAdapter: JsonAdapter<Gender?> =
        moshi.adapter(Gender::class.java, emptySet(), "gender")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "birthYear")

    override fun toString(): String = "GeneratedJsonAdapter(UserDemographics)"

    override fun fromJson(reader: JsonReader): UserDemographics {
        var email: String? = null
        var userId: String? = null
        var firstName: String? = null
        var gender: Gender? = null
        var birthYear: String? = null

        reader.beginObject()

        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the adapter yields null for a required field, reading fails at once, so
                // {"email":null} throws before any later keys are read.
                0 -> email =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader,
                    )
                1 -> userId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "userId",
                        reader,
                    )
                2 -> firstName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName",
                        "firstName",
                        reader,
                    )
                // A gender or birthYear that is JSON null, or absent, leaves the field null.
                3 -> gender = nullableGenderAdapter.fromJson(reader)
                4 -> birthYear = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are skipped, name and then value, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Required fields are checked only after endObject, so an object with no userId key is
        // reported once it has been fully consumed.
        return UserDemographics(
            email =
                email ?: throw Util.missingProperty(
                    "email",
                    "email",
                    reader,
                ),
            userId =
                userId ?: throw Util.missingProperty(
                    "userId",
                    "userId",
                    reader,
                ),
            firstName =
                firstName ?: throw Util.missingProperty(
                    "firstName",
                    "firstName",
                    reader,
                ),
            gender = gender,
            birthYear = birthYear,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserDemographics?,
    ) {
        // A null value is refused, so a caller that must write null has to wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        // Gender and birthYear are always handed to the nullable adapters, which decide how a null
        // is written.
        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value_.gender)
        writer.name("birthYear")
        nullableStringAdapter.toJson(writer, value_.birthYear)
        writer.endObject()
    }
}
