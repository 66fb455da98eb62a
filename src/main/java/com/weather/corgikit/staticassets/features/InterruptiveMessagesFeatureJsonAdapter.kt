/*
 * Converts InterruptiveMessagesFeature to and from a JSON object with Moshi. Each property's value
 * is handed to a per-type adapter that is built once from the supplied Moshi. fromJson reads names
 * in any order through the options table and records in a bit mask which defaulted properties it
 * saw. It then calls the constructor directly, or, when some of those properties were missing, a
 * defaults constructor that is found by reflection and cached in constructorRef. featureType and
 * id are required; every other property may be null or absent.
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

public class InterruptiveMessagesFeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterruptiveMessagesFeature>() {
  /**
   * The position of each name is the index selectName returns, and the when branches in fromJson
   * depend on it, so inserting a name shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType",
      "description", "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * Shared by featureType and id, which are both non-null; a JSON null read through it comes back
   * as null, and fromJson then rejects it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  /**
   * Shared by description and name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  /**
   * Uses the boxed Boolean type so a JSON null is kept as null; shared by enabled and
   * logicalOrAcrossRules.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  /**
   * Requests List<Feature.Configuration<? extends Config>>, with Feature as the owner of the
   * nested Configuration type; an absent or null value leaves configs null.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<InterruptiveMessagesFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java,
      Feature.Configuration::class.java,
      Types.subtypeOf(InterruptiveMessagesFeature.Config::class.java))), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  @Volatile
  private var constructorRef: Constructor<InterruptiveMessagesFeature>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("InterruptiveMessagesFeature").append(')') }

  public override fun fromJson(reader: JsonReader): InterruptiveMessagesFeature {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var id: String? = null
    var configs: List<Feature.Configuration<InterruptiveMessagesFeature.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // One bit per constructor parameter; cleared when a defaulted parameter is read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once; a name that is absent altogether is caught
        // only after the loop, by missingProperty.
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
        // Only cases 9 to 12 touch the mask; properties 0 to 8 have no defaults and are passed on
        // exactly as read, or as null when absent.
        9 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          // Read as Any, so whatever JSON shape appears here (object, array, string, number) is
          // kept as the value Moshi builds for it.
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          rollout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        // Clears bit 13, not 12, because experiments is the fourteenth constructor parameter;
        // parameter 12 has no JSON name.
        12 -> {
          experiments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffd1ff is -1 with bits 9, 10, 11 and 13 cleared (0x2E00). For example, JSON without
    // rollout leaves bit 11 set, giving 0xffffd9ff, so control falls through to the defaults
    // constructor. An explicit JSON null still clears its bit and so replaces the default with
    // null.
    if (mask0 == 0xffffd1ff.toInt()) {
      // All defaulted JSON properties were present, so the constructor can be called directly.
      return InterruptiveMessagesFeature(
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
    // Otherwise use the synthetic defaults constructor so missing properties keep their defaults.
    val localConstructor: Constructor<InterruptiveMessagesFeature> = this.constructorRef
        ?: InterruptiveMessagesFeature::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Version::class.java, Version::class.java,
        Boolean::class.javaObjectType, String::class.java, List::class.java, List::class.java,
        String::class.java, Boolean::class.javaObjectType, Any::class.java,
        Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The argument order must match the getDeclaredConstructor signature above: 14 parameters,
    // then the int mask, then the marker. Bit 12 is never cleared, so parameter 12 always takes
    // its default on this path.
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
        // Parameter without a JSON property; its default is used.
        null,
        experiments,
        mask0,
        // DefaultConstructorMarker
        null
    )
  }

  /**
   * Writes the 13 JSON properties in the same order as options; the parameter with no JSON name is
   * not written, so it does not round-trip. Null values are dropped unless the writer has
   * serializeNulls set.
   */
  public override fun toJson(writer: JsonWriter, value_: InterruptiveMessagesFeature?) {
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
