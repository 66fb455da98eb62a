/*
 * Converts BucketingExperiment objects to and from eight-field JSON objects through Moshi.
 * fromJson reads fields in any order into locals and hands each value to a per-type adapter
 * obtained from the Moshi instance. It records in a bit mask which fields that have defaults were
 * present. When all of them were read, it calls the constructor directly; otherwise it passes the
 * mask to the synthetic defaults constructor, which is looked up reflectively and cached. toJson
 * writes every field back in a fixed order.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BucketingExperimentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BucketingExperiment>() {
  /**
   * The order of these names fixes the indices selectName returns, which the branches in fromJson
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "type", "name",
      "description", "enabled", "url", "includedIn", "variants")

  /**
   * One String adapter serves key, type, name, description and url; each caller turns its null
   * result into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "key")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * Kept apart from stringAdapter so that includedIn can read JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "includedIn")

  private val listOfBucketingVariantAdapter: JsonAdapter<List<BucketingVariant>> =
      moshi.adapter<List<BucketingVariant>>(Types.newParameterizedType(List::class.java,
      BucketingVariant::class.java), emptySet(), "variants")

  /**
   * Filled on the first pass through the reflective path; concurrent first calls may each look up
   * and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BucketingExperiment>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BucketingExperiment").append(')')
    }

  override fun fromJson(reader: JsonReader): BucketingExperiment {
    var key: String? = null
    var type: String? = null
    var name: String? = null
    var description: String? = null
    // This false never reaches the object as a chosen value: if enabled is absent, its bit stays
    // set and the defaults constructor uses the declared default instead.
    var enabled: Boolean = false
    var url: String? = null
    var includedIn: String? = null
    var variants: List<BucketingVariant>? = null
    // Starts with every bit set; bits worth 2 through 128 are cleared as type through variants are
    // read, while bit 0 stays set because key is required and has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("key", "key", reader)}
        1 -> {
          type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          enabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("enabled", "enabled", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          url = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          includedIn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          variants = listOfBucketingVariantAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("variants", "variants", reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 equals ~254, which is -1 with bits 2 through 128 cleared, so every defaulted
    // field was read; the casts below hold because each of those branches rejected null, except
    // includedIn. If url is missing, for example, bit 32 stays set and the reflective branch runs.
    if (mask0 == 0xffffff01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BucketingExperiment(
          key = key ?: throw Util.missingProperty("key", "key", reader),
          type = type as String,
          name = name as String,
          description = description as String,
          enabled = enabled,
          url = url as String,
          includedIn = includedIn,
          variants = variants as List<BucketingVariant>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<BucketingExperiment> = constructorRef ?:
          BucketingExperiment::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The mask tells the synthetic constructor which parameters to take from their defaults, and
      // the trailing null fills its marker parameter.
      return localConstructor.newInstance(
          key ?: throw Util.missingProperty("key", "key", reader),
          type,
          name,
          description,
          enabled,
          url,
          includedIn,
          variants,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all eight names in a fixed order, whatever order the object was read in.
   */
  override fun toJson(writer: JsonWriter, value_: BucketingExperiment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("includedIn")
    nullableStringAdapter.toJson(writer, value_.includedIn)
    writer.name("variants")
    listOfBucketingVariantAdapter.toJson(writer, value_.variants)
    writer.endObject()
  }
}
