/*
 * Converts PeriodicBackgroundLocationUpdatesFeature to and from JSON objects with Moshi, handing
 * each property to a type-specific adapter that is obtained once from the Moshi instance when the
 * adapter is built. fromJson accepts property names in any order by matching them against a fixed
 * options table. It records which constructor parameters were present in a bit mask, then builds
 * the object either by a direct constructor call or through the reflective default-arguments
 * constructor, so absent properties take their Kotlin defaults. toJson writes the properties back
 * in a fixed order. The reflective constructor is looked up lazily and cached in a field shared by
 * all calls on this adapter.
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

class PeriodicBackgroundLocationUpdatesFeatureJsonAdapter(moshi: Moshi) :
    JsonAdapter<PeriodicBackgroundLocationUpdatesFeature>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it, so any reordering must keep the two in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("featureType", "description", "minVersion",
      "maxVersion", "enabled", "id", "configs", "rules", "name", "logicalOrAcrossRules", "enabledExpr", "rollout",
      "experiments")

    /**
     * The last argument to each moshi.adapter call is the property name Moshi puts in error
     * messages; one adapter serves every property of the same type, e.g. stringAdapter reads both
     * featureType and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "featureType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java, emptySet(),
      "minVersion")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

    /**
     * The type is built as List<Feature.Configuration<? extends Config>> with Feature as the owner
     * of the nested Configuration type, so Moshi resolves the element adapter for this feature's
     * Config.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
        JsonAdapter<List<Feature.Configuration<PeriodicBackgroundLocationUpdatesFeature.Config>>?> =
            moshi.adapter<List<Feature.Configuration<PeriodicBackgroundLocationUpdatesFeature.Config>>?>(
      Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java,
      Feature.Configuration::class.java, Types.subtypeOf(PeriodicBackgroundLocationUpdatesFeature.Config::class.java))),
      emptySet(), "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(), "rules")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "logicalOrAcrossRules")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "experiments")

    @Volatile
    private var constructorRef: Constructor<PeriodicBackgroundLocationUpdatesFeature>? = null

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("PeriodicBackgroundLocationUpdatesFeature").append(')') }

    override fun fromJson(reader: JsonReader): PeriodicBackgroundLocationUpdatesFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = false
        var id: String? = null
        var configs: List<Feature.Configuration<PeriodicBackgroundLocationUpdatesFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // A cleared bit marks a constructor parameter that was read from the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options; the name and its whole
                    // value are skipped, so unknown properties are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Non-null properties reject an explicit JSON null by throwing a
                    // JsonDataException that names the property and the reader path.
                    featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType",
                      "featureType", reader)
                    // Clearing bit n marks constructor parameter n as supplied; for example,
                    // reading featureType, description and enabled turns -1 into -1 & ~1 & ~2 &
                    // ~16 = -20.
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
                      reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    // The id branch leaves mask untouched; an id absent from the JSON is caught
                    // only after the loop, by Util.missingProperty at construction.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                6 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    // experiments is constructor parameter 13, so it clears bit 13; bit 12 belongs
                    // to the Boolean parameter that no JSON name fills.
                    mask = mask and (1 shl 13).inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNNECESSARY_SAFE_CALL", "UNNECESSARY_NOT_NULL_ASSERTION","RemoveRedundantQualifierName")
        if (mask == -16352) {
            @Suppress("UNNECESSARY_SAFE_CALL", "UNNECESSARY_NOT_NULL_ASSERTION","RemoveRedundantQualifierName")
            return PeriodicBackgroundLocationUpdatesFeature(
                featureType!!,
                description,
                minVersion,
                maxVersion,
                enabled!!,
                id ?: throw Util.missingProperty("id", "id", reader),
                configs,
                rules,
                name,
                logicalOrAcrossRules,
                enabledExpr,
                rollout,
                null,
                experiments
            )
        } else {
            // The field is read once into a local so the null check and the later call see the
            // same value; threads racing here may each perform the lookup before one stores it.
            var localConstructor: Constructor<PeriodicBackgroundLocationUpdatesFeature>? = this.constructorRef
            if (localConstructor == null) {
                // The synthetic Kotlin constructor takes the 14 declared parameters, then an Int
                // mask whose set bits tell it to substitute that parameter's default, then a
                // marker argument passed as null.
                localConstructor =
                    PeriodicBackgroundLocationUpdatesFeature::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Version::class.java, Version::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, List::class.java, List::class.java, String::class.java,
                        Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Because bit 12 is never cleared, the null passed for that Boolean parameter is
            // replaced by its default; e.g. JSON with only featureType, enabled and id gives mask
            // -1 & ~1 & ~16 = -18, so every other parameter that declares a default gets it.
            return localConstructor!!
                .newInstance(
                    featureType, description, minVersion, maxVersion, enabled, id ?: throw Util.missingProperty(
                    "id", "id", reader), configs, rules, name, logicalOrAcrossRules, enabledExpr, rollout, null,
                    experiments, mask, null
                )
        }
    }

    /**
     * Null values are handled by Moshi's nullSafe() wrapper; this adapter by itself rejects them.
     */
    override fun toJson(writer: JsonWriter, value_: PeriodicBackgroundLocationUpdatesFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property except the constructor's extra Boolean is written, with nulls going
        // through the nullable adapters; whether null entries appear in the output depends on the
        // writer's serializeNulls setting.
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
