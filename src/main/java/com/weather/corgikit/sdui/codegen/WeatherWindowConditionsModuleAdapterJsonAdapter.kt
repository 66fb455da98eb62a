/*
 * Converts WeatherWindowConditionsModuleAdapter to and from JSON with Moshi. The constructor
 * builds a table of the nine JSON names and a delegate adapter for each field type. fromJson
 * matches incoming names against that table in any order, stores each value and clears one mask
 * bit per field seen. It then builds the object either directly or through Kotlin's defaults
 * constructor. toJson writes all nine fields in a fixed order, and the cached constructor is the
 * only state shared across calls.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class WeatherWindowConditionsModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeatherWindowConditionsModuleAdapter>() {
  /**
   * Names get indices 0 to 8 in this order, and fromJson's when branches and mask bits rely on
   * those indices, so reordering here means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
      "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "headerText", "seeAllText")

  /**
   * Shared by the four non-null string fields: _type, _id, _name and _impl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName, headerText and seeAllText, and returns null for a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * Boolean::class.javaObjectType gives the boxed java.lang.Boolean, since generic map values
   * cannot be primitives.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; if two threads race,
   * the lookup just happens twice.
   */
  @Volatile
  private var constructorRef: Constructor<WeatherWindowConditionsModuleAdapter>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("WeatherWindowConditionsModuleAdapter").append(')')
  }

  public override fun fromJson(reader: JsonReader): WeatherWindowConditionsModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var headerText: String? = null
    var seeAllText: String? = null
    // Bit i stays set until field i is read. For example, JSON holding only _id and headerText
    // clears bits 1 and 7, leaving 0xffffff7d.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and the index of the name otherwise.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A required field that is present but null throws, while one that is absent is filled
          // in later from its default.
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          headerText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          seeAllText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // This value means the low nine bits are all cleared, so every field appeared in the JSON.
    if (mask == 0xfffffe00.toInt()) {
      // All parameters were set, invoke the constructor directly.
      return WeatherWindowConditionsModuleAdapter(_type as String, _id as String, _name as String,
          _impl as String, _analyticsName, _analyticsEvents, (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), headerText, seeAllText)
    }
    else {
      // Kotlin's synthetic defaults constructor takes the nine fields, then the mask int, then a
      // marker parameter that is passed as null.
      val localConstructor: Constructor<WeatherWindowConditionsModuleAdapter> =
          this.constructorRef ?: WeatherWindowConditionsModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Absent fields are passed as null but keep their bits set, so the constructor uses their
      // defaults instead. For example, a missing _type becomes "Module:Routine Weather Window
      // Card".
      return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName, _analyticsEvents,
          _viewData, headerText, seeAllText, mask, null)
    }
  }

  /**
   * A null value is rejected here; writing a nullable value needs the nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: WeatherWindowConditionsModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    // Nullable fields are passed to their adapter even when null, and the writer's serializeNulls
    // setting decides whether the name and a null are emitted.
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("headerText")
    nullableStringAdapter.toJson(writer, value_.headerText)
    writer.name("seeAllText")
    nullableStringAdapter.toJson(writer, value_.seeAllText)
    writer.endObject()
  }
}
