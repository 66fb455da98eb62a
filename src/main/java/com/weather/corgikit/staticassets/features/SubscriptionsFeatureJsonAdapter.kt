/*
 * Converts SubscriptionsFeature between JSON and objects with Moshi across thirteen keys. Each
 * value goes to a Moshi adapter chosen by its declared type, including lists of
 * Feature.Configuration and of Rule. featureType and id must be present and non-null; every other
 * key may be absent or null. fromJson tracks in mask0 which of four defaulted keys it saw and
 * chooses between a direct constructor call and a cached reflective one that applies declared
 * defaults. toJson writes the same thirteen keys back in a fixed order.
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

class SubscriptionsFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionsFeature>() {
    /**
     * Each key's position is its branch number in fromJson, for example "logicalOrAcrossRules" at
     * 9 and "experiments" at 12, so this list and the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description",
            "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name",
            "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

    /**
     * Shared by featureType and id; its null results are checked by hand because both fields must
     * be non-null.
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
     * subtypeOf makes the element type a wildcard bounded by SubscriptionsFeature.Config, so Moshi
     * resolves the adapter for Configuration of that config type.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<SubscriptionsFeature.Config>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        Types.newParameterizedTypeWithOwner(Feature::class.java,
        Feature.Configuration::class.java, Types.subtypeOf(SubscriptionsFeature.Config::class.java))),
        emptySet(), "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
        "rules")

    /**
     * enabledExpr goes through Moshi's Any adapter, which yields plain maps, lists, strings,
     * numbers as Double, booleans or null, depending on the JSON.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "experiments")

    /**
     * The defaults constructor is looked up by reflection once and cached; Volatile publishes the
     * cached value to other threads, and concurrent first calls may repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionsFeature>? = null

    public override fun toString(): String = buildString(capacity = 42) {
        append("GeneratedJsonAdapter(").append("SubscriptionsFeature").append(')') }

    public override fun fromJson(reader: JsonReader): SubscriptionsFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<SubscriptionsFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Mask bits match constructor parameter positions. Only 0x200 (9), 0x400 (10), 0x800 (11)
        // and 0x2000 (13) are ever cleared, for logicalOrAcrossRules, enabledExpr, rollout and
        // experiments, and a bit left set asks for that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Unlike the nullable keys, an explicit null for featureType or id fails here
                // immediately.
                0 -> featureType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("featureType", "featureType", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> minVersion = nullableVersionAdapter.fromJson(reader)
                3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
                4 -> enabled = nullableBooleanAdapter.fromJson(reader)
                5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
                8 -> name = nullableStringAdapter.fromJson(reader)
                // Only these four branches touch mask0, so an explicit JSON null still clears the
                // bit, and the constructor then receives null rather than the default.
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
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffd1ff is -1 with bits 9, 10, 11 and 13 cleared, so the direct call needs all four
        // defaulted keys. For example, JSON without rollout leaves 0x800 set, giving 0xffffd9ff
        // and the reflective branch.
        return if (mask0 == 0xffffd1ff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            SubscriptionsFeature(
                featureType = featureType ?: throw Util.missingProperty("featureType",
                    "featureType", reader),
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
        } else {
            // The signature lists fourteen parameters plus the int mask and the marker; the
            // thirteenth, a Boolean, has no JSON key in this adapter.
            val localConstructor: Constructor<SubscriptionsFeature> =
                this.constructorRef ?:
                SubscriptionsFeature::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Version::class.java, Version::class.java,
                        Boolean::class.javaObjectType, String::class.java, List::class.java,
                        List::class.java, String::class.java, Boolean::class.javaObjectType,
                        Any::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // featureType and id are checked again so that a missing required key fails with
            // missingProperty on either path. The thirteenth argument is always null and bit
            // 0x1000 is never cleared, so that parameter always takes its default; the final null
            // fills the marker.
            localConstructor.newInstance(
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
                mask0,
                null
            )
        }
    }

    /**
     * Writes all thirteen keys even when their values are null; whether nulls actually appear in
     * the output depends on the writer's serializeNulls setting. The thirteenth constructor
     * parameter is not written, so it does not survive a round trip.
     */
    public override fun toJson(writer: JsonWriter, value_: SubscriptionsFeature?) {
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
