/*
 * Converts NextRoutineInstanceCardModuleAdapter to and from JSON with Moshi. fromJson walks the
 * object once, matching each key against a fixed options table and decoding its value with one of
 * four delegate adapters built once from the Moshi instance. A bit mask records which defaulted
 * properties were seen. If all seven were seen, the data class constructor is called directly;
 * otherwise a reflective constructor that takes the mask lets Kotlin fill in the defaults. toJson
 * writes all eight properties back under the same keys.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class NextRoutineInstanceCardModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NextRoutineInstanceCardModuleAdapter>() {
    /**
     * The key order here fixes the indices that selectName returns, so the when branches in
     * fromJson must stay in step with it; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type",
            "_id",
            "_name",
            "_impl",
            "_analyticsName",
            "_analyticsEvents",
            "_viewData",
            "headerText",
        )

    /**
     * Shared by the four non-null string properties; a JSON null for any of them is rejected in
     * fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by _analyticsName and headerText, both of which accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean is requested as its boxed class because a type argument inside a parameterized map
     * type cannot be primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(),
            "_analyticsEvents",
        )

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java, String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.javaObjectType),
            ),
            emptySet(),
            "_viewData",
        )

    /**
     * Caches the reflective defaults constructor after its first lookup, so later objects that
     * omit a field skip the reflection search.
     */
    @Volatile private var constructorRef: Constructor<NextRoutineInstanceCardModuleAdapter>? = null

    override fun toString(): String =
        buildString(58) { append("GeneratedJsonAdapter(NextRoutineInstanceCardModuleAdapter)") }

    override fun fromJson(reader: JsonReader): NextRoutineInstanceCardModuleAdapter {
        reader.beginObject()
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var headerText: String? = null
        // Starts with every bit set; each of the seven defaulted properties clears its own bit (0
        // to 6) when its key is read, so the bits still set mark properties that must take their
        // defaults.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_type",
                            "_type",
                            reader
                        )
                    // Clears bit 0 (value 1); the following branches clear the values 2, 4, 8, 16,
                    // 32 and 64 in the same way.
                    mask = mask and 1.inv()
                }
                1 -> {
                    _id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_id",
                            "_id",
                            reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    _name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_name",
                            "_name",
                            reader
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    _impl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "_impl",
                            "_impl",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                        reader
                    )
                    mask = mask and 64.inv()
                }
                7 -> {
                    // headerText has no default value, so it has no mask bit; if its key is absent
                    // it stays null and is passed as null.
                    headerText = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning every defaulted key appeared.
        // Example: a payload missing only _name leaves bit 2 set, giving mask 0xffffff84, and
        // takes the reflective path.
        if (mask == 0xffffff80.toInt()) {
            return NextRoutineInstanceCardModuleAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                headerText = headerText,
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the missing-field mask
            val localConstructor: Constructor<NextRoutineInstanceCardModuleAdapter> = this.constructorRef
                ?: NextRoutineInstanceCardModuleAdapter::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>>(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java,
                        ImmutableMap::class.java,
                        ImmutableMap::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!,
                    ),
                ).also { this.constructorRef = it }
            // Arguments follow the lookup signature: the eight property values, then the mask,
            // whose set bits select defaults, then null for the marker parameter; values for
            // missing keys are still null here and are replaced by their defaults.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                headerText,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NextRoutineInstanceCardModuleAdapter?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Each property is written by the same delegate adapter used to read it, so a value
        // round-trips through the same encoding.
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(
            writer,
            value_._analyticsEvents,
        )
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(
            writer,
            value_._viewData,
        )
        writer.name("headerText")
        nullableStringAdapter.toJson(writer, value_.headerText)
        writer.endObject()
    }
}
