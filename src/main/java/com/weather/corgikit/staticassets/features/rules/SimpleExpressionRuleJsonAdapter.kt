/*
 * Converts a SimpleExpressionRule to and from a JSON object with the keys ruleType, not,
 * minVersion, maxVersion and expressionRule. Reading passes each known key to the matching String,
 * Boolean or Version adapter and records in a bit mask which keys with defaults were seen. The
 * rule is then built either directly or through a reflective constructor that fills in defaults
 * for the keys that were not seen. Writing emits all five keys in a fixed order, and the cached
 * constructor is the only state kept between calls.
 */
package com.weather.corgikit.staticassets.features.rules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.util.android.Version
import java.lang.reflect.Constructor

public class SimpleExpressionRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SimpleExpressionRule>() {
  /**
   * The key order sets the indices that selectName returns, and the when branches below rely on
   * them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ruleType", "not",
      "minVersion", "maxVersion", "expressionRule")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ruleType")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "not")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  /**
   * Looked up once and then reused; if two threads read it first at the same time, each may look
   * it up, and either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<SimpleExpressionRule>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SimpleExpressionRule").append(')') }

  override fun fromJson(reader: JsonReader): SimpleExpressionRule {
    var ruleType: String? = null
    var not: Boolean? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var expressionRule: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ruleType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("ruleType", "ruleType", reader)
          // Bit 0 tracks ruleType, bit 1 not, bit 2 minVersion and bit 3 maxVersion;
          // expressionRule has no bit because it has no default and is always required.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          not = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          minVersion = nullableVersionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          maxVersion = nullableVersionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> expressionRule = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("expressionRule", "expressionRule", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four low bits cleared means every key with a default was present, so no defaults are
    // needed; ruleType is non-null here because bit 0 is cleared only after a non-null read.
    if (mask0 == 0xfffffff0.toInt()) {
      return SimpleExpressionRule(
          ruleType = ruleType as String,
          not = not,
          minVersion = minVersion,
          maxVersion = maxVersion,
          expressionRule = expressionRule ?:
              throw Util.missingProperty("expressionRule", "expressionRule", reader)
      )
    } else {
      // Some defaulted parameters are missing; use the synthetic defaults constructor.
      val localConstructor: Constructor<SimpleExpressionRule> = this.constructorRef ?:
          SimpleExpressionRule::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Version::class.java, Version::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults. For example, JSON
      // lacking only "not" leaves the mask at 0xfffffff2, so bit 1 stays set and not takes its
      // default.
      return localConstructor.newInstance(
          ruleType,
          not,
          minVersion,
          maxVersion,
          expressionRule ?: throw Util.missingProperty("expressionRule", "expressionRule", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: SimpleExpressionRule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleType")
    stringAdapter.toJson(writer, value.ruleType)
    writer.name("not")
    nullableBooleanAdapter.toJson(writer, value.not)
    writer.name("minVersion")
    nullableVersionAdapter.toJson(writer, value.minVersion)
    writer.name("maxVersion")
    nullableVersionAdapter.toJson(writer, value.maxVersion)
    writer.name("expressionRule")
    stringAdapter.toJson(writer, value.expressionRule)
    writer.endObject()
  }
}
