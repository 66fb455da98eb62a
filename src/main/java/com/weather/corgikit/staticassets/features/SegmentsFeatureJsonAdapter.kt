/*
 * Converts JSON objects to and from SegmentsFeature values using Moshi. Nested configs, rules,
 * versions and experiments go to adapters resolved once from the Moshi instance. fromJson matches
 * thirteen member names and requires featureType and id. It also tracks in a bit mask, keyed by
 * constructor position, which of logicalOrAcrossRules, enabledExpr, rollout and experiments
 * appeared. If all four appeared it calls the constructor with named arguments; otherwise it uses
 * the Kotlin defaults constructor, looked up reflectively and cached in constructorRef. toJson
 * writes the same thirteen members in a fixed order.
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

class SegmentsFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentsFeature>() {
    /**
     * These positions match the when branches in fromJson, not the constructor positions:
     * experiments is option 12 but constructor parameter 13, which is why its bit is 0x2000.
     */
    private val options = JsonReader.Options.of(
            "featureType", "description", "minVersion", "maxVersion",
            "enabled", "id", "configs", "rules", "name", "logicalOrAcrossRules",
            "enabledExpr", "rollout", "experiments"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "featureType")
    /**
     * This one nullable string adapter serves both description and name, and stringAdapter serves
     * both required strings.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "description")
    private val nullableVersionAdapter = moshi.adapter<Version?>(Version::class.java, emptySet(), "minVersion")
    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be read as null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "enabled")
    /**
     * The requested type names the owner Feature and a wildcard bounded by SegmentsFeature.Config,
     * so Moshi looks up an adapter for exactly that parameterized type.
     */
    private val nullableListOfConfigurationOfConfigAdapter = moshi.adapter<List<Feature.Configuration<SegmentsFeature.Config>>?>(
            Types.newParameterizedType(List::class.java,
                    Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java,
                            Types.subtypeOf(SegmentsFeature.Config::class.java))
            ), emptySet(), "configs")
    private val nullableListOfRuleAdapter = moshi.adapter<List<Rule>?>(
            Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(), "rules")
    /**
     * enabledExpr accepts any JSON value; Moshi's Object adapter yields maps, lists, strings,
     * doubles, booleans or null.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, emptySet(), "enabledExpr")
    /**
     * The boxed Int lets a JSON null be read as null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rollout")
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "experiments")

    /**
     * Looked up on the first call that takes the defaults path and reused afterwards; racing
     * threads may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SegmentsFeature>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SegmentsFeature)"

    override fun fromJson(reader: JsonReader): SegmentsFeature {
        reader.beginObject()
        // Each cleared bit marks an optional field that was present in the JSON.
        var mask = -1
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<SegmentsFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, while an absent featureType is reported only after the
                // loop ends.
                0 -> featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType", "featureType", reader)
                // Members 1 to 8 clear no mask bit, so their presence has no effect on which
                // constructor is chosen.
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> minVersion = nullableVersionAdapter.fromJson(reader)
                3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
                4 -> enabled = nullableBooleanAdapter.fromJson(reader)
                5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
                8 -> name = nullableStringAdapter.fromJson(reader)
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    // 0x200 is bit 9, the constructor position of logicalOrAcrossRules; an
                    // explicit null still clears it, so null is passed rather than the default.
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    // 0x2000 is bit 13 because constructor position 12 belongs to a Boolean
                    // parameter that is never read from JSON.
                    mask = mask and 0x2000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -11777 is -1 minus 0x200, 0x400, 0x800 and 0x2000 (together 11776), so all four tracked
        // members were present.
        if (mask == -11777) {
            // The named arguments leave the unread Boolean parameter at position 12 to its own
            // default.
            return SegmentsFeature(
                    featureType = featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
                    description = description,
                    minVersion = minVersion,
                    maxVersion = maxVersion,
                    enabled = enabled,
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
        // Missing optional fields fall back to the constructor defaults.
        val localConstructor: Constructor<SegmentsFeature> = this.constructorRef
                ?: SegmentsFeature::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Version::class.java, Version::class.java,
                        Boolean::class.javaObjectType, String::class.java, List::class.java, List::class.java,
                        String::class.java, Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments are the 14 constructor values, then mask and the marker. The null at position
        // 12 is replaced by that parameter's default, because bit 0x1000 is never cleared. For
        // example, JSON whose only tracked member is rollout gives mask -2049, so
        // logicalOrAcrossRules, enabledExpr and experiments take their defaults.
        return localConstructor.newInstance(
                featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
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
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SegmentsFeature?) {
        // Rejects null before writing anything, so the writer is left unchanged.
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
        // Null values are emitted or dropped according to the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.rollout)
        writer.name("experiments")
        nullableListOfStringAdapter.toJson(writer, value_.experiments)
        // Only the thirteen named members are written; the constructor parameter at position 12
        // has no JSON member.
        writer.endObject()
    }
}
