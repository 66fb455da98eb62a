/*
 * Converts RadarFeature objects to and from JSON objects with Moshi. The constructor resolves one
 * delegate adapter per value type from the supplied Moshi, and both fromJson and toJson pass each
 * property through those delegates. fromJson accepts keys in any order, skips unknown ones, and
 * records in an int mask which of the defaulted properties appeared. That mask decides between the
 * primary constructor and a default-argument constructor found by reflection and cached in
 * constructorRef. toJson writes the thirteen keyed properties in a fixed order.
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

class RadarFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<RadarFeature>() {
    /**
     * The order of this list fixes the indices that selectName returns in fromJson, with
     * featureType as 0 and experiments as 12. Reordering it without changing the when branches
     * would store values in the wrong properties.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("featureType", "description", "minVersion", "maxVersion",
                    "enabled", "id", "configs", "rules", "name", "logicalOrAcrossRules",
                    "enabledExpr", "rollout", "experiments")

    /**
     * Shared by featureType and id. Although it is typed non-null, fromJson still checks its
     * result and throws when the JSON holds an explicit null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "featureType")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableVersionAdapter: JsonAdapter<Version?> =
            moshi.adapter(Version::class.java, emptySet(), "minVersion")

    /**
     * javaObjectType asks for the boxed Boolean so a JSON null can be returned. The same instance
     * serves both enabled and logicalOrAcrossRules.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    /**
     * Builds the type List<Feature.Configuration<? extends RadarFeature.Config>>, with
     * Configuration as a member type of Feature, so Moshi must supply an adapter for exactly that
     * parameterized shape.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<RadarFeature.Config>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java, Types.subtypeOf(RadarFeature.Config::class.java))), emptySet(),
                    "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java),
                    emptySet(), "rules")

    /**
     * Declared as Any, so enabledExpr accepts whatever JSON value the key holds, including null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "experiments")

    @Volatile
    private var constructorRef: Constructor<RadarFeature>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RadarFeature").append(')')
    }

    /**
     * Every local starts as null. A key that never appears therefore ends in missingProperty for
     * featureType and id, or lets the constructor default apply for the four masked properties.
     */
    override fun fromJson(reader: JsonReader): RadarFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<RadarFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Each bit matches one constructor parameter by position, and a set bit tells the
        // default-argument constructor to use that parameter's default. Only logicalOrAcrossRules,
        // enabledExpr, rollout and experiments clear bits, namely bits 9, 10, 11 and 13. A
        // repeated key clears the same bit again, and its last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    featureType = stringAdapter.fromJson(reader)
                    // An explicit null for a required string is rejected here. An absent key is
                    // rejected only after the whole object has been read.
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
        // All defaulted parameters were read, so the primary constructor can be used directly
        if (mask0 == 0xffffd1ff.toInt()) {
            // The constant has exactly bits 9, 10, 11 and 13 cleared: -1 minus 0x200, 0x400, 0x800
            // and 0x2000 gives 0xffffd1ff. This branch therefore runs only when all four defaulted
            // keys were present. The thirteenth parameter is left out of the call, so its own
            // default applies.
            return RadarFeature(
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
            // Reached when any of the four keys was missing. For example, JSON without rollout
            // leaves bit 11 set and the mask at 0xffffd9ff, so the constructor fills rollout with
            // its default. The parameter types mirror the primary constructor, followed by the int
            // mask and Kotlin's marker type that identify the default-argument overload.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                    ?: RadarFeature::class.java.getDeclaredConstructor(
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
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
            // Arguments follow the declared parameter order. The thirteenth slot gets null because
            // no key feeds it, and its mask bit 12 is always set, so the constructor substitutes
            // the default. The trailing null fills the marker parameter.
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
     * Writes every keyed property, passing null ones to the nullable adapters; whether those nulls
     * appear in the output depends on the writer. The thirteenth constructor property has no key
     * and is not written, so a round trip through fromJson resets it to its default.
     */
    override fun toJson(writer: JsonWriter, value_: RadarFeature?) {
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
