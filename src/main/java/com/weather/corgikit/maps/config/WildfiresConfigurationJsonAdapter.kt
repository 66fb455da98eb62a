/*
 * Converts WildfiresConfiguration objects to and from JSON objects using Moshi. fromJson matches
 * each name against the options table and reads its value with one of three delegate adapters. For
 * every property whose constructor parameter has a default, it clears one bit in a mask. After the
 * loop, the mask decides whether the constructor is called directly or the defaults-filling
 * constructor is called through reflection; that lookup is cached in constructorRef. toJson writes
 * all eight properties back in a fixed order.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WildfiresConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WildfiresConfiguration>() {
  /**
   * selectName returns the index of the name in this list, and fromJson's when branches depend on
   * those indexes, so any reordering or added name must change both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "id",
      "descriptionTKey", "icon", "preview", "zIndex", "legend", "analyticsName")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "productId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "descriptionTKey")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "zIndex")

  @Volatile
  private var constructorRef: Constructor<WildfiresConfiguration>? = null

  override fun fromJson(reader: JsonReader): WildfiresConfiguration {
    var productId: String? = null
    var id: String? = null
    var descriptionTKey: String? = null
    var icon: String? = null
    var preview: String? = null
    var zIndex: Int? = 0
    var legend: String? = null
    var analyticsName: String? = null
    // Bit i stands for constructor parameter i; all bits start set and reading a property clears
    // its bit, except productId at bit 0, which is required and never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here; a productId that is absent altogether
        // is caught after the loop by missingProperty.
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // An explicit null still clears the bit, so the null replaces the class default rather
          // than being filled in.
          descriptionTKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          preview = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          zIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex", "zIndex",
              reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          legend = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 has bits 1 to 7 clear, so it matches only when all seven defaultable properties
    // appeared. Example: JSON without icon leaves bit 3 set, the mask is 0xffffff09, and the
    // reflective branch runs.
    if (mask0 == 0xffffff01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WildfiresConfiguration(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        id = id!!,
        descriptionTKey = descriptionTKey,
        icon = icon,
        preview = preview,
        zIndex = zIndex!!,
        legend = legend,
        analyticsName = analyticsName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<WildfiresConfiguration>? = this.constructorRef
      if (localConstructor == null) {
        // The parameter types are the eight properties followed by an int mask and the marker
        // type, the shape of the constructor that applies defaults.
        localConstructor = WildfiresConfiguration::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // For each parameter whose mask bit is still set, that constructor uses its declared default
      // instead of the value passed; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          id,
          descriptionTKey,
          icon,
          preview,
          zIndex,
          legend,
          analyticsName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WildfiresConfiguration?) {
    // This adapter refuses null; callers that need null output must wrap it with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("descriptionTKey")
    nullableStringAdapter.toJson(writer, value_.descriptionTKey)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("preview")
    nullableStringAdapter.toJson(writer, value_.preview)
    writer.name("zIndex")
    intAdapter.toJson(writer, value_.zIndex)
    writer.name("legend")
    nullableStringAdapter.toJson(writer, value_.legend)
    writer.name("analyticsName")
    nullableStringAdapter.toJson(writer, value_.analyticsName)
    writer.endObject()
  }

  /**
   * 44 is the exact result length: 21 prefix characters, 22 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("WildfiresConfiguration").append(')') }
}
