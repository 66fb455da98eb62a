/*
 * Converts an OnGoingNotificationCtasFeature to and from a JSON object with thirteen named keys.
 * Each value is handed to a Moshi adapter that is resolved once, when this adapter is built.
 * fromJson matches each key through the options index and holds each value in a local. It also
 * tracks in mask0 which of the four defaulted properties appeared. It then builds the object
 * directly when all four appeared, or otherwise through the defaults constructor, which is found
 * by reflection and cached in constructorRef. toJson writes all thirteen keys back in a fixed
 * order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version
import java.lang.reflect.Constructor

/**
 * JSON adapter for [OnGoingNotificationCtasFeature].
 */
class OnGoingNotificationCtasFeatureJsonAdapter(moshi: Moshi) :
  JsonAdapter<OnGoingNotificationCtasFeature>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson. Moving or inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "featureType", "description", "minVersion", "maxVersion",
      "enabled", "configs", "rules", "name",
      "id", "logicalOrAcrossRules", "enabledExpr", "rollout",
      "experiments")

  /**
   * This adapter is used for the two required keys, featureType and id, and a JSON null read
   * through it is rejected by the callers below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  /**
   * Shared by description and name, so a JSON null comes back as null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Shared by minVersion and maxVersion. Building this adapter fails unless the Moshi instance can
   * supply an adapter for Version.
   */
  private val nullableVersionAdapter: JsonAdapter<Version?> =
      moshi.adapter(Version::class.java, emptySet(), "minVersion")

  /**
   * javaObjectType asks for the boxed Boolean so that a JSON null is accepted. This adapter is
   * shared by enabled and logicalOrAcrossRules.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  /**
   * The element type is Feature.Configuration with a wildcard bounded by Config, so the list may
   * hold configurations of Config or its subtypes.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<OnGoingNotificationCtasFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
              Types.subtypeOf(OnGoingNotificationCtasFeature.Config::class.java))), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
          "rules")

  /**
   * Asking for Any lets enabledExpr hold whatever JSON shape arrives, read by Moshi as maps,
   * lists, strings, numbers, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "experiments")

  @Volatile
  private var constructorRef:
      Constructor<OnGoingNotificationCtasFeature>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OnGoingNotificationCtasFeature").append(')') }

  /**
   * Reads one JSON object. featureType and id are required, eight nullable properties become null
   * when absent, and four properties take constructor defaults when absent. A repeated key
   * overwrites the earlier value, so the last occurrence wins.
   */
  override
      fun fromJson(reader: JsonReader): OnGoingNotificationCtasFeature {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var configs: List<Feature.Configuration<OnGoingNotificationCtasFeature.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var id: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // Each bit stands for one constructor parameter by position, and a set bit means that
    // parameter's default is used. Starting at -1 marks every parameter as defaulted until its key
    // is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for featureType fails here with unexpectedNull, while a key that never
          // appears fails after the loop with missingProperty.
          featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
              "featureType", reader)
        }
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> minVersion = nullableVersionAdapter.fromJson(reader)
        3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
        4 -> enabled = nullableBooleanAdapter.fromJson(reader)
        5 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        6 -> rules = nullableListOfRuleAdapter.fromJson(reader)
        7 -> name = nullableStringAdapter.fromJson(reader)
        8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Clearing the bit keeps the value that was read, even an explicit JSON null, instead of
        // the default. Bits 9, 10, 11 and 13 match these parameters' positions.
        9 -> logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0x200.inv() }
        10 -> enabledExpr = nullableAnyAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0x400.inv() }
        11 -> rollout = nullableIntAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0x800.inv() }
        // Bit 12 (0x1000) is never cleared: that parameter has no JSON key, so its default applies
        // on both construction paths.
        12 -> experiments = nullableListOfStringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0x2000.inv() }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffd1ff is -1 with bits 9, 10, 11 and 13 cleared, so this matches only when all four
    // defaulted keys appeared. For example, JSON with only logicalOrAcrossRules and rollout leaves
    // mask0 at 0xfffff5ff, so the reflective path runs.
    if (mask0 == 0xffffd1ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OnGoingNotificationCtasFeature(
        featureType = featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
        description = description,
        minVersion = minVersion,
        maxVersion = maxVersion,
        enabled = enabled,
        configs = configs,
        rules = rules,
        name = name,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        logicalOrAcrossRules = logicalOrAcrossRules,
        enabledExpr = enabledExpr,
        rollout = rollout,
        experiments = experiments
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          OnGoingNotificationCtasFeature::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Version::class.java, Version::class.java,
          Boolean::class.javaObjectType, List::class.java, List::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The arguments follow the parameter list looked up above, which must match the class
      // exactly, plus the Int mask and the marker. The null in the thirteenth slot is ignored
      // because bit 12 stays set. The missingProperty checks run before any instance is created.
      return localConstructor.newInstance(
        featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
        description,
        minVersion,
        maxVersion,
        enabled,
        configs,
        rules,
        name,
        id ?: throw Util.missingProperty("id", "id", reader),
        logicalOrAcrossRules,
        enabledExpr,
        rollout,
        null,
        experiments,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every property, including the defaulted ones, in the same order as the options. Whether
   * null values appear as JSON null depends on the writer's serializeNulls setting. The parameter
   * that has no JSON key is never written.
   */
  override
      fun toJson(writer: JsonWriter, value_: OnGoingNotificationCtasFeature?) {
    // A null root value is rejected instead of being written as JSON null; wrapping this adapter
    // with nullSafe() allows null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureType")
    stringAdapter.toJson(writer, value_.featureType)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("minVersion")
    nullableVersionAdapter.toJson(writer, value_.minVersion)
    writer.name("maxVersion")
    nullableVersionAdapter.toJson(writer, value_.maxVersion)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.enabled)
    writer.name("configs")
    nullableListOfConfigurationOfConfigAdapter.toJson(writer, value_.configs)
    writer.name("rules")
    nullableListOfRuleAdapter.toJson(writer, value_.rules)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("logicalOrAcrossRules")
    nullableBooleanAdapter.toJson(writer, value_.logicalOrAcrossRules)
    writer.name("enabledExpr")
    nullableAnyAdapter.toJson(writer, value_.enabledExpr)
    writer.name("rollout")
    nullableIntAdapter.toJson(writer, value_.rollout)
    writer.name("experiments")
    nullableListOfStringAdapter.toJson(writer, value_.experiments)
    writer.endObject()
  }
}
