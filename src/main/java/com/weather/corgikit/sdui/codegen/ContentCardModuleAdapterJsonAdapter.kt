/*
 * Converts ContentCardModuleAdapter to and from JSON objects with Moshi. fromJson matches each key
 * to its position in a fixed name table and hands the value to a delegate adapter built for that
 * value's shape. It also records in a bit mask which defaulted parameters were seen. The mask
 * chooses between the plain constructor and a cached defaults constructor. toJson writes all eight
 * keys back in the table's order.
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

class ContentCardModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentCardModuleAdapter>() {
    /**
     * Key order fixes the indices that selectName returns in fromJson, so reordering these names
     * requires renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id",
            "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
            "contentCardTag")

    /**
     * Shared by _type, _id, _name, _impl and contentCardTag; the non-null branches turn a null it
     * returns into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Values are requested as boxed java.lang.Boolean because map values cannot be primitives.
     */
    private val nullableStringBooleanMapAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableViewDataAdapter: JsonAdapter<ImmutableMap<String,
            ImmutableMap<String, String?>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

    @Volatile
    private var constructorRef: Constructor<ContentCardModuleAdapter>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ContentCardModuleAdapter").append(')')
    }

    /**
     * Each defaulted parameter that appears clears its own bit in mask, from bit 0 for _type to
     * bit 6 for _viewData; contentCardTag has no bit because it has no default and must be
     * present.
     */
    override fun fromJson(reader: JsonReader): ContentCardModuleAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var contentCardTag: String? = null
        // -1 sets every bit, so every parameter starts out marked as use-the-default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null field throws instead of falling back to
                    // the default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                            "_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // Nullable fields accept an explicit null and still clear their bit, so the
                    // null is stored as given.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents = nullableStringBooleanMapAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData = nullableViewDataAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                7 -> contentCardTag =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentCardTag",
                                "contentCardTag", reader)
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly the low seven bits clear, so this holds only when all seven
        // defaulted keys appeared; a body with only _id and contentCardTag leaves mask at
        // 0xfffffffd and takes the reflective path.
        if (mask == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ContentCardModuleAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                contentCardTag = contentCardTag
                        ?: throw Util.missingProperty("contentCardTag", "contentCardTag", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor =
                    (constructorRef ?: ContentCardModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it })
            // The synthetic constructor uses the declared default for each parameter whose bit is
            // still set, so with mask 0xfffffffd _type becomes Module:Content Card, _name unknown
            // and _impl client, while _id keeps its parsed value; the nulls passed in those slots
            // are ignored.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                contentCardTag
                        ?: throw Util.missingProperty("contentCardTag", "contentCardTag", reader),
                mask,
                 /*DefaultConstructorMarker*/
                null
            )
        }
    }

    /**
     * Always writes all eight keys in the same order as options, passing nullable values to the
     * nullable delegates; a null value_ itself is rejected, so writing nullable values requires
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ContentCardModuleAdapter?) {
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
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        nullableStringBooleanMapAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        nullableViewDataAdapter.toJson(writer, value_._viewData)
        writer.name("contentCardTag")
        stringAdapter.toJson(writer, value_.contentCardTag)
        writer.endObject()
    }
}
