/*
 * Converts TabsFilterFeature to and from a JSON object with Moshi. The constructor gets one
 * delegate adapter per field type from the supplied Moshi. fromJson matches each key against the
 * options table by index, collects the values in locals and then builds the object. The keys
 * logicalOrAcrossRules, enabledExpr, rollout and experiments feed constructor parameters that have
 * defaults, so fromJson records which of them appeared in a bit mask. When any of them is missing
 * it falls back to the defaults constructor, which is looked up by reflection and cached in
 * constructorRef. toJson writes the properties back in the same key order.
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

class TabsFilterFeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TabsFilterFeature>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches in
   * fromJson must stay in step with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * Shared by featureType and id, which both reject null.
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
   * Shared by enabled and logicalOrAcrossRules.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  /**
   * Builds the type List<Feature.Configuration<? extends TabsFilterFeature.Config>>, with Feature
   * as owner because Configuration is nested in it.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<TabsFilterFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
      Types.subtypeOf(TabsFilterFeature.Config::class.java))), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  /**
   * enabledExpr is read as an untyped value, so whatever maps, lists, strings, numbers or booleans
   * Moshi's Object adapter yields are stored as they are.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  /**
   * Volatile so that a constructor found on one thread is seen by others; two threads racing only
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TabsFilterFeature>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TabsFilterFeature)"

  override fun fromJson(reader: JsonReader): TabsFilterFeature {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var id: String? = null
    var configs: List<Feature.Configuration<TabsFilterFeature.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // Set bits mark constructor parameters that keep their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for featureType or id throws here, while a missing key is reported
        // only after the whole object has been read.
        0 -> featureType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("featureType", "featureType", reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> minVersion = nullableVersionAdapter.fromJson(reader)
        3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
        4 -> enabled = nullableBooleanAdapter.fromJson(reader)
        5 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
        8 -> name = nullableStringAdapter.fromJson(reader)
        // Clearing bit 9 marks logicalOrAcrossRules as supplied, even when its value is null, so
        // the default is not applied. Bits follow constructor parameter positions: enabledExpr is
        // bit 10, rollout bit 11 and experiments bit 13, and parameter 12 has no JSON key.
        9 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          rollout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          experiments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -11777 is -1 with 0x200, 0x400, 0x800 and 0x2000 cleared (-1 - 11776), so the plain
    // constructor runs only when all four defaulted keys appeared.
    if (mask0 == -11777) {
      return TabsFilterFeature(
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
    }
    // Some defaulted values are absent, so call the synthetic defaults constructor.
    val localConstructor: Constructor<TabsFilterFeature> = this.constructorRef ?:
        TabsFilterFeature::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Version::class.java, Version::class.java,
        Boolean::class.javaObjectType, String::class.java, List::class.java, List::class.java,
        String::class.java, Boolean::class.javaObjectType, Any::class.java,
        Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments follow declaration order, then the mask and a null marker. Each defaulted
    // parameter whose bit is still set, including parameter 12, takes its class default instead of
    // the value passed. For example, JSON lacking only rollout leaves mask0 at -9729, with 0x800
    // still set.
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
        // Not read from JSON; keeps its default value.
        null,
        experiments,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value, so nullable callers must wrap this adapter with nullSafe. Keys are
   * written in the same order as the options table.
   */
  override fun toJson(writer: JsonWriter, value_: TabsFilterFeature?) {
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
}
