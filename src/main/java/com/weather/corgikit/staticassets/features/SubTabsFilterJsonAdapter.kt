/*
 * Converts a SubTabsFilter feature definition between JSON and the Kotlin class with Moshi,
 * reusing one delegate adapter per value type across properties of that type. fromJson reads
 * thirteen known names and requires featureType and id. Its bitmask tracks only
 * logicalOrAcrossRules, enabledExpr, rollout and experiments. When all four appeared it calls the
 * constructor directly. Otherwise it calls a cached reflective constructor with the mask, so
 * absent values take their defaults. toJson writes the same thirteen properties in a fixed order.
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

@OptIn(ExperimentalStdlibApi::class)
class SubTabsFilterJsonAdapter(moshi: Moshi) : JsonAdapter<SubTabsFilter>() {
    /**
     * Index n is the branch number in fromJson; indexes 9 to 12 clear mask bits 9, 10, 11 and 13,
     * since bit 12 belongs to the constructor parameter that has no JSON name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "featureType",
        "description",
        "minVersion",
        "maxVersion",
        "enabled",
        "configs",
        "rules",
        "name",
        "id",
        "logicalOrAcrossRules",
        "enabledExpr",
        "rollout",
        "experiments")

    /**
     * Serves only the two required strings, featureType and id; description and name share
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "featureType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "description")

    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter<Version?>(Version::class.java,
            emptySet(), "minVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "enabled")

    /**
     * The element type is Feature.Configuration, built with Feature as owner type and a wildcard
     * argument bounded above by SubTabsFilter.Config; Moshi resolves the adapter for this full
     * type.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<SubTabsFilter.Config>>?> =
            moshi.adapter<List<Feature.Configuration<SubTabsFilter.Config>>?>(Types.newParameterizedType(List::class.java,
            Types.newParameterizedTypeWithOwner(Feature::class.java,
            Feature.Configuration::class.java,
            Types.subtypeOf(SubTabsFilter.Config::class.java))), emptySet(), "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
            moshi.adapter<List<Rule>?>(Types.newParameterizedType(List::class.java, Rule::class.java),
            emptySet(), "rules")

    /**
     * enabledExpr is read as raw JSON, so it holds whatever Moshi's Object adapter produces: a
     * map, list, string, Double, boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
            emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "experiments")

    @Volatile
    private var constructorRef: Constructor<SubTabsFilter>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SubTabsFilter").append(')') }

    override fun fromJson(reader: JsonReader): SubTabsFilter {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var configs: List<Feature.Configuration<SubTabsFilter.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var id: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // One bit per defaulted parameter; a cleared bit means the value was read from JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // featureType and id carry no mask bit; a JSON null throws here, and an absent one
                // throws missingProperty after the loop on either branch.
                0 -> featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType", "featureType", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> minVersion = nullableVersionAdapter.fromJson(reader)
                3 -> maxVersion = nullableVersionAdapter.fromJson(reader)
                4 -> enabled = nullableBooleanAdapter.fromJson(reader)
                5 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                6 -> rules = nullableListOfRuleAdapter.fromJson(reader)
                7 -> name = nullableStringAdapter.fromJson(reader)
                8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                9 -> {
                    // Only the four defaulted properties clear a bit; e.g. JSON holding rollout
                    // alone leaves mask0 at -1 with 0x800 cleared, which is -2049.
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
        // -11777 is -1 with 0x2E00 (11776) cleared, i.e. bits 9, 10, 11 and 13. Bits 0 to 8 and
        // bit 12 stay set on every path, so only those four properties choose the branch. The
        // direct call names no argument for the parameter without a JSON property, so its default
        // applies here too.
        if (mask0 == -11777) {
            // Every defaulted JSON property was present, so the constructor can be called directly.
            return SubTabsFilter(
                featureType = featureType
                    ?: throw Util.missingProperty("featureType", "featureType", reader),
                description = description,
                minVersion = minVersion,
                maxVersion = maxVersion,
                enabled = enabled,
                configs = configs,
                rules = rules,
                name = name,
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                logicalOrAcrossRules = logicalOrAcrossRules,
                enabledExpr = enabledExpr,
                rollout = rollout,
                experiments = experiments
            )
        } else {
            // Some values are missing; use the synthetic constructor so their defaults apply.
            val localConstructor: Constructor<SubTabsFilter> = this.constructorRef
                    ?: SubTabsFilter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Version::class.java, Version::class.java, Boolean::class.javaObjectType, List::class.java,
                    List::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Any::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the fourteen-parameter signature looked up above, then the mask and
            // the marker; required values must be checked here as well because this branch is
            // reached whenever any defaulted property is absent.
            return localConstructor.newInstance(
                featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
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
                // Parameter without a JSON property; always left to its default.
                null,
                experiments,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubTabsFilter?) {
        // A null SubTabsFilter is rejected before anything is written, so the writer is left
        // untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The constructor parameter without a JSON name is neither read by fromJson nor written
        // here, so it does not survive a write and read back.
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
