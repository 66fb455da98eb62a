/*
 * Converts DeepLinkMappingsFeature objects to and from JSON objects with Moshi. Each property is
 * handed to a per-type adapter that is looked up once, when this adapter is built. fromJson
 * streams the object's keys through a fixed name table and records in a bitmask which properties
 * that have defaults appeared. It then calls the constructor directly if all of them appeared;
 * otherwise it calls the default-argument constructor, found by reflection and cached in
 * constructorRef. toJson writes all thirteen JSON properties in a fixed order through the same
 * delegate adapters.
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

public class DeepLinkMappingsFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeepLinkMappingsFeature>() {
    /**
     * Returns a fixed label naming the adapted type; the capacity 45 is the label's exact length,
     * 21 + 23 + 1 characters.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeepLinkMappingsFeature").append(')')
    }

    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it: "id" is index 8 and "experiments" is index 12. Reordering or
     * inserting names without updating those branches would route values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("featureType",
        "description", "minVersion", "maxVersion", "enabled", "configs", "rules", "name", "id",
        "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

    /**
     * Shared by the two required string properties, featureType and id; the last argument names
     * the property in error reports.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "featureType")

    /**
     * Shared by description and name, which both accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Used for both minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> =
            moshi.adapter(Version::class.java, emptySet(), "minVersion")

    /**
     * javaObjectType yields the boxed Boolean so a JSON null can be held; shared by enabled and
     * logicalOrAcrossRules.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    /**
     * Types.subtypeOf makes each element type Feature.Configuration<Config>, matching the
     * declared wildcard.
     */
    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<
            Feature.Configuration<DeepLinkMappingsFeature.Config>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedTypeWithOwner(Feature::class.java,
            Feature.Configuration::class.java,
            Types.subtypeOf(DeepLinkMappingsFeature.Config::class.java))),
            emptySet(), "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
            "rules")

    /**
     * enabledExpr is typed Any?, so Moshi's Object adapter reads whatever JSON value is present:
     * maps, lists, strings, numbers as Double, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "enabledExpr")

    /**
     * Boxed Int so rollout can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "experiments")

    @Volatile
    private var constructorRef: Constructor<DeepLinkMappingsFeature>? = null

    /**
     * featureType and id are required: an explicit JSON null throws unexpectedNull as soon as it
     * is read, and an absent key throws missingProperty after the object ends. Other properties
     * stay null when absent unless they have a default. Unknown keys are skipped, and a repeated
     * key overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): DeepLinkMappingsFeature {
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var configs: List<Feature.Configuration<DeepLinkMappingsFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        var featureType: String? = null
        var id: String? = null
        // Bit i stands for constructor parameter i, and a set bit means "use the default". Reading
        // a defaulted property clears its bit; only bits 9, 10, 11 and 13 are ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // -1 means the key is not in options; skipping both the name and the value keeps
                // the reader aligned on the next key.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                featureType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("featureType", "featureType", reader)
            }
            1 -> description = nullableStringAdapter.fromJson(reader)
            2 -> minVersion = nullableVersionAdapter.fromJson(reader)
            3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
            4 -> enabled = nullableBooleanAdapter.fromJson(reader)
            5 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
            6 -> rules = nullableListOfRuleAdapter.fromJson(reader)
            7 -> name = nullableStringAdapter.fromJson(reader)
            8 -> {
                id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
            9 -> {
                logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                // Bit 9 matches logicalOrAcrossRules as the tenth constructor parameter. The bit
                // is cleared even when the value is JSON null, so an explicit null replaces the
                // default.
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
            else -> Unit
            }
        }
        reader.endObject()
        // 0xffffd1ff is all bits set except 9, 10, 11 and 13 (0x200 + 0x400 + 0x800 + 0x2000 =
        // 0x2e00), so this branch runs only when all four defaulted properties appeared. Example:
        // with experiments absent, mask0 ends as 0xfffff1ff and the reflective path is taken.
        if (mask0 == 0xffffd1ff.toInt()) {
            // All parameters with defaults read from JSON are set, invoke the constructor directly
            if (featureType == null) throw Util.missingProperty("featureType", "featureType", reader)
            if (id == null) throw Util.missingProperty("id", "id", reader)
            @Suppress("UNCHECKED_CAST")
            return DeepLinkMappingsFeature(
                    featureType = featureType,
                    description = description,
                    minVersion = minVersion,
                    maxVersion = maxVersion,
                    enabled = enabled,
                    configs = configs,
                    rules = rules,
                    name = name,
                    id = id,
                    logicalOrAcrossRules = logicalOrAcrossRules,
                    enabledExpr = enabledExpr,
                    rollout = rollout,
                    experiments = experiments,
            )
        } else {
            // Parameter types must match the constructor's order: fourteen properties, then the
            // Int mask, then the marker type. Of the properties, the Boolean at index 12 has no
            // JSON key. MutableList::class.java is java.util.List, the JVM type of the List
            // parameters.
            val localConstructor: Constructor<DeepLinkMappingsFeature> =
                    this.constructorRef ?:
                    DeepLinkMappingsFeature::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Version::class.java, Version::class.java,
                    Boolean::class.javaObjectType, MutableList::class.java, MutableList::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Any::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // These checks run after the lookup but before newInstance, so a missing featureType
            // or id never reaches the constructor.
            if (featureType == null) throw Util.missingProperty("featureType", "featureType", reader)
            if (id == null) throw Util.missingProperty("id", "id", reader)
            // Bit 12 of mask0 is never cleared, so the null at index 12 is replaced by that
            // parameter's default. Absent properties whose bits are still set, such as
            // experiments, likewise get their defaults instead of the passed null. The trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                    featureType,
                    description,
                    minVersion,
                    maxVersion,
                    enabled,
                    configs,
                    rules,
                    name,
                    id,
                    logicalOrAcrossRules,
                    enabledExpr,
                    rollout,
                    null,
                    experiments,
                    mask0,
                    null,
            )
        }
    }

    /**
     * Writes the thirteen JSON properties in options order; the Boolean parameter at index 12 has
     * no name here and is not written. Whether names with null values appear in the output depends
     * on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: DeepLinkMappingsFeature?): Unit {
        // A null root is rejected instead of being written as JSON null.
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
