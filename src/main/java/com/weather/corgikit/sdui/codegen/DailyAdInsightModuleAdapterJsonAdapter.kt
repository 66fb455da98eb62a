/*
 * Reads and writes DailyAdInsightModuleAdapter as a JSON object with Moshi. fromJson matches each
 * name against the options table and decodes its value with one of four delegate adapters built
 * once from the Moshi instance. While reading, it records in a bit mask which defaulted properties
 * were present. If all seven were present it calls the primary constructor; otherwise it uses the
 * cached defaults constructor, passing the mask so that absent properties take their declared
 * defaults.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class DailyAdInsightModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DailyAdInsightModuleAdapter>() {
    /**
     * The order of names here fixes the indices that selectName returns, and the when branches in
     * fromJson rely on them; reordering one without the other decodes values into the wrong
     * properties.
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
            "adTitle",
            "slotName",
        )

    /**
     * One non-null string adapter serves _type, _id, _name and _impl; fromJson turns a JSON null
     * from it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by _analyticsName, adTitle and slotName, which take a JSON null as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean values use the boxed class because the type arguments of a parameterized type must
     * be reference types.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(),
            "_analyticsEvents",
        )

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        run {
            // Inner map type for each _viewData entry, nested as the value type of the outer map
            // built next.
            val type = Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)
            moshi.adapter(
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, type),
                emptySet(),
                "_viewData",
            )
        }

    // Cached defaults constructor, looked up once when a default has to be applied.
    @Volatile
    private var constructorRef: Constructor<DailyAdInsightModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DailyAdInsightModuleAdapter)"

    override fun fromJson(reader: JsonReader): DailyAdInsightModuleAdapter {
        reader.beginObject()
        // All bits start set; each defaulted property clears its own bit when read, so a bit left
        // set among the low seven means "use the default".
        var mask0 = -1
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var adTitle: String? = null
        var slotName: String? = null

        while (reader.hasNext()) {
            // selectName gives the index of a known name in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    // The bit is cleared only after a non-null value is stored, which is what lets
                    // the casts below treat these four as non-null.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // An explicit JSON null is stored and still clears the bit, so it counts as
                    // present.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    // adTitle and slotName have no defaults and no mask bit; if absent they stay
                    // null.
                    adTitle = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    slotName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -128 is -1 with the low seven bits cleared, meaning every defaulted property appeared,
        // so the primary constructor can take all values directly.
        if (mask0 == -128) {
            return DailyAdInsightModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                adTitle = adTitle,
                slotName = slotName,
            )
        }

        // The parameter list must match the defaults constructor exactly: the nine property types
        // in declaration order, then an Int mask and the marker type.
        val localConstructor: Constructor<DailyAdInsightModuleAdapter> =
            this.constructorRef ?: DailyAdInsightModuleAdapter::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Example: if only _id is absent, bit 0x2 stays set and mask0 is -126, so the constructor
        // replaces the passed null _id with "unknown"; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            _type,
            _id,
            _name,
            _impl,
            _analyticsName,
            _analyticsEvents,
            _viewData,
            adTitle,
            slotName,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DailyAdInsightModuleAdapter?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is passed to its adapter in the same order as the options table; how null
        // values appear in the output depends on the writer.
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
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("adTitle")
        nullableStringAdapter.toJson(writer, value_.adTitle)
        writer.name("slotName")
        nullableStringAdapter.toJson(writer, value_.slotName)
        writer.endObject()
    }
}
