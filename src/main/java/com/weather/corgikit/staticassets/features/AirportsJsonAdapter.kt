/*
 * Converts the Airports feature between JSON objects and Airports instances using Moshi. fromJson
 * reads each known key through a delegate adapter built once from the Moshi instance, keeping
 * values in locals and recording some of them in a bitmask. It then builds the object either with
 * the primary constructor or, when any of the four mask-tracked keys was absent, through a
 * reflected defaults constructor cached in constructorRef. toJson writes the same thirteen keys in
 * a fixed order.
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

class AirportsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Airports>() {
  /**
   * Key order defines the indexes that selectName returns in fromJson, so index 0 is featureType
   * and 12 is experiments; reordering entries without renumbering the when branches would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name",
      "logicalOrAcrossRules",
      "enabledExpr", "rollout", "experiments")

  /**
   * Shared by featureType and id, both required; fromJson turns a JSON null read through it into
   * an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  /**
   * Shared by description and name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Shared by minVersion and maxVersion.
   */
  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  /**
   * Uses the boxed Boolean type so that a JSON null can come back as null; shared by enabled and
   * logicalOrAcrossRules.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  /**
   * The element type is Feature.Configuration, owned by Feature, with a wildcard subtype of
   * Airports.Config as its argument, so Moshi resolves the element adapter through that nested
   * type.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<Airports.Config>>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
              Types.subtypeOf(Airports.Config::class.java))), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(), "rules")

  /**
   * Untyped delegate, so enabledExpr holds whatever structure Moshi's Object adapter produces:
   * maps, lists, strings, numbers or booleans.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  @Volatile
  private var constructorRef: Constructor<Airports>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Airports").append(')') }

  /**
   * A duplicate key overwrites the earlier value, and a missing required key is reported only
   * after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): Airports {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var id: String? = null
    var configs: List<Feature.Configuration<Airports.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // All bits start set; reading the keys at options 9 to 12 clears bits 9 to 12, so the defaults
    // constructor uses the passed value instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their whole value, so extra JSON fields are
          // tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null featureType fails here, while an absent one fails after the loop
          // with a missing-property error.
          featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
              "featureType", reader)
        }
        1 -> {
          // description is nullable property
          description = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // minVersion is nullable property
          minVersion = nullableVersionAdapter.fromJson(reader)
        }
        3 -> {
          // maxVersion is nullable property
          maxVersion = nullableVersionAdapter.fromJson(reader)
        }
        4 -> {
          // enabled is nullable property
          enabled = nullableBooleanAdapter.fromJson(reader)
        }
        5 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        6 -> {
          configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        }
        7 -> {
          rules = nullableListOfRuleAdapter.fromJson(reader)

        }
        8 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces the
          // default.
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          rollout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          experiments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
      }
    }
    reader.endObject()
    // Example: if logicalOrAcrossRules, enabledExpr, rollout and experiments all appear, clearing
    // bits 9 to 12 of -1 gives 0xffffe1ff and the direct call runs; if rollout is absent, bit 11
    // stays set and the reflective path runs.
    if (mask0 == 0xffffe1ff.toInt()) {
      // All parameters of the primary constructor are present, invoke it directly.
      @Suppress("UNCHECKED_CAST")
      return Airports(
                     featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
                     description, minVersion, maxVersion, enabled,
                     id ?: throw Util.missingProperty("id", "id", reader),
                     configs, rules, name, logicalOrAcrossRules, enabledExpr, rollout, experiments)
    } else {
      // Some parameters are missing; use the synthetic defaults constructor with the mask
      val constructor = this.constructorRef ?: Airports::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Version::class.java, Version::class.java, Boolean::class.javaObjectType,
              String::class.java, List::class.java, List::class.java, String::class.java, Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType, List::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The required values are checked before reflection is used, so a missing featureType or id
      // still throws Moshi's missing-property error.
      val featureTypeValue: String = featureType ?: throw Util.missingProperty("featureType", "featureType", reader)
      val idValue: String = id ?: throw Util.missingProperty("id", "id", reader)
      // Sixteen slots: the thirteen property values, one further Boolean slot passed as null, the
      // mask, and the constructor marker.
      val arguments = arrayOfNulls<Any?>(16)
      arguments[0] = featureTypeValue
      arguments[1] = description
      arguments[2] = minVersion
      arguments[3] = maxVersion
      arguments[4] = enabled
      arguments[5] = idValue
      arguments[6] = configs
      arguments[7] = rules
      arguments[8] = name
      arguments[9] = logicalOrAcrossRules
      arguments[10] = enabledExpr
      arguments[11] = rollout
      arguments[12] = experiments
      arguments[13] = null
      // Each set bit makes the constructor use the property's declared default for that position.
      arguments[14] = mask0
      // The marker parameter only separates this signature from other constructors and is passed
      // null.
      arguments[15] = null
        return constructor.newInstance(*arguments)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Airports?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, null or not, in the same order as options; description through
    // experiments go through the nullable delegates.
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
}
