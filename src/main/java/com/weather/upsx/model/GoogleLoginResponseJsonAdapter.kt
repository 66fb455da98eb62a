/*
 * Converts JSON objects to GoogleLoginResponse values and back with Moshi, using String, nullable
 * String and Boolean adapters fetched once at construction. fromJson reads keys in any order into
 * locals and records in a bitmask which of birthYear, firstName and gender were seen. It then
 * calls the primary constructor directly, or the reflectively found and cached defaults
 * constructor when some of them were absent. toJson writes all six names in a fixed order.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoogleLoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoogleLoginResponse>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson; reordering one without the other reads values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthYear", "email", "firstName", "gender",
            "userID", "isFirstLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "birthYear")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isFirstLogin")

    /**
     * Filled on first use of the reflective path; Volatile makes the stored reference visible
     * across threads, and concurrent first calls may each look it up, with the last write kept.
     */
    @Volatile
    private var constructorRef: Constructor<GoogleLoginResponse>? = null

    /**
     * The capacity 41 is the exact length of GeneratedJsonAdapter(GoogleLoginResponse): 21 + 19 +
     * 1.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("GoogleLoginResponse").append(')') }

    override fun fromJson(reader: JsonReader): GoogleLoginResponse {
        var birthYear: String? = null
        var email: String? = null
        var firstName: String? = null
        var gender: String? = null
        var userID: String? = null
        var isFirstLogin: Boolean? = null
        // Starts with every bit set; a set bit tells the synthetic constructor to use that
        // parameter's default, and a cleared bit marks a value read from the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // birthYear
                    birthYear = nullableStringAdapter.fromJson(reader)
                    // Bits follow constructor parameter order: birthYear is bit 0, firstName bit 2
                    // and gender bit 3, while bits 1, 4 and 5 for the required fields are never
                    // cleared. A repeated key overwrites the earlier value.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // email
                    email = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here; a key that never
                    // appears fails after the loop with missingProperty.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                2 -> {
                    // firstName
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // gender
                    gender = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // userID
                    userID = stringAdapter.fromJson(reader)
                    if (userID == null) {
                        throw Util.unexpectedNull("userID", "userID", reader)
                    }
                }
                5 -> {
                    // isFirstLogin
                    isFirstLogin = booleanAdapter.fromJson(reader)
                    if (isFirstLogin == null) {
                        throw Util.unexpectedNull("isFirstLogin", "isFirstLogin", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unknown key and skipValue its whole value, nested objects
                    // included, so the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 2 and 3 from all ones leaves 0xfffffff2, so this branch runs only when
        // birthYear, firstName and gender all appeared, even as null.
        if (mask == 0xfffffff2.toInt()) {
            // All parameters with reflection-compatible signature are present,
            // deserialize using the default constructor.
            if (email == null) {
                throw Util.missingProperty("email", "email", reader)
            } else if (userID == null) {
                throw Util.missingProperty("userID", "userID", reader)
            } else if (isFirstLogin == null) {
                throw Util.missingProperty("isFirstLogin", "isFirstLogin", reader)
            } else {
                return GoogleLoginResponse(
                    birthYear = birthYear,
                    email = email,
                    firstName = firstName,
                    gender = gender,
                    userID = userID,
                    isFirstLogin = isFirstLogin
                )
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GoogleLoginResponse> =
                this.constructorRef ?: GoogleLoginResponse::class.java.getDeclaredConstructor(
                *arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Boolean::class.java,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER!!)
            ).also { this.constructorRef = it }
            // For example, JSON with only birthYear among the optional keys leaves mask
            // 0xfffffffe, so firstName and gender take their declared defaults; the trailing null
            // fills the marker parameter.
            val result: GoogleLoginResponse = if (email == null) {
                throw Util.missingProperty("email", "email", reader)
            } else if (userID == null) {
                throw Util.missingProperty("userID", "userID", reader)
            } else if (isFirstLogin == null) {
                throw Util.missingProperty("isFirstLogin", "isFirstLogin", reader)
            } else localConstructor.newInstance(birthYear, email, firstName, gender, userID, isFirstLogin, mask, null)

            return result
        }
    }

    /**
     * Null optional values are handed to the writer as JSON null, and its serializeNulls setting
     * decides whether those names appear.
     */
    override fun toJson(writer: JsonWriter, value_: GoogleLoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthYear")
        nullableStringAdapter.toJson(writer, value_.birthYear)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("userID")
        stringAdapter.toJson(writer, value_.userID)
        writer.name("isFirstLogin")
        booleanAdapter.toJson(writer, value_.isFirstLogin)
        writer.endObject()
    }
}
