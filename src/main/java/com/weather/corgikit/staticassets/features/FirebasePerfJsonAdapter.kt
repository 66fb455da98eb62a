/*
 * Converts FirebasePerf objects to and from JSON with Moshi, passing each field's value to a
 * sub-adapter built once from the Moshi instance in the constructor. fromJson accepts keys in any
 * order. It fails when featureType, description or id is null or absent. It records in a bit mask
 * which of the four trailing optional fields appeared. The mask then picks either the plain
 * constructor or Kotlin's synthetic defaults constructor, which is found by reflection and cached
 * in constructorRef. toJson writes every property under the same names.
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

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class FirebasePerfJsonAdapter(moshi: Moshi) : JsonAdapter<FirebasePerf>() {
    /**
     * Each name's index here is its case number in fromJson's when, so this list and those cases
     * must stay in step.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("featureType",
                    "description",
                    "minVersion",
                    "maxVersion",
                    "enabled",
                    "id",
                    "rules",
                    "configs",
                    "name",
                    "logicalOrAcrossRules",
                    "enabledExpr",
                    "rollout",
                    "experiments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "featureType")

    private val nullableVersionAdapter: JsonAdapter<Version> =
            moshi.adapter(Version::class.java, emptySet(), "minVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java),
                    emptySet(), "rules")

    /**
     * Builds the type List of Feature.Configuration with the wildcard ? extends
     * FirebasePerf.Config as its argument, with Feature as the owner because Configuration is
     * nested in it.
     */
    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<FirebasePerf.Config>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Types.newParameterizedTypeWithOwner(Feature::class.java,
                            Feature.Configuration::class.java,
                            Types.subtypeOf(FirebasePerf.Config::class.java))), emptySet(),
                            "configs")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Typed as Any, so enabledExpr holds whatever Moshi's object adapter produces for the JSON
     * value: a map, list, string, number, boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "experiments")

    @Volatile
    private var constructorRef: Constructor<FirebasePerf>? = null

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "FirebasePerf" + ")")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FirebasePerf {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var rules: List<Rule>? = null
        var configs: List<Feature.Configuration<FirebasePerf.Config>>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // All bits start set. Cases 9 to 12 clear bits 9 to 12 (0x200 to 0x1000), which match the
        // positions of logicalOrAcrossRules, enabledExpr, rollout and experiments in the
        // constructor.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here straight away. An absent key is caught only
                // after endObject. A repeated key overwrites the earlier value.
                0 -> {
                    featureType = stringAdapter.fromJson(reader)
                    if (featureType == null) {
                        throw Util.unexpectedNull(
                                "featureType", "featureType", reader)
                    }
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull(
                                "description", "description", reader)
                    }
                }
                // These fields clear no mask bit, so an absent key and an explicit null look the
                // same at this point.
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
                6 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                }
                7 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null. An explicit JSON null
                    // therefore overrides the default, while a missing key keeps the bit set.
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // Every defaultable field was present: the regular constructor can be used.
        if (mask == 0xFFFFE1FF.toInt()) {
            // Reached only when the object has been fully read, so missingProperty here means the
            // key never appeared at all.
            if (featureType == null) {
                throw Util.missingProperty("featureType", "featureType", reader)
            }
            if (description == null) {
                throw Util.missingProperty("description", "description", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            return FirebasePerf(featureType,
                    description,
                    minVersion,
                    maxVersion,
                    enabled,
                    id,
                    rules,
                    configs,
                    name,
                    logicalOrAcrossRules,
                    enabledExpr,
                    rollout,
                    experiments)
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing fields from the mask.
            var constructorRef: Constructor<FirebasePerf>? = this.constructorRef
            if (constructorRef == null) {
                // The lookup signature is the thirteen properties, then a fourteenth Boolean
                // parameter that is not read from JSON, then the Int mask and Kotlin's
                // DefaultConstructorMarker. If this does not match FirebasePerf's declaration,
                // getDeclaredConstructor throws NoSuchMethodException.
                constructorRef = FirebasePerf::class.java.getDeclaredConstructor(String::class.java,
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
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            if (featureType == null) {
                throw Util.missingProperty("featureType", "featureType", reader)
            }
            if (description == null) {
                throw Util.missingProperty("description", "description", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            // The fourteenth argument is null, and its mask bit 13 is still set. The trailing null
            // fills the marker slot. Example: with only rollout and experiments present the mask
            // is 0xFFFFE7FF. Bits 9 and 10 stay set, so logicalOrAcrossRules and enabledExpr get
            // their defaults instead of the null locals.
            return constructorRef.newInstance(featureType,
                    description,
                    minVersion,
                    maxVersion,
                    enabled,
                    id,
                    rules,
                    configs,
                    name,
                    logicalOrAcrossRules,
                    enabledExpr,
                    rollout,
                    experiments,
                    null,
                    mask,
                    null)
        }
    }

    @Suppress("RedundantNullableReturnType")
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FirebasePerf?) {
        var value = value
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null properties are written as JSON nulls or dropped depends on the writer's
        // serializeNulls setting. If they are dropped, reading the output back leaves those mask
        // bits set, so defaults replace the nulls.
        writer.beginObject()
        writer.name("featureType")
        stringAdapter.toJson(writer, value.featureType)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("minVersion")
        nullableVersionAdapter.toJson(writer, value.minVersion)
        writer.name("maxVersion")
        nullableVersionAdapter.toJson(writer, value.maxVersion)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rules")
        nullableListOfRuleAdapter.toJson(writer, value.rules)
        writer.name("configs")
        nullableListOfConfigurationOfConfigAdapter.toJson(writer, value.configs)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("logicalOrAcrossRules")
        nullableBooleanAdapter.toJson(writer, value.logicalOrAcrossRules)
        writer.name("enabledExpr")
        nullableAnyAdapter.toJson(writer, value.enabledExpr)
        writer.name("rollout")
        nullableIntAdapter.toJson(writer, value.rollout)
        writer.name("experiments")
        nullableListOfStringAdapter.toJson(writer, value.experiments)
        writer.endObject()
    }
}
