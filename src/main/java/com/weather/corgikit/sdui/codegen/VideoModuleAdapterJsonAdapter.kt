/*
 * Converts VideoModuleAdapter to and from JSON with Moshi. fromJson reads each known key into a
 * local and clears one bit of an int mask for every defaulted parameter it sees. If all seven
 * defaulted fields appeared, it calls the constructor directly. Otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection and passes the mask, so the constructor fills in
 * the missing defaults. toJson always writes all eight keys in one fixed order, and the reflected
 * constructor is cached in a field shared across calls.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.viewdata.Video
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("unused")
class VideoModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoModuleAdapter>() {
    /**
     * selectName returns a position in this list, and fromJson's when branches and mask bits
     * depend on that position (index i clears bit i for the first seven keys), so reordering the
     * names here silently misroutes fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("_type", "_id", "_name", "_impl", "_analyticsName",
                "_analyticsEvents", "_viewData", "content")

    /**
     * One adapter serves all four required string fields; the field name passed here only labels
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * The value type is boxed Boolean (javaObjectType) because generic type arguments cannot be
     * primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, @JvmSuppressWildcards Boolean>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                    Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val
            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, @JvmSuppressWildcards ImmutableMap<String,
            @JvmSuppressWildcards String>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                    Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                    String::class.java)), emptySet(), "_viewData")

    private val immutableListOfVideoAdapter: JsonAdapter<ImmutableList<Video>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Video::class.java),
                    emptySet(), "content")

    /**
     * Looked up lazily on the first read that needs defaults and then reused. Two threads may both
     * perform the lookup, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VideoModuleAdapter>? = null

    override fun toString(): String = StringBuilder(40)
            .append("GeneratedJsonAdapter(").append("VideoModuleAdapter").append(')')
            .toString()

    @Suppress("Detekt.LongMethod")
    override fun fromJson(reader: JsonReader): VideoModuleAdapter {
        var `type`: String? = null
        var `id`: String? = null
        var `name`: String? = null
        var `impl`: String? = null
        var `analyticsName`: String? = null
        var `analyticsEvents`: ImmutableMap<String, Boolean>? = null
        var `viewData`: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var `content`: ImmutableList<Video>? = null
        // All bits start set; bits 0 to 6 track the seven defaulted parameters and are cleared as
        // each key is read. For example, JSON with only _id and content leaves mask = -1 and
        // 2.inv() = 0xFFFFFFFD, so bit 0 stays set and _type gets its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching options index, or -1 when the key is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to keep the reader positioned on
                    // the next key.
                    reader.skipValue()
                }
                0 -> {
                    `type` = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required string throws, while a missing key
                    // falls back to the default.
                    if (`type` == null) {
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    `id` = stringAdapter.fromJson(reader)
                    if (`id` == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    `name` = stringAdapter.fromJson(reader)
                    if (`name` == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    `impl` = stringAdapter.fromJson(reader)
                    if (`impl` == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    // Nullable fields accept an explicit null and still clear their bit, so the
                    // null is passed through rather than replaced by a default.
                    `analyticsName` = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    `analyticsEvents` = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    `viewData` = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                // content has no default, so it has no mask bit; a null here throws immediately,
                // and a missing key throws after the loop.
                7 -> {
                    `content` = immutableListOfVideoAdapter.fromJson(reader)
                    if (`content` == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has only the low seven bits cleared, meaning every defaulted key was present,
        // so the four required locals are non-null and the !! assertions hold.
        if (mask == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VideoModuleAdapter(
                `type`!!,
                `id`!!,
                `name`!!,
                `impl`!!,
                `analyticsName`,
                `analyticsEvents`,
                `viewData`,
                `content` ?: throw Util.missingProperty("content", "content", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            var localConstructor: Constructor<VideoModuleAdapter>? = this.constructorRef
            if (localConstructor == null) {
                // The signature is the eight declared parameters followed by the int mask and the
                // marker type that Kotlin adds to a constructor with default arguments.
                localConstructor = VideoModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Locals that were never read are passed as null; the constructor replaces them with
            // defaults wherever the matching mask bit is still set, and the trailing null fills
            // the marker slot.
            return localConstructor.newInstance(
                `type`,
                `id`,
                `name`,
                `impl`,
                `analyticsName`,
                `analyticsEvents`,
                `viewData`,
                `content` ?: throw Util.missingProperty("content", "content", reader),
                mask,
                null
            )
        }
    }

    /**
     * Null values are rejected here; callers wanting nullable output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VideoModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, including nullable fields whose values
        // may be null.
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value_.`_type`)
        writer.name("_id")
        stringAdapter.toJson(writer, value_.`_id`)
        writer.name("_name")
        stringAdapter.toJson(writer, value_.`_name`)
        writer.name("_impl")
        stringAdapter.toJson(writer, value_.`_impl`)
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value_.`_analyticsName`)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_.`_analyticsEvents`)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
                value_.`_viewData`)
        writer.name("content")
        immutableListOfVideoAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
