/*
 * Converts ActionsFeature objects to and from JSON with Moshi. Each property is handled by a typed
 * adapter obtained once from the Moshi instance when the adapter is built. fromJson reads fields
 * in any order into local variables and skips unknown names. It also tracks, in a bit mask, which
 * of four defaulted properties appeared. When all four appeared it calls the constructor directly;
 * otherwise it looks up, caches and calls the Kotlin default-argument constructor so missing ones
 * get their declared defaults. toJson writes every property under its JSON name in a fixed order.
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
 * JSON adapter for [ActionsFeature].
 */
public class ActionsFeatureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActionsFeature>() {
  /**
   * selectName returns the position of the matched name in this list, so the indices in fromJson's
   * when branches depend on this order; adding or reordering a name means updating those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * Shared by featureType and id; it can still yield null for a JSON null, which fromJson turns
   * into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  /**
   * javaObjectType asks for the boxed Boolean so a JSON null can be held as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  /**
   * The element type is Feature.Configuration whose type argument is a wildcard subtype of
   * ActionsFeature.Config.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<ActionsFeature.Config>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java, Types.subtypeOf(ActionsFeature.Config::class.java))), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  /**
   * Leaves enabledExpr as whatever structure Moshi builds for the JSON value, such as maps, lists,
   * strings, numbers or booleans.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  @Volatile
  private var constructorRef: Constructor<ActionsFeature>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ActionsFeature").append(')')
  }

  @Suppress("LocalVariableName")
  public override fun fromJson(reader: JsonReader): ActionsFeature {
      reader.beginObject()
      // Each cleared bit marks a defaulted property that was present in the JSON
      var mask: Int = -1
      // Locals stay null until their name is read, so null means either absent or explicit JSON
      // null; only the mask tells these apart for the defaulted properties.
      var featureType: String? = null
      var description: String? = null
      var minVersion: Version? = null
      var maxVersion: Version? = null
      var enabled: Boolean? = null
      var id: String? = null
      var configs: List<Feature.Configuration<ActionsFeature.Config>>? = null
      var rules: List<Rule>? = null
      var name: String? = null
      var logicalOrAcrossRules: Boolean? = null
      var enabledExpr: Any? = null
      var rollout: Int? = null
      var experiments: List<String>? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown names are skipped together with their values, so extra fields do not fail
            // parsing.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // A JSON null for featureType throws here; an absent featureType is caught later by
            // missingProperty.
            featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
                  "featureType", reader)
          }
          1 -> description = nullableStringAdapter.fromJson(reader)
          2 -> minVersion = nullableVersionAdapter.fromJson(reader)
          3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
          4 -> enabled = nullableBooleanAdapter.fromJson(reader)
          5 -> {
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          }
          6 -> {
            configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
          }
          7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
          8 -> name = nullableStringAdapter.fromJson(reader)
          9 -> {
            logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
            // Bit 9 matches logicalOrAcrossRules' position as the tenth constructor parameter; it
            // is cleared even when the value is JSON null, so an explicit null overrides the
            // default.
            mask = mask and 0x200.inv()
          }
          10 -> {
            enabledExpr = nullableAnyAdapter.fromJson(reader)
            mask = mask and 0x400.inv()
          }
          11 -> {
            rollout = nullableIntAdapter.fromJson(reader)
            mask = mask and 0x800.inv()
          }
          12 -> {
            experiments = nullableListOfStringAdapter.fromJson(reader)
            mask = mask and 0x2000.inv()
          }
          else -> {
          }
        }
      }
      reader.endObject()
      // 0xffffd1ff is all ones with bits 9, 10, 11 and 13 cleared (0x200+0x400+0x800+0x2000 =
      // 0x2E00), meaning all four defaulted properties were present. Example: JSON with only
      // logicalOrAcrossRules and rollout gives 0xfffff5ff, which fails this test and takes the
      // reflective path, so enabledExpr and experiments keep their defaults.
      if (mask == 0xffffd1ff.toInt()) {
           @Suppress("UNCHECKED_CAST")
           return ActionsFeature(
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

      var localConstructor: Constructor<ActionsFeature>? = constructorRef
      if (localConstructor == null) {
          // The parameter list is the 14 constructor properties, then the Int mask and the
          // DefaultConstructorMarker; it must match ActionsFeature's constructor exactly or
          // getDeclaredConstructor throws NoSuchMethodException.
          localConstructor = ActionsFeature::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Version::class.java, Version::class.java, Boolean::class.javaObjectType,
              String::class.java, List::class.java, List::class.java, String::class.java,
              Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          constructorRef = localConstructor
      }
      // The thirteenth argument is null and bit 12 is never cleared, so that parameter always
      // takes its default; the final null fills the marker slot.
      return localConstructor.newInstance(featureType ?: throw Util.missingProperty("featureType",
          "featureType", reader), description, minVersion, maxVersion, enabled, id ?:
              throw Util.missingProperty("id", "id", reader), configs, rules, name,
          logicalOrAcrossRules, enabledExpr, rollout, null, experiments, mask, null)
  }

  /**
   * Accepts only non-null values; wrap this adapter with nullSafe() to accept null.
   */
  public override fun toJson(writer: JsonWriter, value_: ActionsFeature?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every property name is written, including those whose value is null; fromJson accepts them
      // back in any order.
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
