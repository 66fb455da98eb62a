/*
 * Reads and writes UserDemographicsPayload as a flat JSON object with five string fields. One
 * adapter handles the nullable strings and another the non-null ones, and each is shared by all
 * fields of its kind. On read, email, firstName and userID must be present and non-null, while
 * birthYear and gender may be absent or null; unknown keys are skipped. On write, every field is
 * emitted in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class UserDemographicsPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<UserDemographicsPayload>() {
    /**
     * selectName returns each key's position in this list, and the branches in fromJson match it:
     * 0 is birthYear and 4 is userID.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("birthYear", "email", "firstName", "gender", "userID")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "birthYear")

    /**
     * Used to read and write email, firstName and userID.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserDemographicsPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): UserDemographicsPayload {
        var birthYear: String? = null
        var email: String? = null
        var firstName: String? = null
        var gender: String? = null
        var userID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> birthYear = nullableStringAdapter.fromJson(reader)
                // A JSON null for a required field fails at once with unexpectedNull naming that
                // field; an absent field is caught later, when the payload is built.
                1 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                2 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName", "firstName",
                            reader)
                3 -> gender = nullableStringAdapter.fromJson(reader)
                4 -> userID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userID", "userID", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"email":"e","firstName":"f"} with no userID reaches this point with userID
        // still null and raises missingProperty for it; birthYear and gender simply stay null.
        return UserDemographicsPayload(
            birthYear = birthYear,
            email = email ?: throw Util.missingProperty("email", "email", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            gender = gender,
            userID = userID ?: throw Util.missingProperty("userID", "userID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDemographicsPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null birthYear and gender are written through the nullable adapter right after their key
        // names.
        writer.name("birthYear")
        nullableStringAdapter.toJson(writer, value_.birthYear)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("userID")
        stringAdapter.toJson(writer, value_.userID)
        writer.endObject()
    }
}
