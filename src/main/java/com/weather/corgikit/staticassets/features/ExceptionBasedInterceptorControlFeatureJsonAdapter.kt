/*
 * Converts between JSON objects and ExceptionBasedInterceptorControlFeature instances using Moshi.
 * fromJson walks the object's keys once and matches each against a fixed name table. It decodes
 * each value with a per-type delegate adapter built when this adapter is constructed, and clears
 * one bit in an int mask for every key whose property has a constructor default. After the loop,
 * the mask decides the next step: if every defaultable key was seen, the constructor is called
 * directly; otherwise the defaults-aware constructor is called reflectively, so absent keys take
 * their declared defaults. toJson writes the same thirteen keys in table order. The reflected
 * constructor is cached in a volatile field shared by all calls on one adapter instance.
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

class ExceptionBasedInterceptorControlFeatureJsonAdapter(moshi: Moshi) :
        JsonAdapter<ExceptionBasedInterceptorControlFeature>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered when
     * branches in fromJson depend on this order. Adding or moving a name means renumbering those
     * branches and their mask bits.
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
     * Decodes both featureType and id, and neither of them accepts a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "featureType")

    /**
     * Shared by description and name, both of which accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * One adapter serves both minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
            emptySet(), "minVersion")

    /**
     * This is a non-null Boolean adapter, so a JSON null for enabled ends in unexpectedNull
     * instead of a null value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "enabled")

    /**
     * Types.subtypeOf builds the wildcard "? extends Config". This matches the declared
     * List<Feature.Configuration<out Config>>, so Moshi resolves an adapter for exactly that
     * generic type.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<out ExceptionBasedInterceptorControlFeature.Config>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
                    Types.subtypeOf(ExceptionBasedInterceptorControlFeature.Config::class.java))), emptySet(),
            "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Rule::class.java), emptySet(), "rules")

    /**
     * javaObjectType asks for boxed java.lang.Boolean, so a JSON null maps to Kotlin null instead
     * of failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "logicalOrAcrossRules")

    /**
     * Any accepts whatever JSON value enabledExpr holds. Moshi's built-in object adapter turns it
     * into maps, lists, strings, numbers or booleans.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "enabledExpr")

    /**
     * Boxed Integer, so a JSON null for rollout becomes null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "experiments")

    @Volatile
    private var constructorRef: Constructor<ExceptionBasedInterceptorControlFeature>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExceptionBasedInterceptorControlFeature)"
    }

    /**
     * Throws if featureType, enabled or id is a JSON null, or if id is absent. Every other absent
     * key falls back to its constructor default.
     */
    override fun fromJson(reader: JsonReader): ExceptionBasedInterceptorControlFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        // Starts as false rather than null because this value fills a primitive boolean parameter
        // of the reflective constructor. When the key is absent, its mask bit stays set and the
        // constructor's default replaces this false.
        var enabled: Boolean? = false
        var id: String? = null
        var configs: List<Feature.Configuration<out ExceptionBasedInterceptorControlFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // All 32 bits start set. Each defaultable key that is read clears its own bit, and a bit
        // still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: selectName does not consume a name it fails to match,
                    // and skipValue then discards the whole value, even a nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, naming the key and the reader's path,
                    // instead of being stored.
                    featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
                            "featureType", reader)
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
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled", reader)
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    // id clears no mask bit because its constructor parameter has no default. Its
                    // presence is checked after the loop instead.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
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
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0200.inv()
                }
                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0400.inv()
                }
                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0800.inv()
                }
                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    // experiments clears bit 0x2000, not 0x1000. Bit 12 belongs to the thirteenth
                    // constructor parameter, which no key fills, so that bit always stays set.
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffd020 has bits 0–4, 6–11 and 13 cleared, so it matches only when all twelve
        // defaultable keys were read; that is also why the !! assertions below hold. Example: JSON
        // with only featureType, enabled and id leaves mask0 at 0xffffffee, which fails this test
        // and takes the reflective path.
        if (mask0 == 0xffffd020.toInt()) {
// All parameters with defaults are set, invoke the constructor directly
            return ExceptionBasedInterceptorControlFeature(
                    featureType = featureType!!,
                    description = description,
                    minVersion = minVersion,
                    maxVersion = maxVersion,
                    enabled = enabled!!,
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
// Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            var localConstructor = this.constructorRef
            // The lookup runs only on the first call that reaches this branch. The parameter types
            // are the thirteen properties in declaration order, then the Int mask and the marker
            // type. They must match the class's primitive and boxed types exactly, or
            // getDeclaredConstructor throws.
            if (localConstructor == null) {
                localConstructor =
                        ExceptionBasedInterceptorControlFeature::class.java.getDeclaredConstructor(
                                String::class.java, String::class.java, Version::class.java, Version::class.java,
                                Boolean::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
                                String::class.java, Boolean::class.javaObjectType, Any::class.java,
                                Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // id is checked only here, after the lookup, because no mask bit or default covers it.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
// Invoke the constructor (pass null for DefaultConstructorMarker)
            return localConstructor.newInstance(
                    featureType,
                    description,
                    minVersion,
                    maxVersion,
                    enabled,
                    id,
                    configs,
                    rules,
                    name,
                    logicalOrAcrossRules,
                    enabledExpr,
                    rollout,
                    null, // not read from JSON, left to its default
                    experiments,
                    mask0,
                    null // DefaultConstructorMarker
            )
        }
    }

    /**
     * A null value_ is rejected, so null handling is left to a nullSafe wrapper. Each key is
     * written through the same delegate that fromJson uses to read it.
     */
    override fun toJson(writer: JsonWriter, value_: ExceptionBasedInterceptorControlFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("featureType")
        stringAdapter.toJson(writer, value_.featureType)
        writer.name("description")
        // Nullable properties are passed even when they are null, and the nullable delegates then
        // write a JSON null.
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
