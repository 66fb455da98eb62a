/*
 * Reads and writes ApiKeys.UpsxKey as a JSON object with a required id and three optional nullable
 * strings: googleServerId, user and pass. While parsing, a bit mask records which optional names
 * appeared. If all three appeared, the public constructor is called directly; otherwise a
 * reflected Kotlin default-arguments constructor receives the mask so absent fields take their
 * declared defaults. That constructor is looked up on first need and then reused from
 * constructorRef.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for ApiKeys.UpsxKey.
 */
class ApiKeys_UpsxKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeys.UpsxKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "googleServerId", "user", "pass")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "googleServerId")

    // Cached defaults constructor, used when some optional properties were absent
    @Volatile
    private var constructorRef: Constructor<ApiKeys.UpsxKey>? = null

    override fun fromJson(reader: JsonReader): ApiKeys.UpsxKey {
        var id: String? = null
        var googleServerId: String? = null
        var user: String? = null
        var pass: String? = null
        // All bits start set; each optional field clears its own bit (1, 2 or 3) when its name is
        // read, even if the value is null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    googleServerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    user = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    pass = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present
        if (mask == -15) {
            return ApiKeys.UpsxKey(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                googleServerId = googleServerId,
                user = user,
                pass = pass
            )
        }
        // The parameter list is the four strings, then the int mask and the marker type Kotlin
        // adds to default-argument constructors; a list that does not match makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor = constructorRef ?: ApiKeys.UpsxKey::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: if only googleServerId is present, the mask is -1 and ~2, which is -3, so bits
        // 2 and 3 stay set and user and pass get their defaults; the trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            googleServerId,
            user,
            pass,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiKeys.UpsxKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("googleServerId")
        nullableStringAdapter.toJson(writer, value_.googleServerId)
        writer.name("user")
        nullableStringAdapter.toJson(writer, value_.user)
        writer.name("pass")
        nullableStringAdapter.toJson(writer, value_.pass)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiKeys.UpsxKey").append(')')
    }
}
