/*
 * Converts ToastConfiguration to and from JSON with Moshi, using a typed adapter for each field
 * and skipping unknown names. fromJson gathers the values in a loop and then builds the object one
 * of two ways. If unEditedTitle was in the input, it calls the normal constructor. If it was
 * absent, it calls a reflective constructor with a bitmask so that the default applies. That
 * constructor is looked up once and cached in constructorRef. toJson writes all eight names in
 * declaration order, nullable ones included.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ToastConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToastConfiguration>() {
    /**
     * Each name's position is the branch number selectName returns in fromJson, so reordering this
     * list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title",
        "unEditedTitle", "duration", "textColor", "bottomPadding", "backgroundColor",
        "buttonConfiguration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "image")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "unEditedTitle")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "duration")

    /**
     * The boxed Integer type lets this adapter accept a JSON null for bottomPadding.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "bottomPadding")

    private val nullableButtonConfigurationAdapter: JsonAdapter<ButtonConfiguration?> =
        moshi.adapter(ButtonConfiguration::class.java, emptySet(), "buttonConfiguration")

    @Volatile
    private var constructorRef: Constructor<ToastConfiguration>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ToastConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): ToastConfiguration {
        // Bitmask for the reflective constructor. It starts with every bit set, and a set bit
        // means the parameter takes its default. Bit 2 matches unEditedTitle, the third
        // constructor parameter.
        var mask = -1
        var image: String? = null
        var title: String? = null
        var unEditedTitle: String? = null
        var duration: Int? = null
        var textColor: String? = null
        var bottomPadding: Int? = null
        var backgroundColor: String? = null
        var buttonConfiguration: ButtonConfiguration? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required strings, a JSON null throws unexpectedNull at once, while an absent
                // name is caught only after the loop.
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                    "image", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                // An explicit JSON null still counts as present and clears the bit, so the
                // constructor receives null instead of applying the default.
                2 -> {
                    unEditedTitle = nullableStringAdapter.fromJson(reader)
                    // Mark the defaulted unEditedTitle parameter as present.
                    mask = mask and (1 shl 2).inv()
                }
                // A JSON null for duration throws here, because the field has no default and is
                // not nullable.
                3 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                    "duration", reader)
                4 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "textColor", "textColor", reader)
                // bottomPadding and buttonConfiguration have no default, so a missing name and an
                // explicit null both end as null without an error.
                5 -> bottomPadding = nullableIntAdapter.fromJson(reader)
                6 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                7 -> buttonConfiguration = nullableButtonConfigurationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 2 of -1 gives -1 and not 4, which is -5. Equality means unEditedTitle was
        // read, so the plain constructor takes every value directly.
        if (mask == -5) {
            return ToastConfiguration(
                image = image ?: throw Util.missingProperty("image", "image", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                unEditedTitle = unEditedTitle,
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
                bottomPadding = bottomPadding,
                backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
                    "backgroundColor", reader),
                buttonConfiguration = buttonConfiguration
            )
        }
        // unEditedTitle was absent: go through the synthetic constructor so its default applies.
        val localConstructor: Constructor<ToastConfiguration> = constructorRef
            ?: ToastConfiguration::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
                String::class.java, ButtonConfiguration::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Arguments follow the parameter types above: the eight values, then mask, then null for
        // the marker slot. Mask is still -1 on this path, so unEditedTitle takes its default. Any
        // required field still missing throws missingProperty before the call.
        return localConstructor.newInstance(
            image ?: throw Util.missingProperty("image", "image", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            unEditedTitle,
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
            bottomPadding,
            backgroundColor ?: throw Util.missingProperty("backgroundColor",
                "backgroundColor", reader),
            buttonConfiguration,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ToastConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        // The three nullable fields go through nullable adapters, so a null value is passed to the
        // writer, and the writer's null setting decides whether it is emitted.
        writer.name("unEditedTitle")
        nullableStringAdapter.toJson(writer, value_.unEditedTitle)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("textColor")
        stringAdapter.toJson(writer, value_.textColor)
        writer.name("bottomPadding")
        nullableIntAdapter.toJson(writer, value_.bottomPadding)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("buttonConfiguration")
        nullableButtonConfigurationAdapter.toJson(writer, value_.buttonConfiguration)
        writer.endObject()
    }
}
