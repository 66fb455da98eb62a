/*
 * Converts RoutinesAlertConfig to and from a JSON object with four optional string members, all
 * read and written through one shared nullable string adapter. fromJson collects the recognised
 * keys and tracks which ones appeared in a bit mask. It then uses the plain constructor when all
 * four are present, or else a reflective constructor that takes the mask so the class defaults
 * fill the gaps. toJson writes the four keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RoutinesAlertConfig].
 */
@Suppress("unused", "KotlinConstantConditions", "RedundantUnitReturnType")
public class RoutinesAlertConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RoutinesAlertConfig>() {
  /**
   * The index of each name matches its when branch in fromJson and its mask bit: title 0 and bit
   * 1, through secondaryPlaceholder 3 and bit 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "secondaryTitle",
      "placeholder", "secondaryPlaceholder")

  /**
   * The same adapter serves all four fields because each one is a String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<RoutinesAlertConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RoutinesAlertConfig)"

  override fun fromJson(reader: JsonReader): RoutinesAlertConfig {
    var title: String? = null
    var secondaryTitle: String? = null
    var placeholder: String? = null
    var secondaryPlaceholder: String? = null
    // Cleared bit by bit as keys are read; a bit that stays set tells the defaults constructor to
    // use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          secondaryTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          placeholder = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          secondaryPlaceholder = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        -1 -> {
          // An unknown key is discarded together with its value so that parsing continues.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1, 2, 4 and 8 cleared is -16, which means all four keys were present.
    return if (mask0 == -16) {
      RoutinesAlertConfig(
        title = title,
        secondaryTitle = secondaryTitle,
        placeholder = placeholder,
        secondaryPlaceholder = secondaryPlaceholder
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor with the presence mask.
      val localConstructor = this.constructorRef
          ?: RoutinesAlertConfig::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
              // Stored so later objects with absent keys skip the reflective lookup.
              this.constructorRef = it
          }
      val defaultsMask0 = mask0
      // Every declared default here is null, so an absent key and an explicit null produce the
      // same value.
      localConstructor.newInstance(title, secondaryTitle, placeholder, secondaryPlaceholder,
          defaultsMask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoutinesAlertConfig?) {
    // Adapters fetched from Moshi for this type would have to wrap it with nullSafe() to accept a
    // null value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names paired with null values are omitted unless the writer has serializeNulls set.
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("secondaryTitle")
    nullableStringAdapter.toJson(writer, value_.secondaryTitle)
    writer.name("placeholder")
    nullableStringAdapter.toJson(writer, value_.placeholder)
    writer.name("secondaryPlaceholder")
    nullableStringAdapter.toJson(writer, value_.secondaryPlaceholder)
    writer.endObject()
  }
}
