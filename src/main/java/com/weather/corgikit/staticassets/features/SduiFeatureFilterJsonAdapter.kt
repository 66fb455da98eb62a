/*
 * Converts SduiFeatureFilter objects to and from JSON objects with Moshi. Each property is handled
 * by an adapter that is fetched once from the Moshi instance when the adapter is built. Reading
 * collects each known name into a local variable and skips unknown names. It also tracks, in a
 * bitmask, which of four defaulted properties appeared; the mask decides between the primary
 * constructor and a defaults constructor that is found by reflection once and then cached. Writing
 * emits thirteen named properties in a fixed order and rejects a null value, so nullable use needs
 * nullSafe().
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

class SduiFeatureFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SduiFeatureFilter>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson; for example, "id" is index 8, not the place it holds in the
   * class.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "configs", "rules", "name", "id",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * Non-null String adapter shared by featureType and id; the last argument only names the
   * property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  /**
   * Shared by both description and name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  /**
   * Reads configs as a List of Feature.Configuration, owned by Feature, whose type argument is a
   * wildcard subtype of SduiFeatureFilter.Config.
   */
  private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<
      SduiFeatureFilter.Config>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
      Types.subtypeOf(SduiFeatureFilter.Config::class.java))), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Rule::class.java), emptySet(), "rules")

  /**
   * enabledExpr is typed Any, so Moshi's object adapter returns whatever JSON shape appears, such
   * as a map, list, string, double or boolean.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  @Volatile
  private var constructorRef: Constructor<SduiFeatureFilter>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SduiFeatureFilter)"

  override fun fromJson(reader: JsonReader): SduiFeatureFilter {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var configs: List<Feature.Configuration<SduiFeatureFilter.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var id: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // A cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for featureType throws here, while a key that is absent altogether
        // is reported later by missingProperty.
        0 -> featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
            "featureType", reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> minVersion = nullableVersionAdapter.fromJson(reader)
        3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
        4 -> enabled = nullableBooleanAdapter.fromJson(reader)
        5 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        6 -> rules = nullableListOfRuleAdapter.fromJson(reader)
        7 -> name = nullableStringAdapter.fromJson(reader)
        // id follows the same rule as featureType: a JSON null throws now, and absence throws
        // after the object is read.
        8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Only branches 9 to 12 clear mask bits, bits 9 to 12, because only these four properties
        // have constructor defaults. A present key with a null value still clears its bit, so null
        // is passed instead of the default.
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
    // 0xffffe1ff is -1 with bits 9 to 12 cleared, so this path runs only when all four defaulted
    // keys appeared. For example, JSON containing only rollout among them leaves mask0 at
    // 0xfffff7ff, and the else branch runs.
    if (mask0 == 0xffffe1ff.toInt()) {
      return SduiFeatureFilter(
          featureType = featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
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
    } else {
      // Some defaulted properties were absent; use the synthetic defaults constructor.
      val localConstructor: Constructor<SduiFeatureFilter> = this.constructorRef ?:
          SduiFeatureFilter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Version::class.java, Version::class.java,
          Boolean::class.javaObjectType, List::class.java, List::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Any::class.java,
          Int::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the lookup's parameter types: thirteen property values, null for a
      // fourteenth Boolean parameter with no JSON name here, then the mask and the marker slot.
      // Bit 13 is never cleared, so that last parameter always gets its default, as does each of
      // the four whose bit stayed set.
      return localConstructor.newInstance(
          featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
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
      )
    }
  }

  /**
   * Writes each of the thirteen names even when a value is null; whether null entries reach the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SduiFeatureFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureType")
    // featureType and id use the non-null adapter, matching how fromJson requires them.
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
