/*
 * Converts WindstreamConfiguration objects to and from JSON objects using Moshi. fromJson matches
 * each name against the options table and reads its value with a string, nullable string or int
 * adapter. For every property whose constructor parameter has a default, it clears one mask bit.
 * The two product names are required, so fromJson throws when either is missing or null. The final
 * mask selects a direct constructor call or a reflective call to the constructor that fills in
 * defaults, which is cached in constructorRef; toJson writes all nine properties in the same
 * order.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WindstreamConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WindstreamConfiguration>() {
  /**
   * The when branches in fromJson match these indexes, so reordering or adding names must be done
   * in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("directionProduct",
      "speedProduct", "id", "descriptionTKey", "icon", "preview", "zIndex", "legend", "analyticsName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "directionProduct")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "descriptionTKey")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "zIndex")

  @Volatile
  private var constructorRef: Constructor<WindstreamConfiguration>? = null

  override fun fromJson(reader: JsonReader): WindstreamConfiguration {
    var directionProduct: String? = null
    var speedProduct: String? = null
    var id: String? = null
    var descriptionTKey: String? = null
    var icon: String? = null
    var preview: String? = null
    var zIndex: Int? = 0
    var legend: String? = null
    var analyticsName: String? = null
    // Bits 0 and 1 belong to directionProduct and speedProduct and are never cleared; bits 2 to 8
    // track the seven properties that have defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Explicit null fails here with unexpectedNull; absence is only detected after the loop,
        // through missingProperty.
        0 -> directionProduct = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("directionProduct", "directionProduct", reader)
        1 -> speedProduct = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("speedProduct", "speedProduct", reader)
        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // Clearing the bit even for a null value makes an explicit JSON null override the class
          // default.
          descriptionTKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          preview = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          // A non-null int is required; null throws rather than falling back to the default.
          zIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex", "zIndex",
              reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          legend = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe03 keeps bits 0 and 1 set and bits 2 to 8 clear, so it needs every defaultable
    // property present. Example: JSON without legend leaves bit 7 (0x80) set, the mask becomes
    // 0xfffffe83, and the reflective branch runs.
    if (mask0 == 0xfffffe03.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WindstreamConfiguration(
        directionProduct = directionProduct ?: throw Util.missingProperty("directionProduct",
            "directionProduct", reader),
        speedProduct = speedProduct ?: throw Util.missingProperty("speedProduct", "speedProduct",
            reader),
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
      var localConstructor: Constructor<WindstreamConfiguration>? = this.constructorRef
      if (localConstructor == null) {
        // The eleven parameter types are the nine properties, the int mask and the marker type.
        localConstructor = WindstreamConfiguration::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Parameters whose bits remain set receive their declared defaults instead of the passed
      // values; the final null fills the marker slot.
      return localConstructor.newInstance(
          directionProduct ?: throw Util.missingProperty("directionProduct", "directionProduct",
          reader),
          speedProduct ?: throw Util.missingProperty("speedProduct", "speedProduct", reader),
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

  override fun toJson(writer: JsonWriter, value_: WindstreamConfiguration?) {
    // Writing null is refused; wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("directionProduct")
    stringAdapter.toJson(writer, value_.directionProduct)
    writer.name("speedProduct")
    stringAdapter.toJson(writer, value_.speedProduct)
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
   * 45 matches the result length: 21 prefix characters, 23 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WindstreamConfiguration").append(')') }
}
