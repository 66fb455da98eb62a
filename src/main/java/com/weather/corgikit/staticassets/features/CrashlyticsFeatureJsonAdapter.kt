/*
 * Converts CrashlyticsFeature values to and from JSON objects with Moshi, handing each property's
 * value to an adapter that is built from the Moshi instance when the adapter is constructed.
 * Reading walks the object's keys and matches each one against a fixed list of names. It collects
 * the values into locals while a bitmask records which of logicalOrAcrossRules, enabledExpr,
 * rollout and experiments were seen. When all four were seen the plain constructor is called;
 * otherwise a constructor found by reflection takes the mask and fills in defaults for the missing
 * ones. Writing emits all thirteen keys in one fixed order.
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
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CrashlyticsFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<CrashlyticsFeature>() {

    /**
     * Looked up lazily and cached. It is volatile so a stored value is visible to other threads;
     * if two threads race, each looks up the same constructor and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<CrashlyticsFeature>? = null

    /**
     * The index of each name here is what selectName returns and what the branches in fromJson
     * match on, so reordering or inserting a name shifts every branch after it.
     */
    private val options = JsonReader.Options.of(
        "featureType", "name", "description", "minVersion", "maxVersion", "enabled",
        "configs", "rules", "id", "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments"
    )

    /**
     * Shared by featureType, description and id. A JSON null read through it is rejected by the
     * caller with unexpectedNull rather than stored.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "featureType")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, setOf(), "name")

    private val nullableVersionAdapter = moshi.adapter<Version>(Version::class.java, setOf(), "minVersion")

    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, setOf(), "enabled")

    /**
     * The element type is Feature.Configuration<? extends CrashlyticsFeature.Config> with Feature
     * as its owner type, matching the out-projected Kotlin type of configs.
     */
    private val nullableListOfConfigurationOfConfigAdapter = moshi.adapter<List<Feature.Configuration<out CrashlyticsFeature.Config>>>(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedTypeWithOwner(
                Feature::class.java,
                Feature.Configuration::class.java,
                Types.subtypeOf(CrashlyticsFeature.Config::class.java)
            )
        ), setOf(), "configs"
    )

    private val nullableListOfRuleAdapter = moshi.adapter<List<Rule>>(
        Types.newParameterizedType(List::class.java, Rule::class.java), setOf(), "rules"
    )

    /**
     * Declared as Any, so enabledExpr is decoded into Moshi's generic structures (maps, lists,
     * strings, doubles, booleans or null) rather than into a typed model.
     */
    private val nullableAnyAdapter = moshi.adapter<Any>(Any::class.java, setOf(), "enabledExpr")

    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, setOf(), "rollout")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), setOf(), "experiments"
    )

    override fun fromJson(reader: JsonReader): CrashlyticsFeature {
        reader.beginObject()
        var featureType: String? = null
        var name: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var configs: List<Feature.Configuration<out CrashlyticsFeature.Config>>? = null
        var rules: List<Rule>? = null
        var id: String? = null
        // Starts with every bit set, and a set bit tells the reflective constructor to use the
        // default for the parameter at that position. Reading keys 9 to 12 clears bits 0x200,
        // 0x400, 0x800 and 0x1000 respectively.
        var mask0 = -1
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped explicitly; unknown keys are therefore ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present-but-null featureType fails here, while an absent one is reported only
                // after the loop.
                0 -> featureType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType", "featureType", reader)
                // name, minVersion, maxVersion, enabled, configs and rules have no mask bit, so an
                // absent key and an explicit null both leave the local null.
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> description =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> minVersion = nullableVersionAdapter.fromJson(reader)
                4 -> maxVersion = nullableVersionAdapter.fromJson(reader)
                5 -> enabled = nullableBooleanAdapter.fromJson(reader)
                6 -> configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                7 -> rules = nullableListOfRuleAdapter.fromJson(reader)
                8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is an explicit null, so null
                    // rather than the default reaches the constructor.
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
                    mask0 = mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the regular constructor can be used
        if (mask0 == -7681) {
            // The required checks run only after the whole object is read, and they report the
            // first missing property in the order featureType, description, id.
            if (featureType == null) {
                throw Util.missingProperty("featureType", "featureType", reader)
            } else if (description == null) {
                throw Util.missingProperty("description", "description", reader)
            } else if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            return CrashlyticsFeature(
                featureType,
                name,
                description,
                minVersion,
                maxVersion,
                enabled,
                configs,
                rules,
                id,
                logicalOrAcrossRules,
                enabledExpr,
                rollout,
                experiments
            )
        } else {
            val localConstructor = this.constructorRef
            // The parameter list must be the thirteen property types, one extra Boolean, the Int
            // mask and the marker type, in exactly this order, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val constructor = localConstructor
                ?: CrashlyticsFeature::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Version::class.java,
                    Version::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Any::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The same required-property checks are repeated here because this branch is reached
            // without passing through the first one.
            if (featureType == null) {
                throw Util.missingProperty("featureType", "featureType", reader)
            } else if (description == null) {
                throw Util.missingProperty("description", "description", reader)
            } else if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            // The extra Boolean is passed as null, and its mask bit 0x2000 is never cleared, so
            // the constructor substitutes that parameter's default.
            return constructor.newInstance(
                featureType,
                name,
                description,
                minVersion,
                maxVersion,
                enabled,
                configs,
                rules,
                id,
                logicalOrAcrossRules,
                enabledExpr,
                rollout,
                experiments,
                null as Boolean?,
                mask0,
                null as DefaultConstructorMarker?
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CrashlyticsFeature?) {
        // Only non-null values are accepted; callers that need to write null wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those whose value is null; whether a null pair actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("featureType")
        stringAdapter.toJson(writer, value_.featureType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(CrashlyticsFeature)"
    }
}
