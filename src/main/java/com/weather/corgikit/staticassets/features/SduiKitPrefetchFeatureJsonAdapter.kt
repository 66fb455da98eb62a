/*
 * Converts SduiKitPrefetchFeature objects to and from JSON objects with Moshi, using per-type
 * adapters that are fetched from the Moshi instance once, when this adapter is built. fromJson
 * reads keys in any order into locals and records in a bit mask which properties appeared. When
 * every mask-tracked property was present it calls the constructor directly. Otherwise it calls a
 * cached reflective default-argument constructor with the mask, so absent properties get their
 * defaults. toJson writes all thirteen properties back under the same key names.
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

class SduiKitPrefetchFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<SduiKitPrefetchFeature>() {
    /**
     * The key order here fixes the index selectName returns, so the when branches in fromJson
     * depend on it; inserting a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("featureType",
            "description", "minVersion", "maxVersion", "enabled", "configs", "rules", "name", "id",
            "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

    /**
     * featureType and id share this String adapter; fromJson turns a JSON null for either into an
     * unexpectedNull error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "featureType")

    /**
     * Shared by description and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, setOf(), "description")

    /**
     * Shared by minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> =
            moshi.adapter(Version::class.java, setOf(), "minVersion")

    /**
     * The boxed Boolean type lets a JSON null come back as null; enabled and logicalOrAcrossRules
     * share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, setOf(), "enabled")

    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<SduiKitPrefetchFeature.Config>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedTypeWithOwner(Feature::class.java,
            Feature.Configuration::class.java, SduiKitPrefetchFeature.Config::class.java)), setOf(),
            "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), setOf(),
            "rules")

    /**
     * enabledExpr is read as an untyped value, so it holds whatever Moshi's Object adapter
     * produces, such as maps, lists, strings, doubles, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, setOf(),
            "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, setOf(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
            "experiments")

    /**
     * Looked up on the first fromJson call that needs the default-argument path and reused
     * afterwards; concurrent first calls may each do the lookup, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SduiKitPrefetchFeature>? = null

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("SduiKitPrefetchFeature").append(')') }

    /**
     * A repeated key overwrites the earlier value. Example: {"featureType":"a","id":"b"} clears
     * only bit 0x1, leaving mask0 = -2, so the reflective path builds the object with defaults for
     * every other property.
     */
    override fun fromJson(reader: JsonReader): SduiKitPrefetchFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var configs: List<Feature.Configuration<SduiKitPrefetchFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var id: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType", "featureType", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                // id clears no mask bit; its presence is checked after the object ends instead,
                // where a missing id raises missingProperty on either construction path.
                8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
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
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // is skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -12032 is -1 with the twelve tracked bits cleared (0xFF + 0x200 + 0x400 + 0x800 + 0x2000
        // = 12031), so every key but id was seen and featureType is known non-null; bits 0x100 and
        // 0x1000 stay set.
        if (mask0 == -12032) {
            return SduiKitPrefetchFeature(
                featureType = featureType as String,
                description = description, minVersion = minVersion, maxVersion = maxVersion,
                enabled = enabled, configs = configs, rules = rules, name = name,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                logicalOrAcrossRules = logicalOrAcrossRules, enabledExpr = enabledExpr,
                rollout = rollout, experiments = experiments
            )
        }
        // This parameter list must match the declared constructor exactly, including the Boolean
        // in thirteenth place that has no JSON key, the trailing int mask and the marker type, or
        // getDeclaredConstructor fails.
        val localConstructor: Constructor<SduiKitPrefetchFeature> = this.constructorRef
                ?: SduiKitPrefetchFeature::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Version::class.java, Version::class.java,
                Boolean::class.javaObjectType, List::class.java, List::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Any::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The keyless Boolean is passed as null with its bit 0x1000 still set in mask0, and the
        // final null fills the marker slot.
        return localConstructor.newInstance(
            featureType, description, minVersion, maxVersion, enabled, configs, rules, name,
            id ?: throw Util.missingProperty("id", "id", reader),
            logicalOrAcrossRules, enabledExpr, rollout, null, experiments, mask0, null
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; wrapping the adapter with nullSafe()
     * covers that case.
     */
    override fun toJson(writer: JsonWriter, value_: SduiKitPrefetchFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every listed property is written even when null; whether null pairs appear in the output
        // depends on the writer's serializeNulls setting.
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
