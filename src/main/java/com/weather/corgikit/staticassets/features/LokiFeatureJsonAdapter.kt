/*
 * Converts LokiFeature objects to and from JSON objects using Moshi, delegating each property's
 * value to a child adapter built once in the constructor. fromJson reads the keys in any order
 * into locals, rejects a null or missing featureType or id, and records in a bitmask which of the
 * last four properties appeared. If all four appeared, it calls the constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor, found by reflection and cached, so
 * that absent properties take their declared defaults. toJson writes all thirteen properties in a
 * fixed order.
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

class LokiFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<LokiFeature>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the
     * branches 0 to 12 in fromJson; changing the order of one without the other puts values into
     * the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("featureType", "description", "minVersion", "maxVersion", "enabled", "configs", "rules", "name", "id", "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments")

    /**
     * Shared by featureType and id, the two properties fromJson treats as required; a JSON null
     * for either is turned into an exception there rather than returned.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "featureType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "description")

    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(Version::class.java, kotlin.collections.emptySet(), "minVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "enabled")

    /**
     * The element type built here is Feature.Configuration<? extends LokiFeature.Config>, nested
     * in Feature, so configs entries may declare any subtype of Config.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<LokiFeature.Config>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                Types.newParameterizedTypeWithOwner(Feature::class.java,
                        Feature.Configuration::class.java, Types.subtypeOf(LokiFeature.Config::class.java))),
            kotlin.collections.emptySet(), "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java),
            kotlin.collections.emptySet(), "rules")

    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, kotlin.collections.emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            kotlin.collections.emptySet(), "experiments")

    /**
     * Filled on the first fromJson that needs the defaults constructor. Two threads may both look
     * it up at the same time; either one stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LokiFeature>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LokiFeature)"

    override fun fromJson(reader: JsonReader): LokiFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var configs: List<Feature.Configuration<LokiFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var id: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Starts with every bit set; bit n is cleared when the property at constructor index n is
        // read. Only bits 9 to 12 are ever cleared, for the four properties that have defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull; a key that never appears
                // is caught after the loop by missingProperty instead.
                0 -> featureType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("featureType", "featureType", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> minVersion = nullableVersionAdapter.fromJson(reader)
                3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
                4 -> enabled = nullableBooleanAdapter.fromJson(reader)
                5 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                6 -> rules = nullableListOfRuleAdapter.fromJson(reader)
                7 -> name = nullableStringAdapter.fromJson(reader)
                8 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                // The bit is cleared even when the value read is null, so an explicit null
                // replaces the default rather than being treated as absent.
                9 -> logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0x200.inv() }
                10 -> enabledExpr = nullableAnyAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0x400.inv() }
                11 -> rollout = nullableIntAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0x800.inv() }
                12 -> experiments = nullableListOfStringAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0x1000.inv() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe1ff is -1 with bits 9 to 12 cleared. For example, if only logicalOrAcrossRules
        // and rollout appear, mask0 is 0xfffff5ff, which does not match, so the reflective path
        // runs and enabledExpr and experiments take their defaults.
        if (mask0 == 0xffffe1ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LokiFeature(
                featureType = featureType ?: throw
                        Util.missingProperty("featureType", "featureType", reader),
                description = description,
                minVersion = minVersion,
                maxVersion = maxVersion,
                enabled = enabled,
                configs = configs,
                rules = rules,
                name = name,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                logicalOrAcrossRules = logicalOrAcrossRules,
                enabledExpr = enabledExpr,
                rollout = rollout,
                experiments = experiments
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var constructor = this.constructorRef
            if (constructor == null) {
                // The signature lists the thirteen properties, a fourteenth Boolean parameter, the
                // Int mask, and the marker type that identifies the synthetic constructor.
                constructor = LokiFeature::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Version::class.java, Version::class.java, Boolean::class.javaObjectType, List::class.java, List::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType, List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // The fourteenth parameter is passed null; its mask bit 13 is never cleared, so it
            // takes its default here, just as it does when left out of the direct call above.
            return constructor.newInstance(featureType ?: throw
                    Util.missingProperty("featureType", "featureType", reader),
            description,
            minVersion,
            maxVersion,
            enabled,
            configs,
            rules,
            name,
            id ?: throw Util.missingProperty("id", "id", reader),
            logicalOrAcrossRules,
            enabledExpr,
            rollout,
            experiments,
            null, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LokiFeature?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written whenever the value is non-null; for null properties, Moshi's
        // JsonWriter drops the pair unless serializeNulls is enabled.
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
