/*
 * Converts FeedAdModuleAdapter objects to and from JSON objects with eleven keys, using Moshi. The
 * constructor gets one delegate adapter for each distinct property type from the given Moshi, and
 * both fromJson and toJson pass every value through those delegates. fromJson reads keys in any
 * order into locals and records in a bit mask which of the first eight properties were present. It
 * then calls either the plain constructor or a reflective defaults constructor, which is looked up
 * once and cached in constructorRef. toJson writes the same eleven keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * The only state kept between calls is the cached constructor, so one instance can serve repeated
 * reads and writes.
 */
public class FeedAdModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedAdModuleAdapter>() {
    /**
     * Each name's position here is the index selectName returns in fromJson, so reordering these
     * names changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
            "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas",
            "slotName", "title", "adUnitOverride")

    /**
     * Shared by _type, _id, _name, _impl and slotName; fromJson rejects a JSON null for any of
     * them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by _analyticsName, title and adUnitOverride, which all accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    /**
     * javaObjectType requests boxed Boolean, because map values are objects rather than
     * primitives.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
        Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
        emptySet(), "_nativeViewDatas")

    /**
     * Cached after the first lookup in fromJson. If two threads make their first call at the same
     * time, each may look up the constructor and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<FeedAdModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeedAdModuleAdapter)"

    override fun fromJson(reader: JsonReader): FeedAdModuleAdapter {
        // The field is copied into a local once here and reassigned only in the defaults branch.
        var constructorRef = constructorRef
        var _type_: String? = null
        var _id_: String? = null
        var _name_: String? = null
        var _impl_: String? = null
        var _analyticsName_: String? = null
        var _analyticsEvents_: ImmutableMap<String, Boolean>? = null
        var _viewData_: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas_: ImmutableList<String>? = null
        var slotName_: String? = null
        var title_: String? = null
        var adUnitOverride_: String? = null
        // Starts with every bit set, and reading the key at index 0 to 7 clears the bit with the
        // same index. Any bit still set at the end marks an absent property, so the constructor
        // uses its default for that property.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for an unknown key. A key that appears
            // twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are consumed, so the loop continues cleanly with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here instead of falling back to the default.
                    _type_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    // This bit is cleared only after a non-null value is read, so a clear bit 0
                    // guarantees _type_ is non-null.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    _id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    _name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    _impl_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // Null is accepted and still clears the bit, so an explicit JSON null replaces
                    // the constructor default.
                    _analyticsName_ = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents_ = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData_ =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas_ = nullableImmutableListOfStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // These three keys leave the mask unchanged. slotName must be present and
                // non-null, while title and adUnitOverride are passed on as read, or as null when
                // absent.
                8 -> {
                    slotName_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotName",
                            "slotName", reader)
                }
                9 -> {
                    title_ = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    adUnitOverride_ = nullableStringAdapter.fromJson(reader)
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        reader.endObject()

        // Equality holds only when all eight tracked keys were read: -1 with bits 0 to 7 cleared
        // gives 0xffffff00. If only _viewData is missing, bit 6 stays set, mask0 becomes
        // 0xffffff40, and the else branch runs. In this branch the as String casts hold because
        // bits 0 to 3 are cleared only after non-null reads.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are provided.
            return FeedAdModuleAdapter(
                _type = _type_ as String,
                _id = _id_ as String,
                _name = _name_ as String,
                _impl = _impl_ as String,
                _analyticsName = _analyticsName_,
                _analyticsEvents = _analyticsEvents_,
                _viewData = (_viewData_ as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas_,
                slotName = slotName_ ?: throw Util.missingProperty("slotName", "slotName",
                        reader),
                title = title_,
                adUnitOverride = adUnitOverride_
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            constructorRef = this.constructorRef
                    ?: FeedAdModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order. mask0 tells the constructor
            // which parameters to replace with defaults, and the trailing null fills the marker
            // parameter. A missing slotName throws in either branch before any object is built.
            return constructorRef.newInstance(
                _type_,
                _id_,
                _name_,
                _impl_,
                _analyticsName_,
                _analyticsEvents_,
                _viewData_,
                _nativeViewDatas_,
                slotName_ ?: throw Util.missingProperty("slotName", "slotName", reader),
                title_,
                adUnitOverride_,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedAdModuleAdapter?) {
        // Null is never written by this adapter; a nullSafe() wrapper must handle null before this
        // method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in this fixed order, even when its value came from a
        // default. Nullable properties go through their nullable delegate adapters.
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
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
                value_._viewData)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("slotName")
        stringAdapter.toJson(writer, value_.slotName)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("adUnitOverride")
        nullableStringAdapter.toJson(writer, value_.adUnitOverride)
        writer.endObject()
    }
}
