/*
 * Converts NotificationsFeature to and from a JSON object using Moshi, with one sub-adapter per
 * property type built once from the supplied Moshi instance. fromJson matches each key against a
 * fixed options table and reads its value with the matching sub-adapter. It records in a bit mask
 * which of four defaulted properties were present. If all four appeared, it calls the constructor
 * directly. Otherwise it calls Kotlin's default-arguments constructor through reflection, and that
 * constructor is looked up once and cached. toJson writes every key in the same order as the
 * options table.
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

class NotificationsFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationsFeature>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order: 0 is featureType and 12 is experiments. Inserting or
     * reordering a name shifts every branch after it.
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
     * Reads both featureType and id, and fromJson treats a null result as an error for either
     * field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "featureType",
    )

    /**
     * Reads both description and name, and a null result is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description",
    )

    /**
     * Serves both minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(
        Version::class.java,
        emptySet(),
        "minVersion",
    )

    /**
     * Serves both enabled and logicalOrAcrossRules.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "enabled",
    )

    /**
     * The element type is Feature's nested Configuration with a wildcard upper-bounded by Config,
     * so the adapter is looked up for a list of Configuration of a Config subtype.
     */
    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<NotificationsFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(NotificationsFeature.Config::class.java),
                ),
            ),
            emptySet(),
            "configs",
        )

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Rule::class.java,
        ),
        emptySet(),
        "rules",
    )

    /**
     * enabledExpr is typed as Any, so Moshi's object adapter returns whatever JSON structure is
     * present (map, list, string, number, boolean or null) without further typing.
     */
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
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "experiments",
    )

    /**
     * Filled on the first fromJson call that needs the default-arguments constructor. Two threads
     * may both perform the lookup, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationsFeature>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NotificationsFeature)"

    @Suppress("UNCHECKED_CAST", "LocalVariableName")
    override fun fromJson(reader: JsonReader): NotificationsFeature {
        // A cleared bit marks a defaulted parameter whose value was present in the JSON.
        var _mask: Int = 0xFFFFFFFF.toInt()
        // Every local starts null, so a key absent from the JSON leaves its value null.
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<NotificationsFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name returns -1 and its value is skipped. A repeated known key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for featureType throws at once. An absent featureType is
                // caught after the loop by missingProperty.
                0 -> {
                    featureType = stringAdapter.fromJson(reader)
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
                // The bit cleared matches the constructor parameter's position:
                // logicalOrAcrossRules is parameter 9, so its bit is 0x200.
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    _mask =
                        _mask and (0xFFFFFFFF.toInt() xor (0x00000200))
                }
                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    _mask =
                        _mask and (0xFFFFFFFF.toInt() xor (0x00000400))
                }
                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    _mask =
                        _mask and (0xFFFFFFFF.toInt() xor (0x00000800))
                }
                // Experiments is parameter 13, so its bit is 0x2000. Bit 12 belongs to the Boolean
                // parameter that has no JSON key, and nothing here clears it.
                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    _mask =
                        _mask and (0xFFFFFFFF.toInt() xor (0x00002000))
                }
                else -> null
            }
        }
        reader.endObject()
        // 0xFFFFD1FF is all ones with bits 9, 10, 11 and 13 cleared, so this path runs only when
        // all four defaulted keys appeared. For example, JSON with only featureType, id and
        // rollout leaves 0xFFFFF7FF and takes the reflective branch.
        if (_mask == 0xFFFFD1FF.toInt()) {
            return NotificationsFeature(
                featureType = featureType ?: throw Util.missingProperty(
                    "featureType",
                    "featureType",
                    reader,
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
                experiments = experiments,
            )
        } else {
            // The parameter types mirror the constructor in order, followed by the int mask and
            // the marker type that Kotlin's default-arguments constructor takes.
            val localConstructor: Constructor<NotificationsFeature> = constructorRef ?:
                NotificationsFeature::class.java.getDeclaredConstructor(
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
            // Position 12 receives null, but its mask bit is still set, so the constructor
            // substitutes that parameter's default. For mask 0xFFFFF7FF, rollout comes from the
            // JSON, while logicalOrAcrossRules, enabledExpr, parameter 12 and experiments take
            // their defaults.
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
                _mask,
                null,
            )
        }
    }

    /**
     * This adapter rejects a null value outright. Nullable properties of this type must go through
     * a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationsFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written in options order. The constructor parameter with no JSON
        // key is never written. Whether a name with a null value appears depends on the writer's
        // serializeNulls setting.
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
