/*
 * Converts OptableConfigData to and from a JSON object with Moshi, handing each property to a
 * per-type adapter taken from the Moshi instance when the adapter is built. fromJson accepts keys
 * in any order, matches them by position in a fixed name table, and records in a bitmask which
 * properties appeared. When every property appeared it calls the primary constructor; otherwise it
 * calls the Kotlin default-argument constructor, found by reflection once and then cached. toJson
 * writes all eleven properties in one fixed order.
 */
package com.weather.helios.module.optable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OptableConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<OptableConfigData>() {
  /**
   * The position of each name here is the branch number in fromJson and the bit it clears in the
   * mask, so reordering names means reordering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tenant", "originSlug", "host",
      "timeoutInMs", "customIds", "eidKey", "eidAbbreviations", "eidDelimiter",
      "eidSourcePlaceholder", "eidMatcherPlaceholder", "eidMmPlaceholder")

  /**
   * One adapter serves every non-null String property: tenant, originSlug, eidKey, eidDelimiter
   * and the three placeholders.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tenant")

  /**
   * Only host is nullable, so only its read accepts a JSON null without throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "host")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timeoutInMs")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "customIds")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "eidAbbreviations")

  @Volatile
  private var constructorRef: Constructor<OptableConfigData>? = null

  /**
   * The capacity 39 is the exact length of the result: 21 characters of prefix, 17 of class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OptableConfigData").append(')')
  }

  override fun fromJson(reader: JsonReader): OptableConfigData {
    var tenant: String? = null
    var originSlug: String? = null
    var host: String? = null
    var timeoutInMs: Long? = 0L
    var customIds: List<String>? = null
    var eidKey: String? = null
    var eidAbbreviations: Map<String, String>? = null
    var eidDelimiter: String? = null
    var eidSourcePlaceholder: String? = null
    var eidMatcherPlaceholder: String? = null
    var eidMmPlaceholder: String? = null
    // Starts with all 32 bits set; reading property i clears bit i, so bits 0 to 10 left set mark
    // properties missing from the JSON.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for a name not in the
      // table.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once with the exception from Util.unexpectedNull. A repeated
          // key simply overwrites the earlier value, and its bit is already cleared.
          tenant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenant", "tenant",
              reader)
          mask = mask and (1.inv())
        }
        1 -> {
          originSlug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originSlug",
              "originSlug", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // An explicit null still clears bit 2, so a present null host is passed through instead
          // of the constructor default.
          host = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          timeoutInMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeoutInMs",
              "timeoutInMs", reader)
          mask = mask and (8.inv())
        }
        4 -> {
          customIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customIds",
              "customIds", reader)
          mask = mask and (16.inv())
        }
        5 -> {
          eidKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eidKey", "eidKey",
              reader)
          mask = mask and (32.inv())
        }
        6 -> {
          eidAbbreviations = mapOfStringStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("eidAbbreviations", "eidAbbreviations", reader)
          mask = mask and (64.inv())
        }
        7 -> {
          eidDelimiter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eidDelimiter",
              "eidDelimiter", reader)
          mask = mask and (128.inv())
        }
        8 -> {
          eidSourcePlaceholder = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("eidSourcePlaceholder", "eidSourcePlaceholder", reader)
          mask = mask and (256.inv())
        }
        9 -> {
          eidMatcherPlaceholder = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("eidMatcherPlaceholder", "eidMatcherPlaceholder", reader)
          mask = mask and (512.inv())
        }
        10 -> {
          eidMmPlaceholder = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("eidMmPlaceholder", "eidMmPlaceholder", reader)
          mask = mask and (1024.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with bits 0 to 10 cleared, meaning all eleven keys were read. Missing host
    // and timeoutInMs would leave the mask at 0xfffff80c and take the reflective branch.
    if (mask == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OptableConfigData(
          tenant = tenant!!,
          originSlug = originSlug!!,
          host = host,
          timeoutInMs = timeoutInMs!!,
          customIds = customIds!!,
          eidKey = eidKey!!,
          eidAbbreviations = eidAbbreviations!!,
          eidDelimiter = eidDelimiter!!,
          eidSourcePlaceholder = eidSourcePlaceholder!!,
          eidMatcherPlaceholder = eidMatcherPlaceholder!!,
          eidMmPlaceholder = eidMmPlaceholder!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OptableConfigData> = this.constructorRef ?:
          (OptableConfigData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Long::class.javaPrimitiveType,
          List::class.java, String::class.java, Map::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // The mask tells the constructor which parameters to replace with their defaults; the final
      // null fills the marker parameter that sets this constructor's signature apart.
      return localConstructor.newInstance(
          tenant,
          originSlug,
          host,
          timeoutInMs,
          customIds,
          eidKey,
          eidAbbreviations,
          eidDelimiter,
          eidSourcePlaceholder,
          eidMatcherPlaceholder,
          eidMmPlaceholder,
          mask,
          null
      )
    }
  }

  /**
   * Writing never reports absent properties: every field is emitted, so a round trip yields a JSON
   * object with all eleven keys.
   */
  override fun toJson(writer: JsonWriter, value_: OptableConfigData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tenant")
    stringAdapter.toJson(writer, value_.tenant)
    writer.name("originSlug")
    stringAdapter.toJson(writer, value_.originSlug)
    writer.name("host")
    nullableStringAdapter.toJson(writer, value_.host)
    writer.name("timeoutInMs")
    longAdapter.toJson(writer, value_.timeoutInMs)
    writer.name("customIds")
    listOfStringAdapter.toJson(writer, value_.customIds)
    writer.name("eidKey")
    stringAdapter.toJson(writer, value_.eidKey)
    writer.name("eidAbbreviations")
    mapOfStringStringAdapter.toJson(writer, value_.eidAbbreviations)
    writer.name("eidDelimiter")
    stringAdapter.toJson(writer, value_.eidDelimiter)
    writer.name("eidSourcePlaceholder")
    stringAdapter.toJson(writer, value_.eidSourcePlaceholder)
    writer.name("eidMatcherPlaceholder")
    stringAdapter.toJson(writer, value_.eidMatcherPlaceholder)
    writer.name("eidMmPlaceholder")
    stringAdapter.toJson(writer, value_.eidMmPlaceholder)
    writer.endObject()
  }
}
