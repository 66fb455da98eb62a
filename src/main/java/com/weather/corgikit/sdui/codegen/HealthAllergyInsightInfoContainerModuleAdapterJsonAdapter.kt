/*
 * Converts HealthAllergyInsightInfoContainerModuleAdapter objects to and from JSON with Moshi. The
 * options table turns each JSON key into an index that fromJson branches on. Delegate adapters are
 * built once from the Moshi instance and read or write each value. fromJson tracks which of the
 * first seven properties were present in a bit mask. If all seven were present, it calls the
 * primary constructor directly; otherwise it calls Kotlin's defaults constructor through
 * reflection and caches that constructor in constructorRef. toJson writes all seventeen properties
 * in the same key order.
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

class HealthAllergyInsightInfoContainerModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<HealthAllergyInsightInfoContainerModuleAdapter>() {

    /**
     * The order of these names fixes the indexes that selectName returns, so reordering them means
     * renumbering both the when branches in fromJson and the mask bits they clear.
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
        "titleFontStyle",
        "titleColorStyle",
        "detail",
        "detailFontStyle",
        "detailColorStyle",
        "illustrationImage",
        "illustrationText",
        "illustrationFontStyle",
        "illustrationColorStyle",
    )

    /**
     * Shared by the four required keys; fromJson turns any null it returns into an unexpectedNull
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * One instance serves _analyticsName and all ten display strings, all of which accept JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(),
            "_analyticsEvents",
        )

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java),
            ),
            emptySet(),
            "_viewData",
        )

    /**
     * Volatile so that a constructor found by one thread is seen by others; if two threads race,
     * both may look it up, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef:
        Constructor<HealthAllergyInsightInfoContainerModuleAdapter>? = null

    /**
     * Yields GeneratedJsonAdapter(HealthAllergyInsightInfoContainerModuleAdapter); the 68 is
     * exactly that text's length, so the builder never grows.
     */
    override fun toString(): String = StringBuilder(68).run {
        append("GeneratedJsonAdapter")
        append('(')
        append("HealthAllergyInsightInfoContainerModuleAdapter")
        append(')')
        toString()
    }

    override fun fromJson(reader: JsonReader): HealthAllergyInsightInfoContainerModuleAdapter {
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var impl: String? = null
        var analyticsName: String? = null
        var analyticsEvents: ImmutableMap<String, Boolean>? = null
        var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var title: String? = null
        var titleFontStyle: String? = null
        var titleColorStyle: String? = null
        var detail: String? = null
        var detailFontStyle: String? = null
        var detailColorStyle: String? = null
        var illustrationImage: String? = null
        var illustrationText: String? = null
        var illustrationFontStyle: String? = null
        var illustrationColorStyle: String? = null

        // Starts with every bit set, and each key at indexes 0 to 6 clears its own bit when read,
        // so a bit still set marks a property absent from the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required key throws at once, naming the key and the
                    // reader's current path.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    mask = mask and 0x0001.inv()
                }

                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask = mask and 0x0002.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask = mask and 0x0004.inv()
                }

                3 -> {
                    impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask = mask and 0x0008.inv()
                }

                4 -> {
                    // An explicit null still clears the bit, so the property ends up null instead
                    // of taking its constructor default.
                    analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0010.inv()
                }

                5 -> {
                    analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0x0020.inv()
                }

                6 -> {
                    viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0040.inv()
                }

                // These ten keys never touch the mask, so both constructor paths receive them as
                // read, or null when missing.
                7 -> title = nullableStringAdapter.fromJson(reader)
                8 -> titleFontStyle = nullableStringAdapter.fromJson(reader)
                9 -> titleColorStyle = nullableStringAdapter.fromJson(reader)
                10 -> detail = nullableStringAdapter.fromJson(reader)
                11 -> detailFontStyle = nullableStringAdapter.fromJson(reader)
                12 -> detailColorStyle = nullableStringAdapter.fromJson(reader)
                13 -> illustrationImage = nullableStringAdapter.fromJson(reader)
                14 -> illustrationText = nullableStringAdapter.fromJson(reader)
                15 -> illustrationFontStyle = nullableStringAdapter.fromJson(reader)
                16 -> illustrationColorStyle = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with its low seven bits cleared, which happens only when _type through
        // _viewData all appeared. For example, JSON lacking only _viewData leaves bit 0x40 set,
        // giving 0xFFFFFFC0, so the reflective path runs. On this branch the four required values
        // were read non-null, so the !! assertions hold.
        return if (mask == 0xFFFFFF80.toInt()) {
            HealthAllergyInsightInfoContainerModuleAdapter(
                _type = type!!,
                _id = id!!,
                _name = name!!,
                _impl = impl!!,
                _analyticsName = analyticsName,
                _analyticsEvents = analyticsEvents,
                _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                title = title,
                titleFontStyle = titleFontStyle,
                titleColorStyle = titleColorStyle,
                detail = detail,
                detailFontStyle = detailFontStyle,
                detailColorStyle = detailColorStyle,
                illustrationImage = illustrationImage,
                illustrationText = illustrationText,
                illustrationFontStyle = illustrationFontStyle,
                illustrationColorStyle = illustrationColorStyle,
            )
        } else {
            // The signature is the seventeen property types followed by the int mask and the
            // marker type, matching Kotlin's synthetic defaults constructor; it is looked up only
            // while constructorRef is still empty.
            val constructor = this.constructorRef ?: HealthAllergyInsightInfoContainerModuleAdapter::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImmutableMap::class.java,
                ImmutableMap::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Missing required strings are passed as null here, and the defaults constructor
            // replaces every argument whose mask bit is still set with its declared default. The
            // trailing null fills the marker parameter.
            constructor.newInstance(
                type,
                id,
                name,
                impl,
                analyticsName,
                analyticsEvents,
                viewData,
                title,
                titleFontStyle,
                titleColorStyle,
                detail,
                detailFontStyle,
                detailColorStyle,
                illustrationImage,
                illustrationText,
                illustrationFontStyle,
                illustrationColorStyle,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HealthAllergyInsightInfoContainerModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including nulls, so whether null-valued keys appear in the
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

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("titleFontStyle")
        nullableStringAdapter.toJson(writer, value_.titleFontStyle)

        writer.name("titleColorStyle")
        nullableStringAdapter.toJson(writer, value_.titleColorStyle)

        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)

        writer.name("detailFontStyle")
        nullableStringAdapter.toJson(writer, value_.detailFontStyle)

        writer.name("detailColorStyle")
        nullableStringAdapter.toJson(writer, value_.detailColorStyle)

        writer.name("illustrationImage")
        nullableStringAdapter.toJson(writer, value_.illustrationImage)

        writer.name("illustrationText")
        nullableStringAdapter.toJson(writer, value_.illustrationText)

        writer.name("illustrationFontStyle")
        nullableStringAdapter.toJson(writer, value_.illustrationFontStyle)

        writer.name("illustrationColorStyle")
        nullableStringAdapter.toJson(writer, value_.illustrationColorStyle)

        writer.endObject()
    }
}
