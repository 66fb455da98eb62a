/*
 * Converts between JSON objects and SupportedLanguagesFeature, mapping thirteen keys onto
 * constructor parameters and writing the same thirteen back. featureType and id are required
 * strings: an absent one raises missingProperty and a JSON null raises unexpectedNull. Eight other
 * keys simply stay null when absent. Four optional keys (logicalOrAcrossRules, enabledExpr,
 * rollout, experiments) are tracked in a bit mask so the class's defaults apply when they are
 * missing. When all four appear the ordinary constructor runs; otherwise a cached reflective
 * constructor receives the mask.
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
 * Generated json adapter for [SupportedLanguagesFeature].
 */
public class SupportedLanguagesFeatureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SupportedLanguagesFeature>() {
  /**
   * Indices 0 to 12 in this order are what the when branches in fromJson match; reordering the
   * names changes which property each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "featureType",
      "description",
      "minVersion",
      "maxVersion",
      "enabled",
      "id",
      "configs",
      "rules",
      "name",
      "logicalOrAcrossRules",
      "enabledExpr",
      "rollout",
      "experiments",
      )

  /**
   * This non-null String adapter is shared by featureType and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  /**
   * Shared by description and name, both of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  /**
   * javaObjectType asks for the boxed Boolean so the adapter can return null; it is shared by
   * enabled and logicalOrAcrossRules.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  /**
   * The element type is Feature.Configuration owned by Feature, with a wildcard argument "?
   * extends SupportedLanguagesFeature.Config", so Moshi looks up the adapter for exactly that
   * nested, wildcarded type.
   */
  private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<SupportedLanguagesFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java,
      Feature.Configuration::class.java, Types.subtypeOf(SupportedLanguagesFeature.Config::class.java))), emptySet(),
      "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  /**
   * An Any adapter returns whatever JSON value appears (object, array, string, number, boolean or
   * null) with no fixed shape.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  /**
   * Holds the reflective constructor after its first lookup; volatile so other threads see it, and
   * a racing duplicate lookup stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SupportedLanguagesFeature>? = null

  public override fun fromJson(reader: JsonReader): SupportedLanguagesFeature {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var id: String? = null
    var configs: List<Feature.Configuration<SupportedLanguagesFeature.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // Bits follow constructor parameter positions, not option indices: logicalOrAcrossRules is bit
    // 9, enabledExpr bit 10, rollout bit 11 and experiments bit 13. Bits 0 to 8 and 12 are never
    // cleared here.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for featureType fails at once here; an absent featureType is caught after
        // the loop by missingProperty.
        0 -> featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
            "featureType", reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> minVersion = nullableVersionAdapter.fromJson(reader)
        3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
        4 -> enabled = nullableBooleanAdapter.fromJson(reader)
        5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
        8 -> name = nullableStringAdapter.fromJson(reader)
        9 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          rollout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          experiments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffd1ff is -1 with bits 9, 10, 11 and 13 cleared (0x200 + 0x400 + 0x800 + 0x2000 =
    // 0x2E00). JSON lacking rollout leaves bit 11 set, giving 0xffffd9ff, so the reflective path
    // runs and rollout takes its default. The direct call passes nothing for the thirteenth
    // constructor parameter, leaving its default.
    if (mask0 == 0xffffd1ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SupportedLanguagesFeature(
          featureType = featureType ?: throw Util.missingProperty("featureType", "featureType",
              reader),
          description = description,
          minVersion = minVersion,
          maxVersion = maxVersion,
          enabled = enabled,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          configs = configs,
          rules = rules,
          name = name,
          logicalOrAcrossRules = logicalOrAcrossRules,
          enabledExpr = enabledExpr,
          rollout = rollout,
          experiments = experiments
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SupportedLanguagesFeature> =
          this.constructorRef ?:
          SupportedLanguagesFeature::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Version::class.java, Version::class.java, Boolean::class.javaObjectType,
          String::class.java, List::class.java, List::class.java, String::class.java,
          Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the getDeclaredConstructor list: fourteen parameters, then the mask, then
      // the marker. The thirteenth slot, a Boolean with no JSON key, always gets null, and since
      // bit 12 is never cleared its default is used. featureType and id are checked in both
      // branches, so a missing required key fails either way.
      return localConstructor.newInstance(
          featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
          description,
          minVersion,
          maxVersion,
          enabled,
          id ?: throw Util.missingProperty("id", "id", reader),
          configs,
          rules,
          name,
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
   * Writes all thirteen keys in the same order as options; the thirteenth constructor parameter
   * has no key and is not written. Null values follow the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: SupportedLanguagesFeature?) {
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

    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("configs")
    nullableListOfConfigurationOfConfigAdapter.toJson(writer, value_.configs)

    writer.name("rules")
    nullableListOfRuleAdapter.toJson(writer, value_.rules)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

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

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SupportedLanguagesFeature").append(')') }
}
