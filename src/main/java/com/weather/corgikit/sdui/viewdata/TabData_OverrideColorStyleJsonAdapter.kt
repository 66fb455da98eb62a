/*
 * Reads and writes TabData.OverrideColorStyle as a JSON object with optional "light" and "dark"
 * strings. fromJson records which keys appeared in a bit mask. When both keys appear, it calls the
 * constructor directly. Otherwise it uses a reflected constructor that takes the mask, so unread
 * properties get their declared defaults. toJson always writes both keys.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TabData_OverrideColorStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TabData.OverrideColorStyle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "light")

    /**
     * The reflected constructor is looked up once and cached here. It is volatile so a value
     * stored by one thread is seen by others; concurrent first calls can only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TabData.OverrideColorStyle>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("TabData.OverrideColorStyle").append(')') }


    override fun fromJson(reader: JsonReader): TabData.OverrideColorStyle {
        var light: String? = null
        var dark: String? = null
        // Every bit starts set; reading light clears bit 0 and reading dark clears bit 1. Both
        // read gives 0xfffffffc (-4), while only light gives 0xfffffffe (-2), which leaves bit 1
        // set so dark takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so it wins
                    // over any default.
                    light = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dark = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their value and leave the mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were read: use the primary constructor; otherwise let defaults fill the gaps
        if (mask0 == 0xfffffffc.toInt()) {
            return TabData.OverrideColorStyle(
                light = light,
                dark = dark
            )
        }
        val localConstructor: Constructor<TabData.OverrideColorStyle> = this.constructorRef
            ?: TabData.OverrideColorStyle::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(light, dark, mask0, null)
    }


    override fun toJson(writer: JsonWriter, `value`: TabData.OverrideColorStyle?) {    if (`value` == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

        writer.beginObject()
        writer.name("light")
        this.nullableStringAdapter.toJson(writer, `value`.light)
        writer.name("dark")
        this.nullableStringAdapter.toJson(writer, `value`.dark)
        writer.endObject()
    }

}
