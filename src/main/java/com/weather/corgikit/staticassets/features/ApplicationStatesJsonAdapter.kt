/*
 * Converts ApplicationStates to and from a JSON object with thirteen fields, each read or written
 * through an adapter for its type. fromJson reads names in any order, skips unknown ones, and
 * requires featureType and id. As logicalOrAcrossRules, enabledExpr and rollout arrive, they are
 * tracked in a bit mask. If all three were present, the public constructor is called; otherwise a
 * reflected constructor receives the mask so the absent ones take their defaults. toJson writes
 * every field in a fixed order and passes null values to the nullable adapters.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.Weather.di.MoshiAdapters
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version
import java.lang.reflect.Constructor

public class ApplicationStatesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApplicationStates>() {
  /**
   * Positions in this list are the indices selectName returns, from 0 for featureType to 12 for
   * rollout. Reordering names without reordering the when branches would route values to the wrong
   * field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "features", "name",
      "logicalOrAcrossRules", "enabledExpr", "rollout")

  private val stringAdapter: JsonAdapter<String> = MoshiAdapters.classAdapter(moshi,
      String::class.java, "featureType", "adapter(...)")

  private val nullableStringAdapter: JsonAdapter<String?> =
      MoshiAdapters.classAdapter(moshi, String::class.java, "description", "adapter(...)")

  private val nullableVersionAdapter: JsonAdapter<Version?> =
      MoshiAdapters.classAdapter(moshi, Version::class.java, "minVersion", "adapter(...)")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      MoshiAdapters.classAdapter(moshi, Boolean::class.javaObjectType, "enabled", "adapter(...)")

  /**
   * The element type is Feature.Configuration nested in Feature, built with its owner type and a
   * wildcard bounded by ApplicationStates.Config.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<ApplicationStates.Config>>?> =
      MoshiAdapters.typeAdapter(moshi, Types.newParameterizedType(
      List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java,
      Feature.Configuration::class.java, Types.subtypeOf(ApplicationStates.Config::class.java))),
      "configs", "adapter(...)")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      MoshiAdapters.typeAdapter(moshi, Types.newParameterizedType(List::class.java, Rule::class.java),
      "rules", "adapter(...)")

  private val nullableListOfFeatureOfConfigDataAdapter: JsonAdapter<List<Feature<out Feature.ConfigData>>?> =
      MoshiAdapters.typeAdapter(moshi, Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Feature::class.java,
      Types.subtypeOf(Feature.ConfigData::class.java))), "features", "adapter(...)")

  private val nullableAnyAdapter: JsonAdapter<Any?> =
      MoshiAdapters.classAdapter(moshi, Any::class.java, "enabledExpr", "adapter(...)")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      MoshiAdapters.classAdapter(moshi, Int::class.javaObjectType, "rollout", "adapter(...)")

  /**
   * The defaults constructor is looked up once and cached. It is volatile so other threads see the
   * cached value, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApplicationStates>? = null

  override fun fromJson(reader: JsonReader): ApplicationStates {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var id: String? = null
    var configs: List<Feature.Configuration<ApplicationStates.Config>>? = null
    var rules: List<Rule>? = null
    var features: List<Feature<out Feature.ConfigData>>? = null
    var name: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    // The mask starts with every bit set. Branches 10 to 12 each clear the matching bit, 10 to 12,
    // when that name is read, one bit per field that has a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required string throws here at once, while an absent name is caught
          // only after the loop.
          featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
              "featureType", reader)
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          minVersion = nullableVersionAdapter.fromJson(reader)
        }
        3 -> {
          maxVersion = nullableVersionAdapter.fromJson(reader)
        }
        4 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
        }
        5 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        6 -> {
          configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        }
        7 -> {
          rules = nullableListOfRuleAdapter.fromJson(reader)
        }
        8 -> {
          features = nullableListOfFeatureOfConfigDataAdapter.fromJson(reader)
        }
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          // Clearing bit 10 (0x400) marks the field as present even when its value is JSON null,
          // so an explicit null replaces the default.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          rollout = nullableIntAdapter.fromJson(reader)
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
    // 0xffffe3ff has every bit set except 10, 11 and 12, so this branch runs only when all three
    // defaulted fields were present. For example, if only rollout was given, mask0 is 0xffffefff
    // and the reflective path runs, so the other two fields take their defaults.
    if (mask0 == 0xffffe3ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApplicationStates(featureType ?: throw Util.missingProperty("featureType",
          "featureType", reader),
          description,
          minVersion,
          maxVersion,
          enabled,
          id ?: throw Util.missingProperty("id", "id", reader),
          configs,
          rules,
          features,
          name,
          logicalOrAcrossRules,
          enabledExpr,
          rollout)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<ApplicationStates>? = constructorRef
      if (localConstructor == null) {
        // The parameter list is the thirteen properties followed by the Int mask and the
        // default-constructor marker type, which is the shape Kotlin gives its synthetic defaults
        // constructor.
        localConstructor = ApplicationStates::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Version::class.java, Version::class.java, Boolean::class.javaObjectType,
            String::class.java, List::class.java, List::class.java, List::class.java, String::class.java,
            Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Set bits in mask0 tell the constructor which parameters to replace with their defaults,
      // and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
          description,
          minVersion,
          maxVersion,
          enabled,
          id ?: throw Util.missingProperty("id", "id", reader),
          configs,
          rules,
          features,
          name,
          logicalOrAcrossRules,
          enabledExpr,
          rollout,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all thirteen names in the same order as the options list, with the required featureType
   * and id going through the non-null string adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ApplicationStates?) {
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
    writer.name("features")
    nullableListOfFeatureOfConfigDataAdapter.toJson(writer, value_.features)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("logicalOrAcrossRules")
    nullableBooleanAdapter.toJson(writer, value_.logicalOrAcrossRules)
    writer.name("enabledExpr")
    nullableAnyAdapter.toJson(writer, value_.enabledExpr)
    writer.name("rollout")
    nullableIntAdapter.toJson(writer, value_.rollout)
    writer.endObject()
  }

  override fun toString(): String = MoshiAdapters.buildString(39, "GeneratedJsonAdapter(ApplicationStates)")
}
