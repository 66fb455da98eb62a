/*
 * Converts WeatherConditionsFeature to and from JSON objects with Moshi, handing each property to
 * a child adapter built once from the supplied Moshi instance. fromJson walks the object's keys
 * and stores each value in a local variable, and records in a bit mask which defaulted properties
 * actually appeared. It then calls the Kotlin constructor directly, or a cached reflective
 * constructor that fills in defaults for the parameters whose bits are still set. toJson writes
 * all thirteen properties back in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.util.android.Version
import java.lang.reflect.Constructor

public class WeatherConditionsFeatureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeatherConditionsFeature>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson match on it, so reordering this list without renumbering those branches would send
   * values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * Several properties share one adapter: featureType and id both use this one, description and
   * name share the nullable string adapter, enabled and logicalOrAcrossRules share the Boolean
   * adapter, and minVersion and maxVersion share the Version adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  /**
   * The type is built as a list of Feature.Configuration with a subtype wildcard of Config, so
   * that it matches the declared `out` projection of the configs property when Moshi looks up the
   * adapter.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<out WeatherConditionsFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java,
      Feature.Configuration::class.java, Types.subtypeOf(WeatherConditionsFeature.Config::class.java))), emptySet(),
      "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<com.weather.corgikit.staticassets.features.rules.Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      com.weather.corgikit.staticassets.features.rules.Rule::class.java), emptySet(), "rules")

  /**
   * Because enabledExpr is read as Any, it comes back in whatever shape Moshi's standard Any
   * adapter produces for the JSON, such as maps, lists, strings, Doubles, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  @Volatile
  private var constructorRef: Constructor<WeatherConditionsFeature>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WeatherConditionsFeature").append(')') }

  override fun fromJson(reader: JsonReader): WeatherConditionsFeature {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var id: String? = null
    var configs: List<Feature.Configuration<out WeatherConditionsFeature.Config>>? = null
    var rules: List<com.weather.corgikit.staticassets.features.rules.Rule>? = null
    var name: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // Every bit starts set. Bit i stands for constructor parameter i, and clearing it means the
    // value was read from JSON and must be used instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are dropped together with their values, so extra fields in the
          // JSON never cause a failure.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // This only rejects an explicit JSON null. A key that is absent is caught after the loop
          // by missingProperty, and the same split applies to id.
          featureType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("featureType",
              "featureType", reader)
        }
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> minVersion = nullableVersionAdapter.fromJson(reader)
        3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
        4 -> enabled = nullableBooleanAdapter.fromJson(reader)
        5 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
        8 -> name = nullableStringAdapter.fromJson(reader)
        9 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          // Clearing bit 9 (0x200) also happens for an explicit JSON null, so null is passed to
          // the constructor rather than the default.
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          rollout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          experiments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFFD1FF has bits 9, 10, 11 and 13 cleared, which means all four defaulted keys appeared.
    // For example, if "rollout" is missing, bit 11 (0x800) stays set and the mask is 0xFFFFD9FF,
    // so the reflective path runs and rollout gets its default. Bit 12 has no JSON key and is
    // never cleared.
    if (mask0 == 0xFFFFD1FF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WeatherConditionsFeature(
        featureType = featureType ?: throw missingProperty("featureType", "featureType", reader),
        description = description,
        minVersion = minVersion,
        maxVersion = maxVersion,
        enabled = enabled,
        id = id ?: throw missingProperty("id", "id", reader),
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
      val localConstructor: Constructor<WeatherConditionsFeature> =
          this.constructorRef ?:
          WeatherConditionsFeature::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Version::class.java, Version::class.java, Boolean::class.javaObjectType,
          String::class.java, List::class.java, List::class.java, String::class.java,
          Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared parameter order. The null in position 12 is ignored
      // because its mask bit asks for the default, and the mask is followed by a null for the
      // marker parameter.
      return localConstructor.newInstance(
          featureType ?: throw missingProperty("featureType", "featureType", reader),
          description,
          minVersion,
          maxVersion,
          enabled,
          id ?: throw missingProperty("id", "id", reader),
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

  override fun toJson(writer: JsonWriter, value_: WeatherConditionsFeature?) {
    // A null value is refused here. Writing nullable values requires wrapping this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, including null ones. The nullable adapters emit JSON null, which
    // the writer may omit depending on its serializeNulls setting.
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
