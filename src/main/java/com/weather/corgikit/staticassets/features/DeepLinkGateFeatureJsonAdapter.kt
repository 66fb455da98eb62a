/*
 * Converts DeepLinkGateFeature to and from a JSON object with Moshi. fromJson reads each known key
 * through a delegate adapter for its type, skips unknown keys, and clears a bit in mask0 for each
 * key it reads. When all thirteen keys were read, it calls the constructor directly. Otherwise it
 * calls the synthetic defaults constructor by reflection, so omitted properties get their Kotlin
 * defaults. That constructor is looked up once and cached in constructorRef. toJson writes every
 * property in a fixed key order, including nulls.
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

class DeepLinkGateFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkGateFeature>() {
    /**
     * selectName returns a name's position in this list, and fromJson uses that position to choose
     * the variable and mask bit, so reordering these names changes which property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "featureType", "description",
        "minVersion", "maxVersion", "enabled", "id",
        "configs",
        "rules",
        "name",
        "logicalOrAcrossRules",
        "enabledExpr",
        "rollout",
        "experiments"
    )
    @Suppress("UnsafeCallOnNullableType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "featureType")
    @Suppress("UnsafeCallOnNullableType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    @Suppress("UnsafeCallOnNullableType")
    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java, emptySet(), "minVersion")
    /**
     * Passing javaObjectType requests the boxed Boolean adapter, so a JSON null reads as null
     * instead of failing as a primitive would; the Int adapter below does the same.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    @Suppress("MaxLineLength")
    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<DeepLinkGateFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(DeepLinkGateFeature.Config::class.java)
                )
            ),
            emptySet(), "configs"
        )
    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(), "rules")
    /**
     * Reads any JSON value into Moshi's generic form: maps, lists, strings, numbers, booleans or
     * null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "enabledExpr")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "experiments")

    /**
     * Marked volatile so a constructor cached by one thread is seen by others; two threads racing
     * on the first call only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeepLinkGateFeature>? = null

    override fun toString(): String =
        StringBuilder(41).append("GeneratedJsonAdapter(").append("DeepLinkGateFeature").append(')').toString()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DeepLinkGateFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<DeepLinkGateFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // All bits start set. Each key read clears one bit: bit n for option index n up to 11,
        // while experiments at index 12 clears 8192, which is bit 13. Bit 12 is never cleared
        // here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name missing from options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    featureType = stringAdapter.fromJson(reader)
                    // featureType and id are non-null in the model, so an explicit JSON null fails
                    // here with the key name and reader path. An absent key never reaches this
                    // check.
                    if (featureType == null) {
                        throw Util.unexpectedNull("featureType", "featureType", reader)
                    } else {
                        mask0 = mask0 and (1.inv())
                    }
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }

                5 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    } else {
                        mask0 = mask0 and (32.inv())
                    }
                }

                6 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }

                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }

                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }

                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }

                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }

                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }

                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8192.inv())
                }
            }
        }
        reader.endObject()
        // Every parameter except index 12 (not read from JSON) was present
        if (mask0 == -12288) {
            @Suppress("UnsafeCallOnNullableType")
            return DeepLinkGateFeature(
                featureType!!, description, minVersion, maxVersion, enabled, id!!,
                configs, rules, name, logicalOrAcrossRules, enabledExpr, rollout,
                experiments = experiments
            )
        } else {
            // Matches the synthetic defaults constructor: fourteen declared parameters, then the
            // Int mask and the DefaultConstructorMarker. The thirteenth parameter is a Boolean
            // that no JSON key fills.
            val localConstructor: Constructor<DeepLinkGateFeature> = this.constructorRef ?: DeepLinkGateFeature::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Version::class.java, Version::class.java,
                Boolean::class.javaObjectType!!, String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaObjectType!!,
                Any::class.java,
                Int::class.javaObjectType!!,
                Boolean::class.javaObjectType!!,
                List::class.java,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{ constructorRef = it }

            @Suppress("UnsafeCallOnNullableType")
            return localConstructor.newInstance(
                featureType, description, minVersion, maxVersion, enabled, id,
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

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DeepLinkGateFeature?) {
        // A null value is rejected; callers must wrap this adapter with nullSafe() to write JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and the nullable adapters emit JSON
        // null for it. The Boolean parameter with no JSON key is not written.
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
