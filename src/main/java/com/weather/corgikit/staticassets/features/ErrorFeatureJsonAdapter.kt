/*
 * Converts ErrorFeature to and from a JSON object with Moshi, handing each property to an adapter
 * taken from the Moshi instance at construction. fromJson accepts keys in any order and skips
 * unknown ones. For each defaulted property that appears, it clears that property's bit in mask0.
 * The final mask decides whether the plain constructor or the reflective default-argument
 * constructor builds the result, and that constructor is looked up once and cached in
 * constructorRef. toJson writes thirteen property names in a fixed order.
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

public class ErrorFeatureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorFeature>() {
  /**
   * selectName returns an index into this list, so the numbered branches in fromJson must follow
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "name", "minVersion", "maxVersion", "enabled", "rules", "configs", "id",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * Shared by featureType and id; fromJson still checks each result for null, because a JSON null
   * can come back through it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  /**
   * Shared by enabled and logicalOrAcrossRules.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  /**
   * The element type uses a wildcard subtype of ErrorFeature.Config, so Moshi resolves the Config
   * adapter for each list entry.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<ErrorFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
      Types.subtypeOf(ErrorFeature.Config::class.java))), emptySet(), "configs")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  @Volatile
  private var constructorRef: Constructor<ErrorFeature>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ErrorFeature)"

  override fun fromJson(reader: JsonReader): ErrorFeature {
    var featureType: String? = null
    var description: String? = null
    var name: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var rules: List<Rule>? = null
    var configs: List<Feature.Configuration<ErrorFeature.Config>>? = null
    var id: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // Starts with all 32 bits set; each branch for a defaulted property clears its own bit, and a
    // bit still set tells the reflective constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          featureType = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("featureType", "featureType", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          minVersion = nullableVersionAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          maxVersion = nullableVersionAdapter.fromJson(reader)
          mask0 = mask0 and (0x10).inv()
        }
        5 -> {
          // Unlike the defaulted properties, this branch leaves mask0 unchanged.
          enabled = nullableBooleanAdapter.fromJson(reader)
        }
        6 -> {
          rules = nullableListOfRuleAdapter.fromJson(reader)
          mask0 = mask0 and (0x40).inv()
        }
        7 -> {
          configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
          mask0 = mask0 and (0x80).inv()
        }
        8 -> {
          // A JSON null fails here at once; a missing id fails only when the object is built
          // below.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        9 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x200).inv()
        }
        10 -> {
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (0x400).inv()
        }
        11 -> {
          rollout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x800).inv()
        }
        12 -> {
          experiments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2000).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffd120 is -1 with bits 0x1 to 0x10, 0x40, 0x80, 0x200 to 0x800 and 0x2000 cleared. It
    // matches only when all eleven defaulted keys appeared, from featureType through experiments,
    // leaving out enabled and id. Bits 0x20, 0x100 and 0x1000 are never cleared by any branch.
    if (mask0 == 0xffffd120.toInt()) {
      // Every serialized property with a default was present, so the plain constructor is enough.
      return ErrorFeature(
          featureType = featureType as String,
          description = description,
          name = name,
          minVersion = minVersion,
          maxVersion = maxVersion,
          enabled = enabled,
          rules = rules,
          configs = configs,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          logicalOrAcrossRules = logicalOrAcrossRules,
          enabledExpr = enabledExpr,
          rollout = rollout,
          experiments = experiments,
      )
    } else {
      // The parameter types must match the declared constructor exactly: the properties in order,
      // with an extra Boolean just before experiments, then the Int mask and the marker type.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ErrorFeature> = this.constructorRef ?:
          ErrorFeature::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Version::class.java, Version::class.java,
          Boolean::class.javaObjectType, List::class.java, List::class.java, String::class.java,
          Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The null before experiments fills the extra Boolean parameter, whose bit 0x1000 stays set.
      // The trailing null fills the marker slot. As in the plain path, a missing id throws before
      // construction.
      return localConstructor.newInstance(
          featureType,
          description,
          name,
          minVersion,
          maxVersion,
          enabled,
          rules,
          configs,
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

  override fun toJson(writer: JsonWriter, value_: ErrorFeature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Only named properties are written; nothing is emitted for the extra Boolean constructor
    // parameter that fromJson passes as null.
    writer.beginObject()
    writer.name("featureType")
    stringAdapter.toJson(writer, value_.featureType)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("minVersion")
    nullableVersionAdapter.toJson(writer, value_.minVersion)
    writer.name("maxVersion")
    nullableVersionAdapter.toJson(writer, value_.maxVersion)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.enabled)
    writer.name("rules")
    nullableListOfRuleAdapter.toJson(writer, value_.rules)
    writer.name("configs")
    nullableListOfConfigurationOfConfigAdapter.toJson(writer, value_.configs)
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
