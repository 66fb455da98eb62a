/*
 * Converts JSON objects to and from EditorialSegmentsCarouselModuleAdapter using Moshi. fromJson
 * matches each key against a fixed option list and reads its value with a shared per-type adapter.
 * It clears a bit in a mask for each of the first eight properties it finds, then builds the
 * object one of two ways: with the plain constructor when all eight were present, or with a
 * reflective defaults constructor that fills the absent ones. toJson writes all twelve properties
 * in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * A nullable property read as JSON null counts as present, so its default is not used.
 */
class EditorialSegmentsCarouselModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditorialSegmentsCarouselModuleAdapter>() {
    /**
     * 60 is only the starting capacity of the builder, not a length limit.
     */
    public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("EditorialSegmentsCarouselModuleAdapter")
        append(')')
    }

    /**
     * selectName returns a key's position in this list, so the order must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "_nativeViewDatas",
        "title",
        "videoPageKey",
        "articlePageKey",
        "videoListIdOverride")

    /**
     * Shared by every non-null String property; the last argument is the property name Moshi uses
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    /**
     * Reads and writes both nullable String properties, _analyticsName and videoListIdOverride.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The inner map's values are typed as nullable String here, which is why fromJson casts the
     * result before calling the constructor.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                    Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                        String::class.java)),
                emptySet(),
                "_viewData"
            )

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(), "_nativeViewDatas")

    /**
     * Caches the reflective constructor. If two threads race, both look it up and the second write
     * simply replaces the first.
     */
    @Volatile
    private var constructorRef: Constructor<EditorialSegmentsCarouselModuleAdapter>? = null

    public override fun fromJson(reader: JsonReader): EditorialSegmentsCarouselModuleAdapter {
        reader.beginObject()

        // Every local starts as null so that a missing key can be told apart after the loop; a
        // repeated key overwrites the earlier value.
        var _type: String? = null
        var `_id`: String? = null
        var `_name`: String? = null
        var `_impl`: String? = null
        var `_analyticsName`: String? = null
        var `_analyticsEvents`: ImmutableMap<String, Boolean>? = null
        var `_viewData`: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var `_nativeViewDatas`: ImmutableList<String>? = null
        var title: String? = null
        var videoPageKey: String? = null
        var articlePageKey: String? = null
        var videoListIdOverride: String? = null
        // Every bit starts set. Bits 0x1 to 0x80 stand for _type through _nativeViewDatas, and
        // each bit is cleared when its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The String adapter returns null for a JSON null, so an explicit null in a
                    // required property throws here rather than falling back to the default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    `_id` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                        "_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    `_name` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                        "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    `_impl` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                        "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    // JSON null is accepted and still clears the bit, so the property ends up null
                    // instead of taking its default.
                    `_analyticsName` = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    `_analyticsEvents` = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    `_viewData` =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    `_nativeViewDatas` = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                // The last four properties have no mask bits. A missing title, videoPageKey or
                // articlePageKey throws after the loop, and a missing videoListIdOverride stays
                // null.
                8 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }

                9 -> {
                    videoPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoPageKey",
                        "videoPageKey", reader)
                }

                10 -> {
                    articlePageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articlePageKey",
                        "articlePageKey", reader)
                }

                11 -> {
                    videoListIdOverride = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // All eight bits cleared leaves exactly 0xffffff00. For example, if only _id is missing,
        // the mask is 0xffffff02 and the else branch runs.
        if (mask0 == 0xffffff00.toInt()) {
            // The _viewData cast only changes the static type. Generics are erased, so the inner
            // values are not checked at runtime.
            return EditorialSegmentsCarouselModuleAdapter(
                _type = _type!!,
                _id = `_id`!!,
                _name = `_name`!!,
                _impl = `_impl`!!,
                _analyticsName = `_analyticsName`,
                _analyticsEvents = `_analyticsEvents`,
                _viewData = `_viewData` as ImmutableMap<String, ImmutableMap<String, String>>?,
                _nativeViewDatas = `_nativeViewDatas`,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                videoPageKey = videoPageKey ?: throw Util.missingProperty("videoPageKey",
                    "videoPageKey", reader),
                articlePageKey = articlePageKey ?: throw Util.missingProperty("articlePageKey",
                    "articlePageKey", reader),
                videoListIdOverride = videoListIdOverride
            )
        } else {
            // This constructor has the twelve property parameters plus an Int mask and a marker. A
            // set mask bit tells it to use that parameter's default value.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<EditorialSegmentsCarouselModuleAdapter> =
                this.constructorRef ?: EditorialSegmentsCarouselModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup happens only on the first call that reaches this branch; later
                    // calls reuse the cached constructor.
                    this.constructorRef = it
                }
            // Absent properties are passed as null. Their mask bits make the constructor ignore
            // those nulls, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                _type,
                `_id`,
                `_name`,
                `_impl`,
                `_analyticsName`,
                `_analyticsEvents`,
                `_viewData`,
                `_nativeViewDatas`,
                title ?: throw Util.missingProperty("title", "title", reader),
                videoPageKey ?: throw Util.missingProperty("videoPageKey", "videoPageKey", reader),
                articlePageKey ?: throw Util.missingProperty("articlePageKey", "articlePageKey", reader),
                videoListIdOverride,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: EditorialSegmentsCarouselModuleAdapter?) {
        // A null top-level value is rejected. Callers that need to write null must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written. Whether nullable properties that hold null appear in the
        // output depends on the writer's serializeNulls setting.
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
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("videoPageKey")
        stringAdapter.toJson(writer, value_.videoPageKey)
        writer.name("articlePageKey")
        stringAdapter.toJson(writer, value_.articlePageKey)
        writer.name("videoListIdOverride")
        nullableStringAdapter.toJson(writer, value_.videoListIdOverride)
        writer.endObject()
    }
}
