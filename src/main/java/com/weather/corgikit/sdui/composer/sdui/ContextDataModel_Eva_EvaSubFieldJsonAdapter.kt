/*
 * Moshi adapter for ContextDataModel.Eva.EvaSubField, whose seven nullable properties all have
 * constructor defaults. fromJson reads keys in any order, skips unknown ones, and clears one mask
 * bit per key found. The mask then chooses between the direct constructor and the reflective
 * defaults constructor. toJson writes all seven keys in a fixed order.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.composer.sdui.ContextDataModel.Eva.EvaSubField
import java.lang.reflect.Constructor

class ContextDataModel_Eva_EvaSubFieldJsonAdapter(moshi: Moshi) :
    JsonAdapter<EvaSubField>() {
  /**
   * selectName returns the position in this list, and the branches and mask bits below follow it:
   * config is index and bit 0, endDate is index and bit 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("config", "name", "weight",
      "code", "type", "startDate", "endDate")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "config")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Uses the boxed Int type so that weight can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "weight")

  @Volatile
  private var constructorRef:
      Constructor<EvaSubField>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ContextDataModel.Eva.EvaSubField").append(')')
    }

  override fun fromJson(reader: JsonReader): EvaSubField {
    var config: Map<String, Any>? = null
    var name: String? = null
    var weight: Int? = null
    var code: String? = null
    var type: String? = null
    var startDate: String? = null
    var endDate: String? = null
    reader.beginObject()
    // Bits 0 to 6 all start set, meaning default. Each key read clears its bit, even when the
    // value is null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          config = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          weight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has bits 0 to 6 clear, so it matches only when all seven keys appeared. Example:
    // JSON with only name and weight clears bits 1 and 2, which leaves 0xfffffff9, and the
    // defaults constructor fills in the other five.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EvaSubField(
          config = config,
          name = name,
          weight = weight,
          code = code,
          type = type,
          startDate = startDate,
          endDate = endDate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EvaSubField> = this.constructorRef ?:
          EvaSubField::class.java.getDeclaredConstructor(Map::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // This lookup happens once and is then reused. Its parameters are the seven fields, the
          // Int mask and the marker.
          this.constructorRef = it
        }
      // The trailing null fills the DefaultConstructorMarker slot. mask0 tells the constructor
      // which values to replace with defaults.
      return localConstructor.newInstance(
          config,
          name,
          weight,
          code,
          type,
          startDate,
          endDate,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EvaSubField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including null ones. Whether a null actually appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("config")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.config)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value_.weight)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }
}
