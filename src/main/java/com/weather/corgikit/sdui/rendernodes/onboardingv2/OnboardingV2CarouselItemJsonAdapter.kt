/*
 * Converts OnboardingV2CarouselItem to and from a JSON object with three required string fields:
 * image, title and description. Both directions share one string adapter. Reading matches each
 * name against a fixed options table by index. Writing emits the three names in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class OnboardingV2CarouselItemJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingV2CarouselItem>() {
    /**
     * The indexes here match the when branches in fromJson: 0 is image, 1 is title and 2 is
     * description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OnboardingV2CarouselItem").append(')')
    }

    override fun fromJson(reader: JsonReader): OnboardingV2CarouselItem {
        reader.beginObject()
        var image: String? = null
        var title: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            // An explicit JSON null for a known field throws at once. An unknown name returns -1,
            // and its name and value are skipped, so extra keys are ignored.
            when (reader.selectName(options)) {
                 0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                 1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                 2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object stays null and throws a missing-property error here; if a
        // key repeats, the last value read wins.
        return OnboardingV2CarouselItem(image ?: throw Util.missingProperty("image", "image", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnboardingV2CarouselItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
