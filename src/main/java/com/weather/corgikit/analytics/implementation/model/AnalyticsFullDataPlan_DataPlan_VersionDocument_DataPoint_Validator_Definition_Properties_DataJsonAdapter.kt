/*
 * Reads and writes the Data part of a validator definition's Properties as a JSON object with the
 * keys "additionalProperties", "properties", "required" and "type". fromJson reads each key
 * through its own child adapter. The three non-null fields throw as soon as an explicit JSON null
 * is read, and they also throw after the object closes if they never appeared. Only "required" has
 * a default; bit 2 of a mask tracks it and chooses between the direct constructor and the cached
 * reflective defaults constructor. toJson always emits all four keys in the same order and nests
 * the properties object through its own adapter.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_Validator_Definition_Properties_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data>()
    {
  /**
   * The when branches 0 to 3 below depend on this exact order, because selectName returns the
   * index of the matched name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("additionalProperties",
      "properties", "required", "type")

  /**
   * Each non-null adapter is paired below with an elvis check, so a JSON null becomes an exception
   * that names the field and the reader path.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "additionalProperties")

  private val propertiesAdapter:
      JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2>
      = moshi.adapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2::class.java,
      emptySet(), "properties")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "required")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef:
      Constructor<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data>? =
      null

  public override fun toString(): String =
      buildString(115) {
          append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data").append(')') }

  public override fun fromJson(reader: JsonReader):
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data
      {
    var additionalProperties: Boolean? = null
    var properties:
        AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2?
        = null
    var required: List<String>? = null
    var type: String? = null
    // Bit 2 is the slot of the third constructor parameter, required; no other bit is cleared,
    // because the other fields are checked for presence instead of defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> additionalProperties = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("additionalProperties", "additionalProperties", reader)
        1 -> properties = propertiesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("properties", "properties", reader)
        2 -> {
          // An explicit null for required clears the bit, so null overrides the default.
          required = nullableListOfStringAdapter.fromJson(reader)
          // required was present, so its default value is not used
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"additionalProperties":false,"properties":{},"type":"object"} omits required, so
    // mask0 stays -1, the else branch runs, and the defaults constructor fills in required.
    if (mask0 == (1 shl 2).inv()) {
      // Every parameter with a default was read, so the constructor can be called directly
      return
          AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data(
          additionalProperties = additionalProperties ?: throw
              Util.missingProperty("additionalProperties", "additionalProperties", reader),
          properties = properties ?: throw Util.missingProperty("properties", "properties", reader),
          required = required,
          type = type ?: throw Util.missingProperty("type", "type", reader)
      )
    } else {
      // Call the synthetic defaults constructor so missing parameters get their default values
      val localConstructor:
          Constructor<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data> =
          this.constructorRef
          ?: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType,
              AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties_2::class.java,
              List::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Missing non-null fields still throw before the call; the null at the end fills the marker
      // parameter.
      return localConstructor.newInstance(
          additionalProperties ?: throw
              Util.missingProperty("additionalProperties", "additionalProperties", reader),
          properties ?: throw Util.missingProperty("properties", "properties", reader),
          required,
          type ?: throw Util.missingProperty("type", "type", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_:
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The required key is written even when its value is null, through the nullable list adapter.
    writer.beginObject()
    writer.name("additionalProperties")
    booleanAdapter.toJson(writer, value_.additionalProperties)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.name("required")
    nullableListOfStringAdapter.toJson(writer, value_.required)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
