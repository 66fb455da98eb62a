/*
 * Converts ContextParamsFilterFeature to and from JSON objects with Moshi, handing each property
 * to a delegate adapter built once from the supplied Moshi instance. fromJson collects each known
 * name into a local, and a bit mask records which of four defaulted properties were present. If
 * all four appeared, the Kotlin constructor is called directly. Otherwise the synthetic defaults
 * constructor is looked up once by reflection, cached in constructorRef, and given the mask so
 * that absent properties take their declared defaults. toJson writes a fixed list of thirteen
 * names in a fixed order.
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

internal class ContextParamsFilterFeatureJsonAdapter(moshi: Moshi) :
  JsonAdapter<ContextParamsFilterFeature>() {

  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must follow this exact order; adding or reordering a name means renumbering those
   * branches.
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
      "experiments")

  /**
   * This one adapter is shared by featureType and id; the trailing string only labels the adapter
   * request and does not limit which field uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "featureType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> =
      moshi.adapter(Version::class.java, setOf(), "minVersion")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "enabled")

  /**
   * The element type is Feature.Configuration with a wildcard subtype of Config as its argument,
   * so the requested type is List<Feature.Configuration<? extends Config>>.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<ContextParamsFilterFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
              Types.subtypeOf(ContextParamsFilterFeature.Config::class.java))), setOf(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), setOf(), "rules")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf(), "logicalOrAcrossRules")

  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, setOf(), "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
          "experiments")

  @Volatile
  private var constructorRef: Constructor<ContextParamsFilterFeature>? = null

  override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(").append("ContextParamsFilterFeature").append(')') }

  override fun fromJson(reader: JsonReader): ContextParamsFilterFeature {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var id: String? = null
    var configs: List<Feature.Configuration<ContextParamsFilterFeature.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // -1 sets all 32 bits. Clearing a bit marks that a property with a constructor default was
    // read. A JSON null still counts as present, so an explicit null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, so unknown keys and their values are
      // skipped rather than failing. If a key repeats, the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field fails here at once. A field that is absent is caught
        // later by missingProperty when the object is built.
        0 -> {
          featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
              "featureType", reader)
        }
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> minVersion = nullableVersionAdapter.fromJson(reader)
        3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
        4 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
        8 -> name = nullableStringAdapter.fromJson(reader)
        9 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          // Bit 9 marks logicalOrAcrossRules. Bits 10, 11 and 13, cleared below, mark enabledExpr,
          // rollout and experiments.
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
          mask0 = mask0 and 0x00002000.inv()
        }
      }
    }
    reader.endObject()
    // The expected value is 0xffffffff with bits 9, 10, 11 and 13 cleared (0x2E00). Bit 12 is
    // never cleared because its parameter is never read. Example: if rollout is missing, the mask
    // is 0xffffd9ff, so the reflective path runs and rollout takes its default.
    if (mask0 == 0xffffd1ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContextParamsFilterFeature(
          featureType = featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
          description = description,
          minVersion = minVersion,
          maxVersion = maxVersion,
          enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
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
      val localConstructor = constructorRef ?: ContextParamsFilterFeature::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Version::class.java,
          Version::class.java,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Any::class.java,
          Int::class.javaObjectType,
          Boolean::class.javaObjectType,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Arguments follow the declared parameter order. The thirteenth parameter is passed null,
      // but its mask bit 12 stays set, so its default is used. The mask and a null marker come
      // last.
      return localConstructor.newInstance(
          featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
          description,
          minVersion,
          maxVersion,
          enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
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
   * Each property name is written even when its value is null. The property that fromJson never
   * reads is not written either.
   */
  override fun toJson(writer: JsonWriter, value_: ContextParamsFilterFeature?) {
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
    booleanAdapter.toJson(writer, value_.enabled)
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
