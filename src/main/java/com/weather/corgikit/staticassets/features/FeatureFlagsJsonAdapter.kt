/*
 * Converts FeatureFlags objects to and from JSON objects with Moshi, passing each property to a
 * child adapter built once from the Moshi instance given to the constructor. fromJson matches keys
 * against a fixed name table and stores each value in a local. It also records in a bit mask which
 * constructor parameters that have defaults were actually read. If all of them were read, it calls
 * the constructor directly; otherwise it uses a cached reflective default-argument constructor
 * that fills the rest from their defaults. toJson writes the properties back under the same keys
 * in a fixed order.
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

class FeatureFlagsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeatureFlags>() {
    /**
     * Key order here must match the indices of fromJson's when branches, because selectName
     * returns the position of a matched key, or -1 for any other key.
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
     * Shared by featureType and id; it yields null for a JSON null, and fromJson rejects that for
     * both keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "featureType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Reused for both minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(Version::class.java, emptySet(), "minVersion")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * Element type is Feature.Configuration, owned by Feature, with a wildcard subtype of
     * FeatureFlags.Config as its argument.
     */
    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<FeatureFlags.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java, Feature.Configuration::class.java,
                    Types.subtypeOf(FeatureFlags.Config::class.java)
                )
            ), emptySet(), "configs"
        )

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Rule::class.java
            ), emptySet(), "rules"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "logicalOrAcrossRules")

    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "experiments"
        )

    /**
     * Looked up on the first parse that needs defaults and reused afterwards; volatile so that a
     * constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureFlags>? = null

    override fun fromJson(reader: JsonReader): FeatureFlags {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        // Starts as false rather than null so the reflective path has a non-null value for the
        // primitive boolean slot when the key is absent; its mask bit then stays set and the
        // default applies.
        var enabled: Boolean? = false
        var id: String? = null
        var configs: List<Feature.Configuration<FeatureFlags.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Set bits mark constructor parameters left to their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    featureType = stringAdapter.fromJson(reader)
                    if (featureType == null) {
                        throw Util.unexpectedNull(
                            "featureType",
                            "featureType",
                            reader
                        )
                    }
                    // Each key clears its own bit: featureType bit 0, description bit 1, and so on
                    // through rollout bit 11 and experiments bit 13. A duplicate key overwrites
                    // the earlier value and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                // id clears no bit because it has no default; if the key is absent,
                // missingProperty reports it when the object is built.
                5 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                6 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffd020 has only bit 5 (id, never tracked), bit 12 (a constructor parameter with no
        // JSON key) and bits 14 and up set, so it matches only when every other tracked key was
        // read. Example: JSON with just featureType, enabled and id leaves 0xffffffee, which fails
        // this test and takes the reflective path.
        if (mask0 == 0xffffd020.toInt()) {
            // featureType!! and enabled!! hold here because their bits are cleared only after a
            // non-null value has been stored.
            return FeatureFlags(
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
                experiments = experiments,
            )
        } else {
            // The parameter types mirror Kotlin's synthetic default-argument constructor: the
            // fourteen declared parameters in order, then the int mask and the default-constructor
            // marker.
            val localConstructor: Constructor<FeatureFlags> = this.constructorRef
                ?: FeatureFlags::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Version::class.java,
                    Version::class.java,
                    Boolean::class.javaPrimitiveType,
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
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes null for the thirteenth parameter, whose bit is never cleared, so its default
            // is always used; absent keys are likewise passed as null (or false for enabled) with
            // their bits set.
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
    }

    /**
     * Accepts only non-null values; a null value throws, so callers writing nullable values must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: FeatureFlags?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all thirteen keys even when a property is null; the writer's serializeNulls
        // setting decides whether null pairs appear in the output. The constructor parameter
        // without a key is never written.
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

    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(FeatureFlags)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("FeatureFlags")
        append(')')
    }
}
