/*
 * Converts RichTextFeature objects to and from JSON with Moshi, passing each property to a child
 * adapter that the Moshi instance supplies when this adapter is built. fromJson reads keys in any
 * order into local variables and skips keys it does not know. It then calls the Kotlin constructor
 * directly when every tracked defaulted property was present; otherwise it calls the synthetic
 * defaults constructor by reflection, passing a bit mask of the absent ones. toJson writes all
 * thirteen keys in a fixed order.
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

class RichTextFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichTextFeature>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches in fromJson: index 0 is featureType and index 12 is experiments. Any key not listed
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType",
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
   * featureType and id share this non-null String adapter, so fromJson rejects a JSON null for
   * either instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "featureType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableVersionAdapter: JsonAdapter<Version?> =
      moshi.adapter(Version::class.java, emptySet(), "minVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  /**
   * The element type is a wildcard subtype of RichTextFeature.Config with Feature as the owner, so
   * Moshi resolves an adapter for Feature.Configuration with that bound.
   */
  private val nullableListOfConfigurationOfConfigAdapter:
      JsonAdapter<List<Feature.Configuration<RichTextFeature.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
      Types.subtypeOf(RichTextFeature.Config::class.java))), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "experiments")

  /**
   * Holds the reflective handle to the synthetic defaults constructor. It is null until the first
   * fromJson call that needs it, and later calls reuse the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<RichTextFeature>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RichTextFeature").append(')') }

  override fun fromJson(reader: JsonReader): RichTextFeature {
    var featureType1: String? = null
    var description1: String? = null
    var minVersion1: Version? = null
    var maxVersion1: Version? = null
    var enabled1: Boolean? = null
    var id1: String? = null
    var configs1: List<Feature.Configuration<RichTextFeature.Config>>? = null
    var rules1: List<Rule>? = null
    var name1: String? = null
    var logicalOrAcrossRules1: Boolean? = null
    var enabledExpr1: Any? = null
    var rollout1: Int? = null
    var experiments1: List<String>? = null
    // The mask starts with every bit set. Reading one of the four defaulted properties clears the
    // bit at its constructor position: logicalOrAcrossRules 9 (0x200), enabledExpr 10 (0x400),
    // rollout 11 (0x800) and experiments 13 (0x2000). A bit left set tells the defaults
    // constructor to use the declared default. The other properties have no bit, so when absent
    // they are passed as null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // featureType and id accept only non-null strings. A JSON null throws here, while a
        // missing key is caught only after the loop.
        0 ->
          featureType1 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("featureType", "featureType", reader)
        1 -> description1 = nullableStringAdapter.fromJson(reader)
        2 -> minVersion1 = nullableVersionAdapter.fromJson(reader)
        3 -> maxVersion1 = nullableVersionAdapter.fromJson(reader)
        4 -> enabled1 = nullableBooleanAdapter.fromJson(reader)
        5 ->
          id1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> configs1 = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        7 -> rules1 = nullableListOfRuleAdapter.fromJson(reader)
        8 ->
          name1 = nullableStringAdapter.fromJson(reader)
        // The bit is cleared even when the JSON value is null, so an explicit null replaces the
        // default with null. A repeated key overwrites the earlier value.
        9 -> {
          logicalOrAcrossRules1 = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          enabledExpr1 = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          rollout1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          experiments1 = nullableListOfStringAdapter.fromJson(reader)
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
    // 0xffffd1ff is -1 with bits 0x200, 0x400, 0x800 and 0x2000 cleared, meaning all four
    // defaulted keys were present. Example: a document without rollout leaves 0x800 set, giving
    // 0xffffd9ff, so control falls through to the reflective path.
    if (mask0 == 0xffffd1ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RichTextFeature(
          featureType = featureType1 ?: throw
              Util.missingProperty("featureType", "featureType", reader),
          description = description1,
          minVersion = minVersion1,
          maxVersion = maxVersion1,
          enabled = enabled1,
          id = id1 ?: throw Util.missingProperty("id", "id", reader),
          configs = configs1,
          rules = rules1,
          name = name1,
          logicalOrAcrossRules = logicalOrAcrossRules1,
          enabledExpr = enabledExpr1,
          rollout = rollout1,
          experiments = experiments1
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RichTextFeature> = this.constructorRef ?:
        RichTextFeature::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Version::class.java, Version::class.java,
        Boolean::class.javaObjectType, String::class.java, List::class.java, List::class.java,
        String::class.java, Boolean::class.javaObjectType, Any::class.java,
        Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Arguments follow the constructor's parameter order. The null in the thirteenth slot is
    // replaced by that parameter's declared default, because bit 0x1000 is never cleared. The
    // checks for featureType and id run here as well, so an object missing either key fails on
    // both paths.
    return localConstructor.newInstance(
        featureType1 ?: throw Util.missingProperty("featureType", "featureType", reader),
        description1,
        minVersion1,
        maxVersion1,
        enabled1,
        id1 ?: throw Util.missingProperty("id", "id", reader),
        configs1,
        rules1,
        name1,
        logicalOrAcrossRules1,
        enabledExpr1,
        rollout1,
        null,
        experiments1,
        mask0,
        /* DefaultConstructorMarker */ null) as RichTextFeature
  }

  /**
   * Writes each property in the options order through the same child adapter used for reading. The
   * thirteenth constructor parameter has no key and is not written. For null values, whether the
   * key appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: RichTextFeature?) {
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
