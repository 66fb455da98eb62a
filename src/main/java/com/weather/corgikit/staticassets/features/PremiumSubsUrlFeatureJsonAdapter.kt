/*
 * Converts PremiumSubsUrlFeature objects to and from JSON objects with Moshi, using property
 * adapters that the constructor obtains once from the Moshi instance. Reading walks the object's
 * keys and records in a bit mask which ones were seen. It then calls the primary constructor
 * directly, or, when some keys were absent, a reflectively found constructor that takes the mask
 * so that absent parameters get their defaults. Writing emits every property under a fixed key, in
 * the same order as the options table.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.Feature.Configuration
import com.weather.corgikit.staticassets.features.PremiumSubsUrlFeature.Config
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version
import java.lang.reflect.Constructor

class PremiumSubsUrlFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumSubsUrlFeature>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson, from 0 for featureType
   * to 12 for experiments, so reordering or inserting a name means renumbering the when branches
   * and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "configs", "rules", "name", "id",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * Shared by featureType and id; a JSON null still comes back as null here, which is why both
   * reads end in an elvis that throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  /**
   * Reused for description and name; the version and boolean adapters below are likewise shared by
   * minVersion/maxVersion and enabled/logicalOrAcrossRules.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> =
      moshi.adapter(Version::class.java, emptySet(), "minVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  /**
   * The element type is Feature.Configuration, owned by Feature and parameterized with a wildcard
   * bounded by Config (? extends Config).
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java, Configuration::class.java,
      Types.subtypeOf(Config::class.java))), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  /**
   * enabledExpr has no fixed shape, so Moshi's Object adapter reads it into plain maps, lists,
   * strings, doubles, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  /**
   * Caches the defaults-mask constructor after its first reflective lookup; volatile makes the
   * stored reference visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PremiumSubsUrlFeature>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PremiumSubsUrlFeature").append(')') }

  /**
   * Reads one JSON object; featureType and id reject an explicit null, id must also be present,
   * and every other key may be absent or null, with a repeated key overwriting the earlier value.
   */
  override fun fromJson(reader: JsonReader): PremiumSubsUrlFeature {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var configs: List<Feature.Configuration<Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var id: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // Starts with all 32 bits set; reading a key clears the bit at its parameter position, even
    // when the value is null, while enabled (bit 4) and id (bit 8) never clear theirs.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          featureType = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("featureType", "featureType", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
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
        4 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
        }
        5 -> {
          configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          rules = nullableListOfRuleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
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
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe110 leaves only bits 4 and 8 and bits 13 upward set, so this branch runs only when
    // all eleven other keys were read; for example, a missing rollout leaves bit 11 set, the mask
    // is 0xffffe910 and the reflective path runs.
    if (mask0 == 0xffffe110.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PremiumSubsUrlFeature(
          featureType = featureType as String,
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
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PremiumSubsUrlFeature> = this.constructorRef ?:
        PremiumSubsUrlFeature::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Version::class.java, Version::class.java,
        Boolean::class.javaObjectType, List::class.java, List::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, Any::class.java,
        Int::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the constructor's parameter order: the thirteen read values, then null for
    // a fourteenth Boolean that no key fills (bit 13 stays set, so its default applies), then the
    // mask and a null marker; newInstance wraps anything the constructor throws in
    // InvocationTargetException.
    return localConstructor.newInstance(
        featureType,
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
        experiments,
        null,
        mask0,
        null
    )!!
  }

  /**
   * Writes all thirteen properties in options order; nulls are handed to the nullable adapters,
   * and whether the name then appears with a null depends on the writer's serializeNulls setting,
   * while a null root value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PremiumSubsUrlFeature?) {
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
