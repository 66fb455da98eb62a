/*
 * Converts UpsxPersistedState.Demographics to and from a JSON object with five string keys,
 * sharing one nullable and one non-null Moshi string adapter among them. email and userId are
 * required: a missing key raises missingProperty and a JSON null raises unexpectedNull. The
 * optional birthYear, firstName and gender are tracked in a bit mask, so that absent ones fall
 * back to the class defaults through a cached reflective constructor. toJson writes all five keys
 * every time, nulls included.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsxPersistedState_DemographicsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpsxPersistedState.Demographics>() {
    /**
     * Positions 0 to 4 map, in this order, to the when branches in fromJson, and unknown names
     * give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthYear", "email",
        "firstName", "gender", "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "birthYear")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "email")

    /**
     * Cached on first use of the reflective branch and reused by later reads; a race between
     * threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpsxPersistedState.Demographics>? = null

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("UpsxPersistedState.Demographics").append(')')
    }

    override fun fromJson(reader: JsonReader): UpsxPersistedState.Demographics {
        var birthYear: String? = null
        var email: String? = null
        var firstName: String? = null
        var gender: String? = null
        var userId: String? = null
        // Bits 0, 2 and 3 stand for birthYear, firstName and gender and are cleared when those
        // keys are read; bits 1 and 4, for email and userId, are never touched because those
        // parameters have no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    birthYear = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // The mask is not changed here, because presence is checked after the loop, where
                // a still-null local means the key never appeared.
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                2 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> userId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff2 is the mask with bits 0, 2 and 3 cleared, so all three optional keys were
        // seen. For example, birthYear and gender without firstName give 0xfffffff6, so the
        // reflective branch runs and firstName takes its default.
        if (mask0 == 0xfffffff2.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UpsxPersistedState.Demographics(
                birthYear = birthYear,
                email = email ?: throw Util.missingProperty("email", "email", reader),
                firstName = firstName,
                gender = gender,
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                (UpsxPersistedState.Demographics::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            // email and userId are checked before either constructor runs, so a missing required
            // key fails in both branches; mask0 and the trailing null marker let the synthetic
            // constructor fill in the optional defaults.
            return localConstructor.newInstance(
                birthYear,
                email ?: throw Util.missingProperty("email", "email", reader),
                firstName,
                gender,
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null optional field is written as a JSON null, not omitted, so every output object carries
     * all five keys.
     */
    override fun toJson(writer: JsonWriter, value_: UpsxPersistedState.Demographics?) {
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
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
