/*
 * Converts feature definitions between JSON and UpsxExceptionIgnoreForcedLogoutListFeature using
 * Moshi, reading and writing thirteen named properties. The adapter builds one delegate adapter
 * per property type in its constructor and reuses them on every call. fromJson matches each
 * incoming name against a fixed options table, keeps the decoded values in locals, and records in
 * a bit mask which defaultable properties were present. When all four are present it calls the
 * primary constructor directly; otherwise it calls the Kotlin synthetic defaults constructor by
 * reflection, resolving it once and caching it.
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

/**
 * One instance serves any number of reads and writes; apart from the cached constructor, its
 * fields are fixed once construction ends.
 */
class UpsxExceptionIgnoreForcedLogoutListFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpsxExceptionIgnoreForcedLogoutListFeature>() {
    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * branch numbers in fromJson: 0 is featureType, 12 is experiments.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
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
            "experiments",
        )

    /**
     * Shared by featureType and id; it is typed non-null, so those two properties are checked for
     * null by hand after each read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "featureType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(Version::class.java, emptySet(), "minVersion")

    /**
     * The boxed Boolean type lets a JSON null decode to null instead of failing as a primitive
     * would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    /**
     * The element type is Feature.Configuration nested in Feature, parameterized with a wildcard
     * subtype of Config, so the list type matches the property's declared generic type.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
        JsonAdapter<List<Feature.Configuration<UpsxExceptionIgnoreForcedLogoutListFeature.Config>>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    Types.newParameterizedTypeWithOwner(
                        Feature::class.java,
                        Feature.Configuration::class.java,
                        Types.subtypeOf(UpsxExceptionIgnoreForcedLogoutListFeature.Config::class.java),
                    ),
                ),
                emptySet(),
                "configs",
            )

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Rule::class.java),
            emptySet(),
            "rules",
        )

    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "experiments",
        )

    /**
     * Starts null and is filled on the first read that needs default values; later reads reuse the
     * same Constructor and skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpsxExceptionIgnoreForcedLogoutListFeature>? = null

    override fun toString(): String =
        buildString(64) {
            append("GeneratedJsonAdapter(")
            append("UpsxExceptionIgnoreForcedLogoutListFeature")
            append(')')
        }

    /**
     * A repeated key overwrites the earlier value, so the last occurrence wins; keys that never
     * appear leave their local at null.
     */
    override fun fromJson(reader: JsonReader): UpsxExceptionIgnoreForcedLogoutListFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<UpsxExceptionIgnoreForcedLogoutListFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // All bits start set; a cleared bit means the matching defaultable parameter was read from
        // JSON, while a set bit asks the synthetic constructor to use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their whole value, however nested, so reading
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    featureType = stringAdapter.fromJson(reader)
                    // A key present with a JSON null fails here, while a key that never appears
                    // fails later with missingProperty when the object is built.
                    if (featureType == null) {
                        throw Util.unexpectedNull("featureType", "featureType", reader)
                    }
                }

                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> minVersion = nullableVersionAdapter.fromJson(reader)
                3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
                4 -> enabled = nullableBooleanAdapter.fromJson(reader)
                5 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
                8 -> name = nullableStringAdapter.fromJson(reader)
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    // logicalOrAcrossRules, enabledExpr, rollout and experiments map to bits 9,
                    // 10, 11 and 13; their bits are cleared even when the JSON value is null, so
                    // an explicit null is kept rather than defaulted.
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

        // Clearing bits 9, 10, 11 and 13 from -1 removes 512 + 1024 + 2048 + 8192 = 11776, giving
        // -11777; for example, JSON without rollout leaves bit 11 set, so mask0 is -9729 and the
        // reflective path is taken.
        if (mask0 == -11777) {
            // All parameters with reflection default values are present
            return UpsxExceptionIgnoreForcedLogoutListFeature(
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
                experiments = experiments,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (several parameters with Kotlin
            // default values are absent)
            val localConstructor = constructorRef ?: UpsxExceptionIgnoreForcedLogoutListFeature::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Version::class.java,
                    Version::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Any::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Arguments follow the declared parameter order; the thirteenth parameter is never
            // read from JSON, so null is passed and its bit 12 stays set, then the mask and a null
            // marker close the list.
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
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpsxExceptionIgnoreForcedLogoutListFeature?,
    ) {
        // A null value is rejected rather than written as JSON null; callers needing nullable
        // output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in a fixed order, including null ones; Moshi's JsonWriter
        // drops a name with a null value unless serializeNulls is enabled.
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
