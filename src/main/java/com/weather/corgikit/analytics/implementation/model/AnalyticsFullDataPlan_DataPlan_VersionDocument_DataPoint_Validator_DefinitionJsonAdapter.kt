/*
 * Converts the validator Definition model, an object whose properties, additionalProperties and
 * required are all nullable. While reading, it records in a bit mask which of the two defaulted
 * parameters appeared in the JSON. When both were seen, it calls the Kotlin constructor directly.
 * Otherwise it calls the JVM constructor that takes the mask and fills each absent parameter with
 * the class's declared default; that constructor is looked up by reflection once and cached in
 * constructorRef.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_Validator_DefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("properties",
      "additionalProperties", "required")

  private val nullableDefinitionPropertiesAdapter:
      JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties?>
      = moshi.adapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties::class.java,
      emptySet(), "properties")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "additionalProperties")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "required")

  /**
   * Volatile, so a constructor cached by one thread is visible to others; two threads that both
   * read null simply each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef:
      Constructor<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition>? =
      null

  public override fun toString(): String =
    "GeneratedJsonAdapter(AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition)"

  public override fun fromJson(reader: JsonReader):
      AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition {
    var properties:
        AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties? =
        null
    var additionalProperties: Boolean? = null
    var required: List<String>? = null
    // Cleared bits mark parameters with defaults that were present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // properties is not tracked in the mask, so whatever was read, or null when the key is
        // absent, goes to the constructor unchanged.
        0 -> properties = nullableDefinitionPropertiesAdapter.fromJson(reader)
        1 -> {
          additionalProperties = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 1, the additionalProperties parameter; an explicit JSON null still clears
          // it, so null is passed rather than the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          required = nullableListOfStringAdapter.fromJson(reader)
          // Clears bit 2 for required, with the same rule for an explicit null.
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
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both keys were present. For example,
    // when only "required" is present the mask is 0xfffffffb, this test fails, and
    // additionalProperties gets its declared default through the other branch.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition(
          properties = properties,
          additionalProperties = additionalProperties,
          required = required)
    } else {
      // Use the synthetic defaults constructor so missing values get their defaults.
      val localConstructor:
          Constructor<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition> =
          this.constructorRef
          ?: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition::class.java.getDeclaredConstructor(
          AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties::class.java,
          Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the three values, then the mask saying which
      // defaults to apply, then null for the marker parameter that only sets this constructor's
      // signature apart.
      return localConstructor.newInstance(
          properties,
          additionalProperties,
          required,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    // All three names are always written, but with serializeNulls off a JsonWriter omits the name
    // of a null value too.
    nullableDefinitionPropertiesAdapter.toJson(writer, value_.properties)
    writer.name("additionalProperties")
    nullableBooleanAdapter.toJson(writer, value_.additionalProperties)
    writer.name("required")
    nullableListOfStringAdapter.toJson(writer, value_.required)
    writer.endObject()
  }
}
