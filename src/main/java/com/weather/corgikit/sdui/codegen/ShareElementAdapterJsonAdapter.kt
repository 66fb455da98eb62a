/*
 * Converts ShareElementAdapter to and from JSON with Moshi. fromJson reads the seven known names
 * in any order through per-type delegate adapters and records which names it saw in a bit mask. If
 * it saw all of them, it calls the primary constructor. Otherwise it reflectively calls the
 * defaults-aware constructor, so missing properties take their declared defaults. That constructor
 * is looked up once and cached in constructorRef. toJson writes all seven names in a fixed order.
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

class ShareElementAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareElementAdapter>() {
    /**
     * Index order is the contract for the when branches in fromJson: selectName returns 0 for
     * _type through 6 for _viewData, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
            "_analyticsName", "_analyticsEvents", "_viewData")

    /**
     * One instance reads and writes _type, _id, _name and _impl; fromJson rejects nulls for these
     * fields, not this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_type")

    /**
     * Same String type as stringAdapter; the only difference is that fromJson accepts a null
     * result from it for _analyticsName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_analyticsName")

    /**
     * Boolean uses its object type because map values are boxed, which a parameterized type
     * requires.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    @Volatile
    private var constructorRef: Constructor<ShareElementAdapter>? = null

    public override fun toString(): String =
            buildString(41) { append("GeneratedJsonAdapter(ShareElementAdapter)") }

    public override fun fromJson(reader: JsonReader): ShareElementAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var ShareElementAdapter_analyticsName: String? = null
        var ShareElementAdapter_analyticsEvents: ImmutableMap<String, Boolean>? = null
        var ShareElementAdapter_viewData: ImmutableMap<String, ImmutableMap<String, String?>>? =
                null
        // Starts with all bits set, and each name read clears one bit (bit 0 for _type up to bit 6
        // for _viewData). A bit still set later tells the defaults constructor to use that
        // property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here with the property name and reader path, since _type
                    // cannot hold null; the same holds for _id, _name and _impl.
                    _type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("_type", "_type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit null is accepted and still clears the bit, so it counts as
                    // supplied rather than defaulted.
                    ShareElementAdapter_analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    ShareElementAdapter_analyticsEvents =
                            nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    ShareElementAdapter_viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()

        // Worked number: reading all seven names clears bits 0–6, leaving 0xffffff80, so every
        // required var is non-null and the casts below cannot fail. If only _type and _id arrived,
        // mask0 is 0xfffffffc and the reflective path runs instead.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ShareElementAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = ShareElementAdapter_analyticsName,
                _analyticsEvents = ShareElementAdapter_analyticsEvents,
                _viewData = (ShareElementAdapter_viewData as ImmutableMap<String, ImmutableMap<String, String>>?)
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST", "RedundantCast")
        val localConstructor = this.constructorRef ?: ShareElementAdapter::class.java.getDeclaredConstructor(
            java.lang.String::class.java, java.lang.String::class.java,
            java.lang.String::class.java, java.lang.String::class.java,
            String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 makes the constructor substitute defaults for each set bit, replacing the nulls
        // still held by unread arguments; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            _type,
            _id,
            _name,
            _impl,
            ShareElementAdapter_analyticsName,
            ShareElementAdapter_analyticsEvents,
            ShareElementAdapter_viewData,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShareElementAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        stringAdapter.toJson(writer, value_._impl)
        // Every name is written even when the optional value is null; the null goes to the
        // nullable adapter rather than the name being skipped.
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.endObject()
    }
}
