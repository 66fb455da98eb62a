/*
 * Converts JSON objects to RecommendationEngineModuleAdapter values and back, using Moshi.
 * fromJson reads each known key, records in the bitmask mask0 which properties were seen, and
 * skips unknown keys. When every property was present it calls the primary constructor directly.
 * Otherwise it calls a reflected constructor that takes the mask, so the class's own defaults fill
 * the missing properties. toJson writes all fifteen properties in a fixed order.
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

class RecommendationEngineModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationEngineModuleAdapter>() {

    /**
     * The position of each name here is the index that selectName returns, and index n clears bit
     * 1 shl n in mask0, so reordering or inserting names shifts both the branch taken and the bit
     * cleared.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "title",
        "count",
        "videoPageKey",
        "articlePageKey",
        "contentType",
        "fallbackAssetID",
        "viewVariant",
        "sectionTitle",
    )

    /**
     * The delegate adapters are resolved once, when the adapter is built, and reused on every
     * call; the trailing name only labels which property each lookup serves.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    /**
     * Boolean is requested as its boxed type because map values cannot be primitives.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String>>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<RecommendationEngineModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RecommendationEngineModuleAdapter)"

    override fun fromJson(reader: JsonReader): RecommendationEngineModuleAdapter {
        var _type_: String? = null
        var _id_: String? = null
        var _name_: String? = null
        var _impl_: String? = null
        var _analyticsName_: String? = null
        var _analyticsEvents_: ImmutableMap<String, Boolean>? = null
        var _viewData_: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var title_: String? = null
        // Starts at 0 only to satisfy the local's type; if count is absent, bit 0x100 stays set
        // and the constructor applies the class's own default instead.
        var count_: Int? = 0
        var videoPageKey_: String? = null
        var articlePageKey_: String? = null
        var contentType_: String? = null
        var fallbackAssetID_: String? = null
        var viewVariant_: String? = null
        var sectionTitle_: String? = null
        // A set bit means the property was absent and its default value applies
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together so the reader stays
                    // aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A non-null property given an explicit JSON null fails here with a message
                    // naming the key, rather than falling back to its default.
                    _type_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    // Index 0 clears bit 0x1: -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    _id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    _name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    _impl_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // For nullable properties an explicit JSON null is kept and still clears the
                    // bit, so it replaces any non-null default.
                    _analyticsName_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    _analyticsEvents_ = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    _viewData_ = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    title_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    // The int adapter yields null for a JSON null, which is rejected like the
                    // other required values.
                    count_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    videoPageKey_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    articlePageKey_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    contentType_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    fallbackAssetID_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fallbackAssetID", "fallbackAssetID", reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    viewVariant_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    sectionTitle_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
            }
        }
        reader.endObject()
        // Fifteen properties use bits 0 through 14; if all were read, only the upper 17 bits
        // remain, giving 0xffff8000, and the plain constructor can be called with the casts
        // holding.
        return if (mask0 == 0xffff8000.toInt()) {
            RecommendationEngineModuleAdapter(
                _type = _type_ as String,
                _id = _id_ as String,
                _name = _name_ as String,
                _impl = _impl_ as String,
                _analyticsName = _analyticsName_,
                _analyticsEvents = _analyticsEvents_,
                _viewData = _viewData_,
                title = title_,
                count = count_ as Int,
                videoPageKey = videoPageKey_,
                articlePageKey = articlePageKey_,
                contentType = contentType_ as String,
                fallbackAssetID = fallbackAssetID_ as String,
                viewVariant = viewVariant_,
                sectionTitle = sectionTitle_,
            )
        } else {
            // Looks up the constructor that takes the fifteen values plus an int mask and the
            // DEFAULT_CONSTRUCTOR_MARKER parameter; count uses the primitive int type to match its
            // declared parameter.
            val localConstructor = constructorRef ?: RecommendationEngineModuleAdapter::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Passing mask0 makes the constructor replace each argument whose bit is still set
            // with its default, so the placeholder nulls and the 0 for count are discarded; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(_type_, _id_, _name_, _impl_, _analyticsName_, _analyticsEvents_, _viewData_, title_, count_, videoPageKey_, articlePageKey_, contentType_, fallbackAssetID_, viewVariant_, sectionTitle_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationEngineModuleAdapter?) {
        // Null values are rejected here; writing a JSON null needs the nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written, including nullable ones holding null, in the same order as
        // the read options.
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
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("videoPageKey")
        nullableStringAdapter.toJson(writer, value_.videoPageKey)
        writer.name("articlePageKey")
        nullableStringAdapter.toJson(writer, value_.articlePageKey)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("fallbackAssetID")
        stringAdapter.toJson(writer, value_.fallbackAssetID)
        writer.name("viewVariant")
        nullableStringAdapter.toJson(writer, value_.viewVariant)
        writer.name("sectionTitle")
        nullableStringAdapter.toJson(writer, value_.sectionTitle)
        writer.endObject()
    }

}
