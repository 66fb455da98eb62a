/*
 * Reads and writes WeatherComponentsFeature as a JSON object of thirteen keys, passing each value
 * to a Moshi adapter built once in the constructor, including the nested configuration and rule
 * lists. fromJson collects every recognized key into a local variable and rejects JSON null for
 * featureType and id. It also records in mask0 which of four tracked properties appeared. When all
 * four appeared, it calls the constructor directly. Otherwise it uses a cached reflective
 * constructor so that Kotlin defaults fill the gaps, including one Boolean parameter never read
 * from JSON. toJson writes the same thirteen keys back in order.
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

class WeatherComponentsFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeatherComponentsFeature>() {
    /**
     * Index here is what selectName returns, but mask bits follow constructor parameter positions
     * instead: indices 9 to 11 clear bits 9 to 11, while index 12 clears bit 13.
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
     * Shared by featureType and id, both of which throw on JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "featureType")

    /**
     * Shared by description and name, which both accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(Version::class.java, emptySet(), "minVersion")

    /**
     * Boxed Boolean type so JSON null reads as null; shared by enabled and logicalOrAcrossRules.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    /**
     * Element type is Feature.Configuration owned by Feature with a wildcard upper bound of
     * WeatherComponentsFeature.Config, so Moshi resolves the Config adapter for each entry.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
        JsonAdapter<List<Feature.Configuration<WeatherComponentsFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(WeatherComponentsFeature.Config::class.java),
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

    /**
     * Declared as Any, so Moshi's built-in object adapter returns whatever structure the JSON
     * holds: maps, lists, strings, numbers as Double, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "enabledExpr")

    /**
     * Boxed Int type so a JSON null for rollout reads as null instead of failing.
     */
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

    /**
     * Lazily cached reflective constructor; volatile so a value written by one thread is seen by
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<WeatherComponentsFeature>? = null

    override fun fromJson(reader: JsonReader): WeatherComponentsFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<WeatherComponentsFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch stores into its local, so a key repeated in the JSON keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    featureType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("featureType", "featureType", reader)
                }
                1 ->
                    description =
                        nullableStringAdapter.fromJson(reader)
                2 ->
                    minVersion =
                        nullableVersionAdapter.fromJson(reader)
                3 ->
                    maxVersion =
                        nullableVersionAdapter.fromJson(reader)
                4 ->
                    enabled =
                        nullableBooleanAdapter.fromJson(reader)
                5 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                6 ->
                    configs =
                        nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                7 ->
                    rules =
                        nullableListOfRuleAdapter.fromJson(reader)
                8 ->
                    name =
                        nullableStringAdapter.fromJson(reader)
                9 -> {
                    logicalOrAcrossRules =
                        nullableBooleanAdapter.fromJson(reader)
                    // Bit 9 is logicalOrAcrossRules' constructor position; it is cleared even when
                    // the value read is null.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    enabledExpr =
                        nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    rollout =
                        nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    experiments =
                        nullableListOfStringAdapter.fromJson(reader)
                    // Clears bit 13, not 12: experiments is the fourteenth constructor parameter,
                    // and bit 12 belongs to the Boolean parameter that fromJson never fills.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffd1ff has exactly bits 9, 10, 11 and 13 cleared, so this matches only when all four
        // tracked keys appeared. Example: JSON without rollout leaves bit 11 set, so mask0 is
        // 0xffffd9ff and control goes to the reflective path.
        if (mask0 == 0xffffd1ff.toInt()) {
            if (featureType == null) throw Util.missingProperty("featureType", "featureType", reader)
            if (id == null) throw Util.missingProperty("id", "id", reader)
            // Named arguments leave the unread Boolean parameter to its Kotlin default on this
            // path too.
            return WeatherComponentsFeature(
                featureType = featureType,
                description = description,
                minVersion = minVersion,
                maxVersion = maxVersion,
                enabled = enabled,
                id = id,
                configs = configs,
                rules = rules,
                name = name,
                logicalOrAcrossRules = logicalOrAcrossRules,
                enabledExpr = enabledExpr,
                rollout = rollout,
                experiments = experiments,
            )
        }
        // The argument types mirror the constructor's fourteen parameters, then the int mask and
        // the marker type; any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<WeatherComponentsFeature> =
            constructorRef ?: WeatherComponentsFeature::class.java.getDeclaredConstructor(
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
            )
                .also { constructorRef = it }
        // These checks run after the lookup, so a read that fails on a missing featureType or id
        // still leaves the constructor cached.
        if (featureType == null) throw Util.missingProperty("featureType", "featureType", reader)
        if (id == null) throw Util.missingProperty("id", "id", reader)
        // A null passed where the mask bit is still set is replaced by that parameter's default;
        // bit 12 is never cleared, so the thirteenth argument always takes its default.
        return localConstructor.newInstance(
            featureType,
            description,
            minVersion,
            maxVersion,
            enabled,
            id,
            configs,
            rules,
            name,
            logicalOrAcrossRules,
            enabledExpr,
            rollout,
            /* not read from JSON, left to its default */ null,
            experiments,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WeatherComponentsFeature?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options. Whether a null value is written depends on the
        // writer's serializeNulls setting. The Boolean property that fromJson never reads is not
        // written either.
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

    /**
     * Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("WeatherComponentsFeature").append(')') }
}
