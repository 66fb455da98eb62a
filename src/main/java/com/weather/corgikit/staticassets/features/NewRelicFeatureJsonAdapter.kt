/*
 * Converts JSON objects to NewRelicFeature values and back with Moshi, reading thirteen known keys
 * and skipping any others. Each field goes through a delegate adapter fetched once from the Moshi
 * instance when this adapter is built. fromJson records in a bit mask which defaulted fields
 * appeared, then calls the primary constructor if all of them did, and otherwise calls Kotlin's
 * synthetic defaults constructor reflectively so that absent fields take their declared defaults.
 * That reflective constructor is looked up when first needed and cached for all later calls.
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

class NewRelicFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewRelicFeature>() {
    /**
     * selectName returns a position in this list, so the positions must match the when branches in
     * fromJson: 0 is featureType and 12 is experiments. Reordering the list without renumbering
     * the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("featureType",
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
     * Shared by featureType and id, which are both required non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "featureType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "description")

    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter<Version?>(Version::class.java, emptySet(), "minVersion")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "enabled")

    /**
     * Requests an adapter for List<Feature.Configuration<? extends NewRelicFeature.Config>>, so
     * whatever adapter Moshi resolves for that generic type reads each entry.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<NewRelicFeature.Config>>?> =
        moshi.adapter<List<Feature.Configuration<NewRelicFeature.Config>>?>(
            Types.newParameterizedType(List::class.java,
                Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
                    Types.subtypeOf(NewRelicFeature.Config::class.java))),
            emptySet(),
            "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter<List<Rule>?>(Types.newParameterizedType(List::class.java, Rule::class.java),
            emptySet(), "rules")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "logicalOrAcrossRules")

    /**
     * enabledExpr is declared Any?, so Moshi's object adapter reads whatever structure the JSON
     * holds, such as maps, lists, strings, numbers or booleans.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter<Any?>(Any::class.java, emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "experiments")

    @Volatile
    private var constructorRef: Constructor<NewRelicFeature>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("NewRelicFeature").append(')')
    }

    override fun fromJson(reader: JsonReader): NewRelicFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        // Starts as false rather than null because the reflective path passes it into a primitive
        // boolean parameter. When the key is absent, bit 0x10 stays set and the constructor uses
        // its own default instead of this value.
        var enabled: Boolean? = false
        var id: String? = null
        var configs: List<Feature.Configuration<NewRelicFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // One bit per constructor parameter, all set at the start. Reading a key clears its bit,
        // and Kotlin's defaults constructor applies the declared default for every bit still set.
        // Bits 0x20 (id) and 0x1000 (a parameter with no JSON key) are never cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the JSON don't make parsing
                    // fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one, and the
                    // result is the same as a single occurrence.
                    featureType = stringAdapter.fromJson(reader)
                    if (featureType == null) {
                        throw Util.unexpectedNull("featureType", "featureType", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    // An explicit JSON null still clears the bit, so null replaces the declared
                    // default instead of falling back to it.
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                    mask0 = mask0 and (0x10.inv())
                }

                // id has no default, so no bit is cleared. If it is absent, missingProperty is
                // thrown after the loop on both construction paths.
                5 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                6 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }

                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }

                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }

                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200.inv())
                }

                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400.inv())
                }

                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x800.inv())
                }

                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    // Uses 0x2000 rather than 0x1000 because experiments is the fourteenth
                    // constructor parameter, and the thirteenth has no key.
                    mask0 = mask0 and (0x2000.inv())
                }
            }
        }
        reader.endObject()
        // -12256 is -1 minus 12255, the sum of the bits that the twelve defaulted keys clear. If
        // rollout is missing, bit 0x800 stays set, the mask is -10208, and the reflective path
        // runs. The !! below cannot fail, because those bits are cleared only after a non-null
        // read.
        if (mask0 == -12256) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewRelicFeature(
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
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<NewRelicFeature> =
            this.constructorRef ?:
            NewRelicFeature::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Version::class.java, Version::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, List::class.java, List::class.java, String::class.java,
                    Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // The arguments follow the parameter list above. The null in thirteenth position fills the
        // parameter that has no key, and its set bit 0x1000 makes the constructor use the default.
        // The trailing null fills the DefaultConstructorMarker slot.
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
            logicalOrAcrossRules,
            enabledExpr,
            rollout,
            null,
            experiments,
            mask0,
            null
        )
    }

    /**
     * Throws on a null value instead of writing JSON null, so callers that need nulls wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NewRelicFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes every key in the same order as the options, including keys whose values are null.
        // Whether those nulls appear in the output depends on the writer's serializeNulls setting.
        // The thirteenth constructor parameter has no key, so reading this output back always
        // gives it its default.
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
