/*
 * Converts JSON objects to and from Feature.Configuration for one generic Config type. Reading
 * walks the object once, storing each known key in a local and clearing that key's bit in an
 * integer mask, while unknown keys are skipped. When every optional key appeared, the primary
 * constructor is called directly. Otherwise a reflectively looked-up default-argument constructor
 * receives the mask, so Kotlin fills the absent fields with their declared defaults. Writing emits
 * all twelve keys in a fixed order through the same per-type adapters, which are created once when
 * the adapter is constructed.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.Feature.Configuration
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * The types array carries the concrete type arguments of Configuration; its single element is the
 * type used to read and write the config property.
 */
@Suppress("RedundantVisibilityModifier")
public class Feature_ConfigurationJsonAdapter<Config>(
	moshi: Moshi,
	types: Array<Type>
) : JsonAdapter<Configuration<Config>>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order; a new key needs an appended name, a matching branch and
     * its own mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "name",
			"minVersion", "maxVersion", "id", "enabled", "enabledExpr", "config",
			"logicalOrAcrossRules", "rules", "rollout", "experiments")

  /**
   * Properties and init blocks run in declaration order, so this check runs before types[0] is
   * read for the config adapter, and a wrong-sized array fails here with a descriptive message.
   */
  init {
      if (types.size != 1) {
        throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [Config], but received ${types.size}")
      }
  }


  /**
   * Caches the default-argument constructor after its first lookup; volatile makes the stored
   * reference visible across threads, and concurrent first calls at worst each repeat the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Configuration<Config>>? = null


    /**
     * Shared by description and name; the last argument only labels the property in Moshi's
     * diagnostics.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java, emptySet(), "minVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by enabled and logicalOrAcrossRules; javaObjectType asks for boxed Boolean so a JSON
     * null can be held.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    /**
     * Reads enabledExpr as an untyped value, which Moshi turns into maps, lists, strings, doubles,
     * booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "enabledExpr")

  @Suppress("UNCHECKED_CAST")
  private val configNullableAnyAdapter = moshi.adapter<Any?>(types[0], emptySet(), "config") as

      JsonAdapter<Config>

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(), "rules")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "experiments")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Feature.Configuration").append(')')
    }

  /**
   * id and config have no bit in the mask because they are required: a JSON null for either throws
   * at once, and an absent key throws when the object is built.
   */
  public override fun fromJson(reader: JsonReader): Configuration<Config> {
    var description: String? = null
    var name: String? = null
    var minVersion: Version? = null
    var maxVersion: Version? = null
    var id: String? = null
    var enabled: Boolean? = null
    var enabledExpr: Any? = null
    var config: Config? = null
    var logicalOrAcrossRules: Boolean? = null
    var rules: List<Rule>? = null
    var rollout: Int? = null
    var experiments: List<String>? = null
    // Starts with all bits set, and each optional key clears its own bit, from description at bit
    // 0 to experiments at bit 11, skipping id at bit 4 and config at bit 7. A key present with an
    // explicit null still clears its bit, so that null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          minVersion = nullableVersionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          maxVersion = nullableVersionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        5 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          enabledExpr = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          config = configNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
        }
        8 -> {
          logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
          // -0x101 equals 0x100.inv() and clears bit 8; the branches for bits 9 to 11 use the same
          // form.
          mask0 = mask0 and -0x101
        }
        9 -> {
          rules = nullableListOfRuleAdapter.fromJson(reader)
          mask0 = mask0 and -0x201
        }
        10 -> {
          rollout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and -0x401
        }
        11 -> {
          experiments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and -0x801
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // 0xf6f has bits 0 to 3, 5, 6 and 8 to 11 set, so its inverse is the mask left after all ten
    // optional keys were read. For example, a payload lacking only rollout leaves bit 10 (0x400)
    // set, the comparison fails and the default-argument path runs.
    reader.endObject()
    // All optional properties present: use the primary constructor directly
    if (mask0 == 0x00000f6f.inv()) {
      // The null checks still matter here: the mask can match while id or config never appeared,
      // and missingProperty then reports the absent key.
      return Configuration(
          description = description,
          name = name,
          minVersion = minVersion,
          maxVersion = maxVersion,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          enabled = enabled,
          enabledExpr = enabledExpr,
          config = config ?: throw Util.missingProperty("config", "config", reader),
          logicalOrAcrossRules = logicalOrAcrossRules,
          rules = rules,
          rollout = rollout,
          experiments = experiments
      )
    } else {
      // The lookup lists the twelve property types, then the Int mask and Moshi's constructor
      // marker, matching the synthetic constructor Kotlin emits for default arguments.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Configuration<Config>> = this.constructorRef ?:
          (Configuration::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Version::class.java, Version::class.java, String::class.java, Boolean::class.javaObjectType,
              Any::class.java, Any::class.java, Boolean::class.javaObjectType, List::class.java,
              Int::class.javaObjectType, List::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Configuration<Config>>).also { this.constructorRef = it }
      // Set bits in mask0 tell that constructor which arguments to replace with their defaults;
      // the trailing null fills the marker slot.
      return localConstructor.newInstance(
          description,
          name,
          minVersion,
          maxVersion,
          id ?: throw Util.missingProperty("id", "id", reader),
          enabled,
          enabledExpr,
          config ?: throw Util.missingProperty("config", "config", reader),
          logicalOrAcrossRules,
          rules,
          rollout,
          experiments,
          mask0,
          null
      )
    }
  }

  /**
   * Null values are rejected rather than written; wrapping the adapter with nullSafe() is how
   * callers write a null configuration.
   */
  public override fun toJson(writer: JsonWriter, value_: Configuration<Config>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve names are written every time; whether null values appear in the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("minVersion")
    nullableVersionAdapter.toJson(writer, value_.minVersion)
    writer.name("maxVersion")
    nullableVersionAdapter.toJson(writer, value_.maxVersion)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.enabled)
    writer.name("enabledExpr")
    nullableAnyAdapter.toJson(writer, value_.enabledExpr)
    writer.name("config")
    configNullableAnyAdapter.toJson(writer, value_.config)
    writer.name("logicalOrAcrossRules")
    nullableBooleanAdapter.toJson(writer, value_.logicalOrAcrossRules)
    writer.name("rules")
    nullableListOfRuleAdapter.toJson(writer, value_.rules)
    writer.name("rollout")
    nullableIntAdapter.toJson(writer, value_.rollout)
    writer.name("experiments")
    nullableListOfStringAdapter.toJson(writer, value_.experiments)
    writer.endObject()
  }
}
