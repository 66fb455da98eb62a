/*
 * Converts between JSON objects and SevereAlertsConfiguration values using Moshi. fromJson matches
 * each key against a fixed name table and reads its value with a shared string, nullable-string or
 * int adapter. As it reads, it records in a bit mask which constructor parameters that have
 * defaults were supplied. After the object closes, the mask decides between calling the Kotlin
 * constructor directly and calling the defaults constructor, which is found by reflection once and
 * then cached.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A Generated JSON adapter for the [SevereAlertsConfiguration] class
 */
class SevereAlertsConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SevereAlertsConfiguration>() {
  /**
   * selectName returns the position of a key in this list, so this order must match the numbered
   * branches in fromJson; a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId",
      "id",
      "descriptionTKey",
      "icon",
      "preview",
      "zIndex",
      "legend",
      "analyticsName")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "productId")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "descriptionTKey")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "zIndex")

  /**
   * Holds the constructor after the first reflective lookup so later parses skip
   * getDeclaredConstructor; volatile so a value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<SevereAlertsConfiguration>? = null

  override fun fromJson(reader: JsonReader): SevereAlertsConfiguration {
    var productId: String? = null
    var id: String? = null
    var descriptionTKey: String? = null
    var icon: String? = null
    var preview: String? = null
    // zIndex starts at 0 and a null from the int adapter throws instead of being stored, so
    // zIndex!! below cannot fail.
    var zIndex: Int? = 0
    var legend: String? = null
    var analyticsName: String? = null
    // Every bit starts set, and each defaulted parameter clears its own bit once its key is read
    // (id is bit 1, through analyticsName at bit 7). productId has no bit because it has no
    // default and is checked on its own.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null is kept and still clears the bit, so the constructor receives
          // null rather than the default.
          descriptionTKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          preview = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          zIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex", "zIndex",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          legend = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          analyticsName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 means bits 1 to 7 are all clear, so every defaulted key was present. For example,
    // JSON with only productId and zIndex leaves mask0 at 0xffffffdf, so the reflective branch
    // runs.
    if (mask0 == 0xffffff01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SevereAlertsConfiguration(
          productId = productId ?:
              throw Util.missingProperty("productId", "productId", reader),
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
      val localConstructor: Constructor<SevereAlertsConfiguration> = this.constructorRef ?:
          SevereAlertsConfiguration::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In Kotlin's defaults constructor a set mask bit means the parameter takes its default, so
      // the nulls passed for absent fields are ignored; the final null fills the
      // DefaultConstructorMarker slot.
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

  /**
   * A null value throws instead of being written. Each property is written under its key in the
   * same order as the options table.
   */
  override fun toJson(writer: JsonWriter, value: SevereAlertsConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("descriptionTKey")
    nullableStringAdapter.toJson(writer, value.descriptionTKey)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("preview")
    nullableStringAdapter.toJson(writer, value.preview)
    writer.name("zIndex")
    intAdapter.toJson(writer, value.zIndex)
    writer.name("legend")
    nullableStringAdapter.toJson(writer, value.legend)
    writer.name("analyticsName")
    nullableStringAdapter.toJson(writer, value.analyticsName)
    writer.endObject()
  }

  /**
   * 47 is exactly the length of the built text, so the builder never grows.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SevereAlertsConfiguration").append(')')
    }
}
