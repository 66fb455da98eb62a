/*
 * Reads and writes IconUrls as a JSON object with four string keys. fromJson walks the object
 * once. It stores each known key and notes which keys appeared in a bit mask. It then builds the
 * result through the plain constructor when all four keys are present. Otherwise it uses the
 * default-argument constructor, which it looks up by reflection once and then reuses. toJson
 * writes every field in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IconUrlsJsonAdapter (
    moshi: Moshi
) : JsonAdapter<IconUrls>() {

    /**
     * The order of these names gives the indexes that selectName returns: allergy 0, breathing 1,
     * flu 2, skin 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allergy", "breathing", "flu", "skin")

    /**
     * All four fields share this one String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "allergy"
    )

    /**
     * The cached constructor can be reached from several threads. If two threads race, the only
     * cost is a repeated reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<IconUrls>? = null

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(IconUrls)") }
    override fun fromJson(reader: JsonReader): IconUrls {
        reader.beginObject()
        var allergy: String? = null
        var breathing: String? = null
        var flu: String? = null
        var skin: String? = null
        // Every bit starts set, and each key found clears its own bit. With all four keys present
        // the mask is -1 and not 15, which is -16.
        var mask: Int = -1
        while (reader.hasNext()) {
            // When a key appears twice, the later value overwrites the earlier one. Names not in
            // options return -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once rather than falling back to the default
                    // path.
                    allergy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allergy", "allergy", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    breathing = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breathing", "breathing", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    flu = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flu", "flu", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    skin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skin", "skin", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -16) {
            `result`@ return IconUrls(
                allergy = allergy!!,
                breathing = breathing!!,
                flu = flu!!,
                skin = skin!!
            )
        } else {
            // Any bit still set tells this constructor to use the default for that field. For
            // example, if only allergy is present, the mask is -2, so breathing, flu and skin get
            // their defaults.
            val constructor: Constructor<IconUrls> = this.constructorRef ?:
            IconUrls::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return constructor.newInstance(
                allergy,
                breathing,
                flu,
                skin,
                mask,
                null
            )
        }
    }

    /**
     * Every field is written with no check for empty strings.
     */
    override fun toJson(writer: JsonWriter, value_: IconUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allergy")
        stringAdapter.toJson(writer, value_.allergy)
        writer.name("breathing")
        stringAdapter.toJson(writer, value_.breathing)
        writer.name("flu")
        stringAdapter.toJson(writer, value_.flu)
        writer.name("skin")
        stringAdapter.toJson(writer, value_.skin)
        writer.endObject()
    }
}
