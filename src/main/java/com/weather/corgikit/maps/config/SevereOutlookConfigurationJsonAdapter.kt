/*
 * Reads and writes SevereOutlookConfiguration as JSON through Moshi. Each key maps to a branch by
 * its index in the options table. A bit mask tracks which defaulted parameters, id and zIndex,
 * were supplied, and this mask chooses between the direct constructor and a cached reflective
 * defaults constructor.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A Generated JSON adapter for the [SevereOutlookConfiguration] class
 */
class SevereOutlookConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SevereOutlookConfiguration>() {
  /**
   * Order must match the branch numbers in fromJson, since selectName returns an index into this
   * list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "id", "zIndex")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "productId")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "zIndex")

  @Volatile
  private var constructorRef: Constructor<SevereOutlookConfiguration>? = null

  override fun fromJson(reader: JsonReader): SevereOutlookConfiguration {
    var productId: String? = null
    var id: String? = null
    var zIndex: Int? = 0
    // Bit 1 is cleared when id is read and bit 2 when zIndex is read. productId has no bit, and if
    // it is missing, missingProperty is thrown.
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
          zIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex", "zIndex",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 has bits 1 and 2 clear, so both id and zIndex were present. For example, a JSON
    // object with only productId and id gives 0xfffffffd, so zIndex takes its default through the
    // reflective path.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SevereOutlookConfiguration(
          productId = productId ?:
              throw Util.missingProperty("productId", "productId", reader),
          id = id!!,
          zIndex = zIndex!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SevereOutlookConfiguration> = this.constructorRef ?:
          SevereOutlookConfiguration::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are productId, id and zIndex, then the mask and a null DefaultConstructorMarker,
      // matching the types passed to getDeclaredConstructor.
      return localConstructor.newInstance(
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          id,
          zIndex,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; otherwise all three properties are written.
   */
  override fun toJson(writer: JsonWriter, value: SevereOutlookConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value.productId)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("zIndex")
    intAdapter.toJson(writer, value.zIndex)
    writer.endObject()
  }

  /**
   * 48 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SevereOutlookConfiguration").append(')')
    }
}
