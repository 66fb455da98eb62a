/*
 * Converts a RestrictedCountriesFeature to and from a JSON object with thirteen known keys, using
 * Moshi. Each key is handed to a sub-adapter that is fetched from the Moshi instance when this
 * adapter is built. fromJson collects the values into locals and keeps a bitmask of which optional
 * keys appeared. It then builds the result either through the primary constructor or through a
 * reflective defaults constructor, which it looks up once and keeps in constructorRef. toJson
 * writes the same keys in a fixed order; debugInfo is neither read nor written.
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

class RestrictedCountriesFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RestrictedCountriesFeature>() {
    /**
     * Each position in this list is the index selectName returns in fromJson, so reordering keys
     * means renumbering the when branches and their mask bits.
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
     * Serves both featureType and id; both are non-null, so fromJson rejects an explicit JSON null
     * for either.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "featureType",
        )

    /**
     * Serves both description and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    /**
     * Serves both minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(
            Version::class.java,
            emptySet(),
            "minVersion",
        )

    /**
     * Uses the primitive boolean type because enabled is a non-null Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "enabled",
        )

    /**
     * The element type is Feature.Configuration owned by Feature, with a wildcard upper bound of
     * Config, which matches List<Feature.Configuration<out Config>> on the Kotlin side.
     */
    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<RestrictedCountriesFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(RestrictedCountriesFeature.Config::class.java),
                ),
            ),
            emptySet(),
            "configs",
        )

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Rule::class.java,
            ),
            emptySet(),
            "rules",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "logicalOrAcrossRules",
        )

    /**
     * Because the type is Any, Moshi reads enabledExpr as an untyped JSON tree of maps, lists,
     * strings, numbers, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java,
            emptySet(),
            "enabledExpr",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "rollout",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "experiments",
        )

    @Volatile
    private var constructorRef: Constructor<RestrictedCountriesFeature>? = null

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
            append("RestrictedCountriesFeature")
            append(')')
        }

    /**
     * Reads one JSON object and returns the feature; throws if enabled or id is missing or null,
     * or if featureType is null.
     */
    override fun fromJson(reader: JsonReader): RestrictedCountriesFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<RestrictedCountriesFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Bit i set means parameter i of the defaults constructor was not seen and should take its
        // default, so -1 starts with every parameter marked missing; bits 4 to 6 (enabled, id,
        // configs) are never cleared below.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    featureType = stringAdapter.fromJson(reader)
                    if (featureType == null) {
                        // This only catches an explicit null; a missing featureType leaves bit 0
                        // set and is left to the constructor path.
                        throw Util.unexpectedNull(
                            "featureType",
                            "featureType",
                            reader,
                        )
                    }
                    // -2 clears bit 0, marking featureType as present; a repeated key just
                    // overwrites the value and clears the same bit again.
                    mask = mask and (-2)
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-3)
                }
                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask = mask and (-5)
                }
                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask = mask and (-9)
                }
                4 -> {
                    // enabled clears no bit; if the key never appears, the missing-property check
                    // at construction throws.
                    enabled =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "enabled",
                                "enabled",
                                reader,
                            )
                }
                5 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }
                6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    // -129 clears bit 7.
                    mask = mask and (-129)
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-257)
                }
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (-513)
                }
                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask = mask and (-1025)
                }
                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask = mask and (-2049)
                }
                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    // -8193 clears bit 13; bit 12 belongs to debugInfo, which has no JSON key
                    // here, so it always stays set.
                    mask = mask and (-8193)
                }
            }
        }
        reader.endObject()
        // Every optional property except debugInfo was read, so only debugInfo needs its default.
        if (mask == -12176) {
            // The cast cannot fail here: reaching this branch means bit 0 was cleared, and that
            // happens only after the null check on featureType.
            @Suppress("UNCHECKED_CAST")
            return RestrictedCountriesFeature(
                featureType = featureType as String,
                description = description,
                minVersion = minVersion,
                maxVersion = maxVersion,
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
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
            // Example: when description is absent, bit 1 stays set and mask ends at -12174, so
            // this branch runs and the constructor supplies description's default.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val localConstructor: Constructor<RestrictedCountriesFeature> =
                this.constructorRef ?: RestrictedCountriesFeature::class.java.getDeclaredConstructor(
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
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments must follow the parameter types listed above one for one; for every bit
            // set in mask, the constructor replaces the value passed with the parameter's default.
            return localConstructor.newInstance(
                featureType,
                description,
                minVersion,
                maxVersion,
                enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                configs,
                rules,
                name,
                logicalOrAcrossRules,
                enabledExpr,
                rollout,
                null, // debugInfo
                experiments,
                mask,
                null, // default constructor marker
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RestrictedCountriesFeature?,
    ) {
        // The adapter does not accept a null feature; nullable positions need the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property except debugInfo is written; whether null values appear in the output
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
