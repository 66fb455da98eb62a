/*
 * Reads and writes PageRedirects as a JSON object with Moshi, and hands each property to an
 * adapter taken from the Moshi instance at construction. fromJson fills one local per property and
 * records in a bitmask which of four properties were present. It then calls either the plain
 * constructor or a Kotlin defaults constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes all thirteen names in a fixed order.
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

class PageRedirectsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageRedirects>() {
  /**
   * selectName returns a position in this list, so the numbered branches in fromJson depend on
   * this exact order; adding or moving a name means renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
      "minVersion", "maxVersion", "enabled", "configs", "rules", "name", "id",
      "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

  /**
   * The last argument is only the name used in error messages; this one String adapter also reads
   * description and id, and all three reject null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureType")

  private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
      emptySet(), "minVersion")

  /**
   * Shared by enabled and logicalOrAcrossRules; the boxed Boolean type lets a JSON null come
   * through as Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<PageRedirects.Config>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
      PageRedirects.Config::class.java)), emptySet(), "configs")

  private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Typed as Any, so enabledExpr takes whatever JSON shape arrives, as Moshi's general object
   * adapter decodes it into maps, lists, strings, numbers, booleans or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "enabledExpr")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rollout")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "experiments")

  /**
   * Filled the first time fromJson needs the defaults constructor and reused after that; Volatile
   * makes a constructor stored by one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<PageRedirects>? = null

  /**
   * The capacity of 35 is the exact length of the result, 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PageRedirects").append(')') }

  override fun fromJson(reader: JsonReader): PageRedirects {
    // Each local starts null so that an absent name can be detected after the loop; a name that
    // appears twice keeps its last value.
    var featureType: String? = null
    var description: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var enabled: Boolean? = null
    var configs: List<Feature.Configuration<PageRedirects.Config>>? = null
    var rules: List<Rule>? = null
    var name: String? = null
    var id: String? = null
    var logicalOrAcrossRules: Boolean? = null
    var enabledExpr: Any? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // Each present property with a default value clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here at once, while an absent name fails only after the
        // whole object has been read.
        0 -> featureType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("featureType", "featureType", reader)
        1 -> description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "description", reader)
        2 -> minVersion = nullableVersionAdapter.fromJson(reader)
        3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
        4 -> enabled = nullableBooleanAdapter.fromJson(reader)
        5 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
        6 -> rules = nullableListOfRuleAdapter.fromJson(reader)
        7 -> name = nullableStringAdapter.fromJson(reader)
        8 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        // The bit is cleared even when the value read is null, so an explicit null is kept and not
        // replaced by the default.
        9 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          rollout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          experiments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
      }
    }
    reader.endObject()
    // -7681 is -1 with 0x1E00 cleared, i.e. bits 9 to 12 all cleared, which holds only when all
    // four defaulted names were present; an object that lacks rollout leaves 0x800 set and takes
    // the else branch.
    if (mask0 == -7681) {
      return PageRedirects(
          featureType = featureType ?: throw Util.missingProperty("featureType", "featureType",
              reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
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
      // Some defaulted properties are missing; use the synthetic defaults constructor.
      val localConstructor: Constructor<PageRedirects> = this.constructorRef
          ?: PageRedirects::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Version::class.java, Version::class.java,
              Boolean::class.javaObjectType, List::class.java, List::class.java,
              String::class.java, String::class.java, Boolean::class.javaObjectType,
              Any::class.java, Int::class.javaObjectType, List::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The parameter types above must match the PageRedirects defaults constructor exactly. That
      // constructor takes one more Boolean than the properties read here; it gets null and its bit
      // 13 stays set in mask0, so its default is always used. mask0 marks which arguments get
      // replaced by defaults, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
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
   * Writes every property in a fixed order; Moshi's writer drops null values along with their
   * names unless serializeNulls is on. A null value throws, so callers that need nulls wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PageRedirects?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureType")
    stringAdapter.toJson(writer, value.featureType)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("minVersion")
    nullableVersionAdapter.toJson(writer, value.minVersion)
    writer.name("maxVersion")
    nullableVersionAdapter.toJson(writer, value.maxVersion)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value.enabled)
    writer.name("configs")
    nullableListOfConfigurationOfConfigAdapter.toJson(writer, value.configs)
    writer.name("rules")
    nullableListOfRuleAdapter.toJson(writer, value.rules)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("logicalOrAcrossRules")
    nullableBooleanAdapter.toJson(writer, value.logicalOrAcrossRules)
    writer.name("enabledExpr")
    nullableAnyAdapter.toJson(writer, value.enabledExpr)
    writer.name("rollout")
    nullableIntAdapter.toJson(writer, value.rollout)
    writer.name("experiments")
    nullableListOfStringAdapter.toJson(writer, value.experiments)
    writer.endObject()
  }
}
