/*
 * Converts RadarMockLayersFeature to and from a JSON object with Moshi, using one key per
 * constructor property. The constructor builds one delegate adapter per property type, and both
 * directions reuse these adapters. fromJson matches keys through options, whose order fixes the
 * index each when branch handles. It then builds the object with the regular constructor, or with
 * the Kotlin defaults constructor when some defaulted properties were absent. That constructor is
 * found by reflection and cached in constructorRef. toJson writes all thirteen keys in the same
 * order as options.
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

class RadarMockLayersFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<RadarMockLayersFeature>() {
    /**
     * Key order here must match the when branches in fromJson, because selectName returns the
     * position in this list; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("featureType",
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
            "experiments")

    /**
     * Shared by featureType and id; the last argument only labels the property in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "featureType")

    /**
     * Shared by description and name, both of which may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "description")

    /**
     * Reads and writes both minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> =
            moshi.adapter<Version?>(Version::class.java, emptySet(), "minVersion")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enabled")

    /**
     * The element type is Feature.Configuration owned by Feature, with a wildcard subtype of
     * Config as its argument, and Moshi looks up an adapter for that exact parameterized list
     * type.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<RadarMockLayersFeature.Config>>?> =
            moshi.adapter<List<Feature.Configuration<
                RadarMockLayersFeature.Config>>?>(Types.newParameterizedType(List::class.java,
            Types.newParameterizedTypeWithOwner(Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(RadarMockLayersFeature.Config::class.java))), emptySet(), "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
            moshi.adapter<List<Rule>?>(Types.newParameterizedType(List::class.java, Rule::class.java),
                    emptySet(), "rules")

    /**
     * Uses the boxed Boolean type so null can be read and written, unlike booleanAdapter, which
     * serves the required enabled flag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "logicalOrAcrossRules")

    /**
     * Reads enabledExpr as Moshi's generic value: a map, list, string, number, boolean or null,
     * depending on the JSON.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter<Any?>(Any::class.java, emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "experiments")

    @Volatile
    private var constructorRef: Constructor<RadarMockLayersFeature>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RadarMockLayersFeature").append(')')
    }

    /**
     * Reads one JSON object. The required featureType, enabled and id throw unexpectedNull when
     * their value is null, and missingProperty when absent once the object is read. Unknown keys
     * are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RadarMockLayersFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<RadarMockLayersFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Cleared bits mark defaulted constructor parameters that were present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes both the unknown name and its value so the reader lands on the next
                    // key.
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
                4 -> enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                5 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
                8 -> name = nullableStringAdapter.fromJson(reader)
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 9, the position of logicalOrAcrossRules among the constructor
                    // parameters. The bit is cleared even when the value read is null, so an
                    // explicit null replaces the default.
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
                // Bit 13, not 12: the constructor has a Boolean parameter at position 12 with no
                // JSON key, so its bit stays set and its default applies.
                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // All optional properties present: the regular constructor can be used
        if (mask0 == 0xffffd1ff.toInt()) {
            // Only bits 9, 10, 11 and 13 are ever cleared, so mask0 equals 0xffffd1ff exactly when
            // all four keys appeared. This call omits the position-12 Boolean, which takes its
            // default.
            return RadarMockLayersFeature(
                    featureType = featureType ?: throw Util.missingProperty("featureType", "featureType",
                            reader),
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
                    experiments = experiments
            )
        } else {
            // Example: JSON with rollout but none of the other three defaulted keys leaves mask0
            // at 0xfffff7ff, so this branch runs and bits 9, 10 and 13 select defaults. The types
            // list the 14 parameters, then the int mask and the marker class. They must mirror the
            // constructor, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<RadarMockLayersFeature> =
                    this.constructorRef ?:
                    RadarMockLayersFeature::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Version::class.java, Version::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java,
                            List::class.java, List::class.java, String::class.java, Boolean::class.javaObjectType,
                            Any::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                            List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the same order. The null at position 12 is replaced by its default
            // because its mask bit is set, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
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
                    null,
                    experiments,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes each of the thirteen keys, passing nulls to the delegates, which leave it to the
     * writer whether they appear. The position-12 constructor Boolean has no key here.
     */
    override fun toJson(writer: JsonWriter, value_: RadarMockLayersFeature?) {
        if (value_ == null) {
            // Null values must go through nullSafe(), which handles null before this adapter runs.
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
        writer.name("logicalOrAcrossRules")
        nullableBooleanAdapter.toJson(writer, value_.logicalOrAcrossRules)
        writer.name("enabledExpr")
        // The Any adapter picks how to write from the runtime type of enabledExpr.
        nullableAnyAdapter.toJson(writer, value_.enabledExpr)
        writer.name("rollout")
        nullableIntAdapter.toJson(writer, value_.rollout)
        writer.name("experiments")
        nullableListOfStringAdapter.toJson(writer, value_.experiments)
        writer.endObject()
    }
}
