/*
 * Converts the social login error messages feature record to and from a JSON object with thirteen
 * known keys. fromJson reads the object key by key into locals and clears a bit in mask0 for each
 * defaulted property it sees. After the object closes, the mask decides between calling the
 * primary constructor directly and calling a reflective defaults constructor cached in
 * constructorRef. toJson writes the same keys back in a fixed order.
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

class UpsxSocialLoginErrorMessagesFeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpsxSocialLoginErrorMessagesFeature>() {
  /**
   * selectName returns the index of the matched name in this list, and the when branches in
   * fromJson are keyed on those indices. Reordering or inserting a name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name", "enabledExpr",
      "logicalOrAcrossRules", "rollout", "experiments")

  /**
   * The last argument to each moshi.adapter call names the property in Moshi's error messages.
   * This one adapter serves both featureType and id, so both reject a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "featureType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<UpsxSocialLoginErrorMessagesFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java, Types.subtypeOf(UpsxSocialLoginErrorMessagesFeature.Config::class.java))), emptySet(),
      "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  /**
   * Because the type is Any, Moshi's object adapter decides the shape: maps, lists, strings,
   * Double numbers, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "logicalOrAcrossRules")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  /**
   * The defaults constructor is looked up on the first fromJson that needs it. It is volatile so
   * other threads see it. Concurrent first calls may each do the lookup, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<UpsxSocialLoginErrorMessagesFeature>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("UpsxSocialLoginErrorMessagesFeature")
      append(')')
  }

  override fun fromJson(reader: JsonReader): UpsxSocialLoginErrorMessagesFeature {
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean = false
    var id: String? = null
    var configs: List<Feature.Configuration<UpsxSocialLoginErrorMessagesFeature.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var enabledExpr: Any? = null
    var logicalOrAcrossRules: Boolean? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // All bits start set. Bit n set means constructor parameter n takes its default. A branch
    // clears its bit once its key is read, even when the value read is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          featureType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("featureType", "featureType", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          minVersion = nullableVersionAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          maxVersion = nullableVersionAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          enabled = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("enabled", "enabled", reader)
          mask0 = mask0 and 0x0010.inv()
        }
        // id clears no mask bit because it has no default. A JSON null throws here, and a missing
        // key is caught only after the loop, by missingProperty.
        5 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> {
          configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          rules = nullableListOfRuleAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          rollout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> {
          experiments = nullableListOfStringAdapter.fromJson(reader)
          // experiments is constructor parameter 13, so its bit is 0x2000. Bit 0x1000 belongs to
          // the Boolean parameter between rollout and experiments, which has no JSON key and is
          // never cleared.
          mask0 = mask0 and 0x2000.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xffffd020 has all twelve key-backed default bits cleared and keeps 0x0020 (id), 0x1000 and
    // the unused high bits set. The direct call therefore happens only when every one of those
    // twelve keys appeared. Example: JSON without "rollout" leaves 0x0800 set, giving 0xffffd820,
    // so the reflective path supplies rollout's default.
    if (mask0 == 0xffffd020.toInt()) {
      // All parameters with defaults are non-null, we can call the constructor directly.
      return UpsxSocialLoginErrorMessagesFeature(
          featureType = featureType as String,
          description = description,
          minVersion = minVersion,
          maxVersion = maxVersion,
          enabled = enabled,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          configs = configs,
          rules = rules,
          name = name,
          enabledExpr = enabledExpr,
          logicalOrAcrossRules = logicalOrAcrossRules,
          rollout = rollout,
          experiments = experiments
      )
    }
    // The parameter types must match the declared ones exactly, followed by the int mask and
    // DefaultConstructorMarker, or the lookup throws NoSuchMethodException.
    val localConstructor: Constructor<UpsxSocialLoginErrorMessagesFeature> =
        this.constructorRef ?:
        UpsxSocialLoginErrorMessagesFeature::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Version::class.java, Version::class.java, Boolean::class.javaPrimitiveType,
            String::class.java, List::class.java, List::class.java, String::class.java,
        Any::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Arguments whose mask bit is still set are replaced by defaults, so placeholders like false
    // for enabled are harmless. The null after rollout fills the keyless Boolean parameter, which
    // always gets its default.
    return localConstructor.newInstance(
        featureType,
        description,
        minVersion,
        maxVersion,
        enabled,
        id ?: throw Util.missingProperty("id", "id", reader),
        configs,
        rules,
        name,
        enabledExpr,
        logicalOrAcrossRules,
        rollout,
        null,
        experiments,
        mask0,
        /* DefaultConstructorMarker = */ null
    )
  }

  /**
   * Every key is written, including null ones. Whether a null pair appears in the output depends
   * on the writer's serializeNulls setting. The keyless Boolean parameter is not written.
   */
  override fun toJson(writer: JsonWriter, value_: UpsxSocialLoginErrorMessagesFeature?) {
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
    writer.name("enabledExpr")
    nullableAnyAdapter.toJson(writer, value_.enabledExpr)
    writer.name("logicalOrAcrossRules")
    nullableBooleanAdapter.toJson(writer, value_.logicalOrAcrossRules)
    writer.name("rollout")
    nullableIntAdapter.toJson(writer, value_.rollout)
    writer.name("experiments")
    nullableListOfStringAdapter.toJson(writer, value_.experiments)
    writer.endObject()
  }
}
