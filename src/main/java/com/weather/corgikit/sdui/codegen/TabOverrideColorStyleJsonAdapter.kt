/*
 * A Moshi adapter that reads and writes TabOverrideColorStyle as a JSON object with the optional
 * string keys "light" and "dark". While reading, fromJson records in a bitmask which keys
 * appeared. If both keys appeared, it calls the plain constructor. Otherwise it calls the
 * synthetic defaults constructor through reflection, looking it up once and caching it in
 * constructorRef.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("REDUNDANT_VISIBILITY_MODIFIER", "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class TabOverrideColorStyleJsonAdapter(moshi: Moshi) : JsonAdapter<TabOverrideColorStyle>() {
    /**
     * The index in this list is what selectName returns: 0 for "light", 1 for "dark", and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "light")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads that call
     * fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<TabOverrideColorStyle>? = null

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TabOverrideColorStyle").append(')')
    }

    public override fun fromJson(reader: JsonReader): TabOverrideColorStyle {
        var light: String? = null
        var dark: String? = null
        // Every bit starts set, meaning "use the default"; each key that is read clears its own
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              light = nullableStringAdapter.fromJson(reader)
              // The bit is cleared whenever the key is present, so the parsed value is used even
              // when it is null.
              mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
              dark = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
            -1 -> {
              // Unknown name, skip.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Both bits cleared leaves 0xFFFFFFFC; if only "light" was read, the mask is 0xFFFFFFFE,
        // and the set bit 1 makes the synthetic constructor use the default for dark.
        if (mask0 == 0xFFFFFFFC.toInt()) {
          return TabOverrideColorStyle(
            light = light,
            dark = dark,
          )
        } else {
          // Build array in order of arguments, set non-default values
          val params = arrayOfNulls<Any?>(4)
          params[0] = light
          params[1] = dark
          params[2] = mask0
          // Invoke the synthetic constructor that fills in default values
          val localConstructor: Constructor<TabOverrideColorStyle> =
            this.constructorRef ?: TabOverrideColorStyle::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
          return localConstructor.newInstance(*params)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TabOverrideColorStyle?) {
        if (value_ == null) {
          // Null is rejected here rather than written out.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("light")
        nullableStringAdapter.toJson(writer, value_.light)
        writer.name("dark")
        nullableStringAdapter.toJson(writer, value_.dark)
        writer.endObject()
    }
}
