/*
 * Converts a CacheControlFeature to and from a JSON object with Moshi, using child adapters
 * obtained once from the Moshi instance. fromJson gathers each key into a local, requires
 * featureType, description and id, and leaves any absent nullable key as null. Four keys,
 * logicalOrAcrossRules, enabledExpr, rollout and experiments, clear a mask bit when read. If all
 * four were read, the public constructor is called directly; otherwise a reflected constructor
 * receives the mask so the class's own defaults fill the missing ones. toJson writes the same
 * thirteen keys in options order.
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

public class CacheControlFeatureJsonAdapter(moshi: Moshi) :
  JsonAdapter<CacheControlFeature>() {
  /**
   * selectName returns the index of the matched name in this list, so the order here must match
   * the numbered branches in fromJson, and inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType",
      "description", "minVersion", "maxVersion", "enabled", "configs", "rules", "name", "id",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * One adapter serves featureType, description and id; the trailing name only labels Moshi's
   * lookup errors and does not tie the adapter to one key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  private val nullableVersionAdapter: JsonAdapter<Version?> =
      moshi.adapter(Version::class.java, emptySet(), "minVersion")

  /**
   * javaObjectType requests the boxed Boolean adapter, which accepts JSON null; both enabled and
   * logicalOrAcrossRules are read through it.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<CacheControlFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
      CacheControlFeature.Config::class.java)), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  @Volatile
  private var constructorRef: Constructor<CacheControlFeature>? = null

  /**
   * 41 is the exact length of the result: a 21-character prefix, the 19-character class name and a
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CacheControlFeature").append(')') }

  public override fun fromJson(reader: JsonReader): CacheControlFeature {
    // Starts with every bit set, and only bits 9 to 12 are ever cleared, so the bits for all other
    // parameters stay set.
    var mask0 = -1
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var configs: List<Feature.Configuration<CacheControlFeature.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var id: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key fails here with unexpectedNull, while an absent
        // key is reported after the object closes with missingProperty.
        0 -> featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
            "featureType", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> minVersion = nullableVersionAdapter.fromJson(reader)
        3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
        4 -> enabled = nullableBooleanAdapter.fromJson(reader)
        5 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        6 -> rules = nullableListOfRuleAdapter.fromJson(reader)
        7 -> name = nullableStringAdapter.fromJson(reader)
        8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        9 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 9 even when the JSON value was null, so an explicit null is passed through
          // rather than replaced by the constructor default.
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
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xffffe1ff is every bit set except 9 to 12, so this holds only when all four defaulted keys
    // were read; omitting just rollout leaves 0xffffe9ff and takes the reflective branch.
    if (mask0 == 0xffffe1ff.toInt()) {
      return CacheControlFeature(
        featureType = featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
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
      // The reflected constructor takes the thirteen properties, one further Boolean, the mask as
      // an int and a marker type, matching the sixteen arguments passed below.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CacheControlFeature> =
          this.constructorRef ?:
          CacheControlFeature::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Version::class.java, Version::class.java, Boolean::class.javaObjectType, List::class.java,
              List::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Any::class.java,
              Int::class.javaObjectType, List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it}
      // The null after experiments fills the extra Boolean, whose bit 13 is never cleared, so its
      // default applies; mask0 then selects which of the four keys are defaulted, and the last
      // null fills the marker slot.
      return localConstructor.newInstance(
          featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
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
          experiments,
          null,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, including null ones, and whether a null-valued key reaches the output is
   * left to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CacheControlFeature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureType")
    stringAdapter.toJson(writer, value_.featureType)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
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
