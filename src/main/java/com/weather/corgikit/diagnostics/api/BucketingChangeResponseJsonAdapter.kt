/*
 * Converts BucketingChangeResponse to and from JSON with Moshi, using per-field adapters built
 * from the Moshi instance at construction. Reading walks the object once, matches names against a
 * fixed option table, and clears one bit of a presence mask per field read. If all five fields
 * were present, the primary constructor is called; otherwise a reflective constructor takes the
 * mask, so the data class fills the absent fields with its declared defaults. Writing emits all
 * five names in declaration order.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BucketingChangeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BucketingChangeResponse>() {
    /**
     * selectName returns each name's position here, so this order must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "error",
        "problems", "warnings", "changes")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "ok")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "problems")

    private val listOfBucketingChangeAdapter: JsonAdapter<List<BucketingChange>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BucketingChange::class.java), emptySet(), "changes")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BucketingChangeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BucketingChangeResponse {
        var ok: Boolean? = false
        var error: String? = null
        var problems: List<String>? = null
        var warnings: List<String>? = null
        var changes: List<BucketingChange>? = null
        // Starts with every bit set. Bits 0 to 4 are cleared as ok, error, problems, warnings and
        // changes are read, so a bit still set means that field was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for ok throws instead of falling back to the default;
                    // the three lists behave the same way.
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok",
                            reader)
                    mask0 = mask0 and (0b1).inv()
                }
                1 -> {
                    // Unlike the other fields, error accepts a JSON null and stores it.
                    error = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0b10).inv()
                }
                2 -> {
                    problems = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("problems", "problems", reader)
                    mask0 = mask0 and (0b100).inv()
                }
                3 -> {
                    warnings = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("warnings", "warnings", reader)
                    mask0 = mask0 and (0b1000).inv()
                }
                4 -> {
                    changes = listOfBucketingChangeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("changes", "changes", reader)
                    mask0 = mask0 and (0b10000).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals the inverse of 0b11111 only when all five bits were cleared, meaning every field
        // appeared in the input.
        if (mask0 == (0b11111).inv()) {
            return BucketingChangeResponse(
                ok = ok!!,
                error = error,
                problems = problems!!,
                warnings = warnings!!,
                changes = changes!!
            )
        } else {
            // The defaults-aware constructor takes the five values plus an Int mask and a marker
            // parameter; it is looked up once and then reused from constructorRef.
            val localConstructor: Constructor<BucketingChangeResponse> = this.constructorRef ?:
                BucketingChangeResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                    String::class.java, List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // For input {"ok":true}, only bit 0 is cleared, so error, problems, warnings and
            // changes take their declared defaults (null and empty lists); the trailing null fills
            // the marker slot.
            return localConstructor.newInstance(
                ok,
                error,
                problems,
                warnings,
                changes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BucketingChangeResponse?) {
        // A null response is refused here; callers must wrap the adapter with nullSafe to write
        // one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("problems")
        listOfStringAdapter.toJson(writer, value_.problems)
        writer.name("warnings")
        listOfStringAdapter.toJson(writer, value_.warnings)
        writer.name("changes")
        listOfBucketingChangeAdapter.toJson(writer, value_.changes)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to others; until it is set,
     * fromJson does the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BucketingChangeResponse>? = null
}
