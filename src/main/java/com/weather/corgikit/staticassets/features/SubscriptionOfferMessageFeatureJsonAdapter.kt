/*
 * Converts SubscriptionOfferMessageFeature objects to and from JSON, where only featureType and id
 * are required and the other keys map to constructor parameters with defaults. fromJson records
 * which defaulted keys were read by clearing bits in mask0, one bit per constructor parameter
 * position. If the mask matches the all-present pattern, the Kotlin constructor is called
 * directly. Otherwise a reflectively found defaults constructor is called with the mask, so that
 * class defaults fill the parameters that were not read. That constructor is looked up once and
 * cached for later calls. toJson writes the thirteen keys back in options order.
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

internal class SubscriptionOfferMessageFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionOfferMessageFeature>() {

    /**
     * Caches the reflective constructor lookup; volatile so a reference stored by one thread is
     * seen by others, though two threads may each do the lookup once and store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionOfferMessageFeature>? = null

    /**
     * Option indexes 0 to 12 drive the when branches in fromJson, but mask bits follow constructor
     * parameter positions, which differ from these indexes from "experiments" on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
            "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name", "enabledExpr",
            "logicalOrAcrossRules", "rollout", "experiments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "featureType")

    /**
     * Nullable adapters store a JSON null as it is, and reading it still clears the mask bit, so
     * an explicit null overrides the class default while an absent key keeps the default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
            emptySet(), "minVersion")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "enabled")

    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<SubscriptionOfferMessageFeature.Config>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java,
            Feature.Configuration::class.java, Types.subtypeOf(SubscriptionOfferMessageFeature.Config::class.java))),
                    emptySet(), "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
                    "rules")

    /**
     * enabledExpr takes whatever JSON value is present, decoded by Moshi's generic Any adapter
     * into maps, lists, strings, doubles, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "enabledExpr")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "logicalOrAcrossRules")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "experiments")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SubscriptionOfferMessageFeature").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionOfferMessageFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        // Starts as false, not null, so the primitive boolean slot of the defaults constructor
        // gets a value when the key is absent; the set bit then tells the constructor to ignore
        // it.
        var enabled: Boolean? = false
        var id: String? = null
        var configs: List<Feature.Configuration<SubscriptionOfferMessageFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var enabledExpr: Any? = null
        var logicalOrAcrossRules: Boolean? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> featureType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("featureType", "featureType", reader)
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 marks description as read; for example reading only this key
                    // turns mask0 from -1 into -3.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    enabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                // featureType and id have no default, so bits 0 and 5 are never cleared and both
                // are checked with missingProperty on either construction path.
                5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                6 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    // Bit 13, not 12, because constructor parameter 12 is a Boolean that no JSON
                    // key maps to; bit 12 therefore stays set on every read, and that parameter
                    // always gets its class default.
                    mask0 = mask0 and (1 shl 13).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The comparison is exact, so a single absent defaulted key, such as a missing "rollout"
        // leaving bit 11 set, sends control to the reflective path; on this path the cast of
        // enabled cannot fail because branch 4 must have run.
        if (mask0 == -12255) {
            // Every defaulted parameter read from the JSON was present, so the constructor is called directly.
            return SubscriptionOfferMessageFeature(
                    featureType = featureType ?: throw Util.missingProperty("featureType",
                            "featureType", reader),
                    description = description,
                    minVersion = minVersion,
                    maxVersion = maxVersion,
                    enabled = enabled as Boolean,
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
        // Otherwise the synthetic defaults constructor fills in the missing parameters.
        val localConstructor: Constructor<SubscriptionOfferMessageFeature> = this.constructorRef
                ?: SubscriptionOfferMessageFeature::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Version::class.java, Version::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                        List::class.java, String::class.java, Any::class.java,
                        Boolean::class.javaObjectType, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow constructor parameter order: null for the unmapped Boolean at position
        // 12, then experiments, the mask, and a null in the trailing marker slot.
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
                enabledExpr,
                logicalOrAcrossRules,
                rollout,
                null,
                experiments,
                mask0,
                null
                )
    }

    /**
     * Every key is written even when its value is null; whether null entries appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionOfferMessageFeature?) {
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
