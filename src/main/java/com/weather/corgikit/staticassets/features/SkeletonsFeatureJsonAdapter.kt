/*
 * Converts feature JSON objects to and from SkeletonsFeature, handing each field to an adapter
 * obtained from the Moshi instance, including nested lists of configurations, rules and strings, a
 * Version type and a free-form enabledExpr value. fromJson walks the object once, storing each
 * recognized field and clearing its mask bit. After the object ends it requires id, then builds
 * the instance directly if every defaulted field appeared, or through the reflected
 * default-argument constructor so absent fields take their defaults. One constructor parameter,
 * between rollout and experiments, is never read or written, so it always keeps its default, and
 * toJson writes the thirteen keys in options order.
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

/**
 * JSON adapter for [SkeletonsFeature]. The "id" field is required; most other fields are
 * optional and fall back to the constructor defaults when absent.
 */
public class SkeletonsFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<SkeletonsFeature>() {

    /**
     * The position in this list is the selectName result; the bit cleared is 1 shl index, except
     * that id at index 5 clears nothing and experiments at index 12 clears 8192, because bit 4096
     * belongs to the unread parameter before it.
     */
    @Suppress("SpellCheckingInspection")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "featureType", "description", "minVersion", "maxVersion", "enabled", "id", "configs",
        "rules", "name", "logicalOrAcrossRules", "enabledExpr", "rollout", "experiments"
    )

    /**
     * This non-null adapter is shared by featureType and id, and both reject null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "featureType")

    /**
     * Shared by description and name, both of which accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * One adapter serves both minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(Version::class.java, emptySet(), "minVersion")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * Builds the type List<Feature.Configuration<? extends SkeletonsFeature.Config>>, with
     * Configuration resolved as a type nested in Feature; the list itself may be null.
     */
    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<@JvmSuppressWildcards Feature.Configuration<SkeletonsFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(SkeletonsFeature.Config::class.java)
                )
            ), emptySet(), "configs"
        )

    private val nullableListOfRuleAdapter: JsonAdapter<List<@JvmSuppressWildcards Rule>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Rule::class.java),
            emptySet(),
            "rules"
        )

    /**
     * Uses the boxed Boolean so logicalOrAcrossRules can stay null, unlike enabled, which goes
     * through the primitive-typed booleanAdapter and rejects null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "logicalOrAcrossRules")

    /**
     * Declared as Any, so Moshi's standard object adapter decides the value's shape: maps, lists,
     * strings, numbers, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<@JvmSuppressWildcards String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "experiments"
        )

    @Volatile
    private var constructorRef: Constructor<SkeletonsFeature>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SkeletonsFeature)"

    override fun fromJson(reader: JsonReader): SkeletonsFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = false
        var id: String? = null
        var configs: List<Feature.Configuration<SkeletonsFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Starts with all bits set; reading a defaulted field clears its bit, and any bit left set
        // tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    featureType = stringAdapter.fromJson(reader)
                    // featureType and enabled may be absent, which gives the default, but an
                    // explicit null fails.
                    if (featureType == null) {
                        throw Util.unexpectedNull("featureType", "featureType", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // Required field without a default, so it is not tracked in the mask
                    id = stringAdapter.fromJson(reader)
                    // A present but null id fails here; an absent id fails only after the object
                    // closes, in either construction branch.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                6 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    // Clears bit 8192, not 4096, because experiments is the fourteenth constructor
                    // parameter.
                    mask0 = mask0 and 8192.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffd020 leaves set only bit 32 (id, which has no default), bit 4096 (the unread
        // parameter) and every bit above 8192, so equality means all twelve defaulted fields
        // appeared. A JSON without "rollout", for instance, leaves bit 2048 set and goes to the
        // reflective branch. In the direct call, the named experiments argument skips the
        // parameter before it, leaving that one at its default.
        if (mask0 == 0xffffd020.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SkeletonsFeature(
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
                experiments = experiments
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<SkeletonsFeature> =
                this.constructorRef ?: SkeletonsFeature::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Version::class.java,
                    Version::class.java,
                    Boolean::class.javaPrimitiveType,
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
                ).also { this.constructorRef = it }
            // Passes the fourteen parameters in constructor order, null for the unread one, then
            // the mask and the null marker; values of fields whose bits are still set are replaced
            // by the constructor's defaults.
            return localConstructor.newInstance(
                featureType,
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
                /*DefaultConstructorMarker*/ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SkeletonsFeature?) {
        // A null value throws; writing nullable instances requires wrapping the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options; null fields go through their nullable
        // adapters, and whether those entries appear depends on the writer's serializeNulls
        // setting.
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
