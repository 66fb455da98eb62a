/*
 * Converts TranslationsNamespacesFeature to and from JSON objects with Moshi. The constructor
 * resolves one delegate adapter per property type from the given Moshi. fromJson matches each key
 * to an index through options and sends it to the delegate for its type. Four optional keys are
 * tracked in a bit mask, which decides whether the object is built by calling the Kotlin
 * constructor directly or through the default-argument constructor, looked up once by reflection
 * and cached. toJson writes every property back under the same key names.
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

internal class TranslationsNamespacesFeatureJsonAdapter(moshi: Moshi) :
    JsonAdapter<TranslationsNamespacesFeature>() {

    /**
     * The order of these strings fixes the indices returned by selectName, from 0 for featureType
     * to 12 for experiments. Reordering them means renumbering every when branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "featureType", "description", "minVersion", "maxVersion", "enabled", "id", "configs", "rules", "name",
        "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments"
    )

    /**
     * Shared by featureType and id. The trailing name only identifies the property in Moshi's
     * lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "featureType",
    )

    /**
     * Reused for both description and name, which may be null in JSON.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description",
    )

    /**
     * Serves both minVersion and maxVersion, so the Moshi instance must be able to supply an
     * adapter for Version.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(
        Version::class.java,
        emptySet(),
        "minVersion",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "enabled",
    )

    /**
     * Requests List<Feature.Configuration<? extends Config>>, with Feature as the owner type of
     * the nested Configuration class. The wildcard comes from Types.subtypeOf.
     */
    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<TranslationsNamespacesFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(TranslationsNamespacesFeature.Config::class.java)
                )
            ),
            emptySet(),
            "configs",
        )

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Rule::class.java),
        emptySet(),
        "rules",
    )

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "enabledExpr",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "rollout",
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "experiments",
    )

    @Volatile
    private var constructorRef: Constructor<TranslationsNamespacesFeature>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("TranslationsNamespacesFeature").append(')')
    }

    /**
     * Reads one JSON object and builds the feature. featureType and id are required: an explicit
     * null throws unexpectedNull as soon as it is read, while an absent key throws missingProperty
     * only after the whole object has been consumed. Unknown keys are skipped, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): TranslationsNamespacesFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<TranslationsNamespacesFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Starts with every bit set. Reading logicalOrAcrossRules, enabledExpr, rollout or
        // experiments clears bit 9, 10, 11 or 13, matching those parameters' positions in the
        // reflective constructor. Bits 0 to 8 and bit 12 are never cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    featureType = stringAdapter.fromJson(reader)
                    if (featureType == null) {
                        throw Util.unexpectedNull("featureType", "featureType", reader)
                    }
                }

                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                }

                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                }

                4 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                }

                5 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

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
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property that can come from JSON was read: use the regular constructor.
        if (mask0 == -0x2e01) {
            // Taken when mask0 is -0x2e01, the complement of 0x2E00, which is -1 with bits 9, 10,
            // 11 and 13 cleared. So this path runs only when all four optional keys appeared, even
            // if their values were null.
            return TranslationsNamespacesFeature(
                featureType = featureType ?: throw Util.missingProperty(
                    "featureType",
                    "featureType",
                    reader
                ),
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
            // The reflective constructor takes fourteen property parameters, then the int mask and
            // the DefaultConstructorMarker. Under Kotlin's default-argument convention, a set mask
            // bit makes it substitute that parameter's declared default. Example: if the only
            // optional keys in the JSON are logicalOrAcrossRules and rollout, mask0 is the
            // complement of 0xA00, so enabledExpr and experiments take their defaults.
            val localConstructor: Constructor<TranslationsNamespacesFeature> =
                this.constructorRef ?: TranslationsNamespacesFeature::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Version::class.java,
                    Version::class.java, Boolean::class.javaObjectType, String::class.java,
                    List::class.java, List::class.java, String::class.java,
                    Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, List::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The thirteenth argument is always null and bit 12 stays set, so that parameter is
            // never filled from JSON. The final null goes into the marker slot.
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
                null
            )
        }
    }

    /**
     * Writes all thirteen keys in the same order as options, even when a value is null. Whether a
     * null actually appears in the output depends on the writer's serializeNulls setting. A null
     * value_ throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TranslationsNamespacesFeature?) {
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
