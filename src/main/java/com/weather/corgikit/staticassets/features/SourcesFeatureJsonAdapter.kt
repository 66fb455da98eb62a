/*
 * Converts SourcesFeature objects to and from JSON objects with Moshi, handing each property to a
 * type-specific adapter that is fetched from the Moshi instance when the adapter is built.
 * fromJson reads keys in any order into local variables. A bitmask records which of the four
 * optional properties logicalOrAcrossRules, enabledExpr, rollout and experiments were present. The
 * code then calls the primary constructor, or a reflective defaults constructor that lets missing
 * properties take their declared defaults. That reflective constructor is looked up on first need
 * and cached in constructorRef. toJson writes all thirteen properties in one fixed order.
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

internal class SourcesFeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SourcesFeature>() {
  /**
   * selectName returns a key's position in this list, so indices 0 to 12 must match the when
   * branches in fromJson, and the mask bits 9 to 12 depend on these positions too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * Shared by featureType and id, the two properties that must never be null; the trailing name
   * only labels the first property that uses it.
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
   * javaObjectType asks for the boxed Boolean so a JSON null can be held; shared by enabled and
   * logicalOrAcrossRules.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  /**
   * Builds List<Feature.Configuration<? extends SourcesFeature.Config>>, with Feature as owner
   * type because Configuration is nested in it.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<SourcesFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(
      Feature::class.java, Feature.Configuration::class.java,
      Types.subtypeOf(SourcesFeature.Config::class.java))), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(), "rules")

  /**
   * Typed as Any, so enabledExpr keeps whatever JSON value appears, whether an object, array,
   * string, number or boolean.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  @Volatile
  private var constructorRef: Constructor<SourcesFeature>? = null

  /**
   * Capacity 36 is the exact length of the result: 21 for the prefix with its parenthesis, 14 for
   * SourcesFeature and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SourcesFeature").append(')') }

  override fun fromJson(reader: JsonReader): SourcesFeature {
    var localFeatureType: String? = null
    var localDescription: String? = null
    var localMinVersion: Version? = null
    var localMaxVersion: Version? = null
    var localEnabled: Boolean? = null
    var localId: String? = null
    var localConfigs: List<Feature.Configuration<SourcesFeature.Config>>? = null
    var localRules: List<Rule>? = null
    var localName: String? = null
    var localLogicalOrAcrossRules: Boolean? = null
    var localEnabledExpr: Any? = null
    var localRollout: Int? = null
    var localExperiments: List<String>? = null
    // Starts with all bits set; bits 9 to 12 are cleared only when the property at that
    // constructor position is read, and a set bit tells the defaults constructor to use that
    // parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, while a key that is absent altogether is reported only
        // after the whole object has been read.
        0 -> localFeatureType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("featureType", "featureType", reader)
        1 -> localDescription = nullableStringAdapter.fromJson(reader)
        2 -> localMinVersion = nullableVersionAdapter.fromJson(reader)
        3 -> localMaxVersion = nullableVersionAdapter.fromJson(reader)
        4 -> localEnabled = nullableBooleanAdapter.fromJson(reader)
        5 -> localId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> localConfigs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        7 -> localRules = nullableListOfRuleAdapter.fromJson(reader)
        8 -> localName = nullableStringAdapter.fromJson(reader)
        9 -> {
          localLogicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          // If a key appears twice, the later value overwrites the earlier one, and clearing the
          // bit a second time changes nothing.
          mask = mask and 0x200.inv()
        }
        10 -> {
          localEnabledExpr = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          localRollout = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
        12 -> {
          localExperiments = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, nested objects and arrays included, so unknown
          // keys are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe1ff is all ones with bits 9 to 12 cleared, which means all four optional keys were
    // read. For example, JSON with only rollout and experiments gives 0xffffe7ff, which takes the
    // reflective branch.
    if (mask == 0xffffe1ff.toInt()) {
      // All JSON parameters with defaults are set, invoke the constructor directly
      return SourcesFeature(
          featureType = localFeatureType ?: throw Util.missingProperty("featureType", "featureType",
              reader),
          description = localDescription,
          minVersion = localMinVersion,
          maxVersion = localMaxVersion,
          enabled = localEnabled,
          id = localId ?: throw Util.missingProperty("id", "id", reader),
          configs = localConfigs,
          rules = localRules,
          name = localName,
          logicalOrAcrossRules = localLogicalOrAcrossRules,
          enabledExpr = localEnabledExpr,
          rollout = localRollout,
          experiments = localExperiments
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SourcesFeature> = this.constructorRef ?:
          SourcesFeature::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Version::class.java, Version::class.java, Boolean::class.javaObjectType,
          String::class.java, List::class.java, List::class.java, String::class.java,
          Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
          List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // After the thirteen values come null for a fourteenth Boolean parameter, whose mask bit 13
      // stays set so its default applies, then the mask, then null for the marker parameter that
      // separates this constructor from others.
      return localConstructor.newInstance(
          localFeatureType ?: throw Util.missingProperty("featureType", "featureType", reader),
          localDescription,
          localMinVersion,
          localMaxVersion,
          localEnabled,
          localId ?: throw Util.missingProperty("id", "id", reader),
          localConfigs,
          localRules,
          localName,
          localLogicalOrAcrossRules,
          localEnabledExpr,
          localRollout,
          localExperiments,
          null,
          mask,
          null
      )
    }
  }

  /**
   * Every property is written, even null ones; whether a null name and value pair appears in the
   * output depends on the writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value_: SourcesFeature?) {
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
