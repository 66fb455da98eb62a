/*
 * Moshi adapter that reads and writes FluRiskLayerConfiguration as a JSON object with the keys id,
 * type, productId and zIndex. fromJson accepts keys in any order and skips unknown ones. It throws
 * if id, productId or zIndex is null or absent, while type may be omitted. A bit mask records
 * whether type was read: if it was, the primary constructor is called directly; otherwise the
 * Kotlin default-argument constructor is found by reflection, cached, and called so the class's
 * default for type applies.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FluRiskLayerConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FluRiskLayerConfiguration>() {
  /**
   * The order here fixes the selectName indices 0 to 3 handled below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "productId",
      "zIndex")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "zIndex")

  /**
   * The cache is filled lazily, and a race between threads only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FluRiskLayerConfiguration>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FluRiskLayerConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): FluRiskLayerConfiguration {
    var constructorRef_ = constructorRef
    // Each set bit marks a parameter as not supplied, so it takes its default; -1 starts with
    // every bit set.
    var mask0 = -1
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var productId: String? = null
    var zIndex: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          productId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("productId", "productId", reader)
        }
        3 -> {
          zIndex = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("zIndex", "zIndex", reader)
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when type was read, so every parameter has a value and the
    // plain constructor suffices.
    if (mask0 == 0xfffffffd.toInt()) {
      return FluRiskLayerConfiguration(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type,
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        zIndex = zIndex ?: throw Util.missingProperty("zIndex", "zIndex", reader)
      )
    }
    constructorRef_ = this.constructorRef
    if (constructorRef_ == null) {
      // The parameters are the four fields, then the int mask, then the marker slot, which is
      // passed as null below.
      constructorRef_ = FluRiskLayerConfiguration::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef_
    }
    // A missing id, productId or zIndex still throws before the constructor runs.
    return constructorRef_.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        type,
        productId ?: throw Util.missingProperty("productId", "productId", reader),
        zIndex ?: throw Util.missingProperty("zIndex", "zIndex", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: FluRiskLayerConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    // A null type goes through the nullable adapter; whether the key is emitted then depends on
    // the writer's serializeNulls setting.
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("zIndex")
    intAdapter.toJson(writer, value.zIndex)
    writer.endObject()
  }
}
