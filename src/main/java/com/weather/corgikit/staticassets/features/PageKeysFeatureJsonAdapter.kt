/*
 * Converts PageKeysFeature objects to and from JSON objects with Moshi, using one adapter per
 * field type and one name table for reading. On reading, fromJson keeps each field in a local
 * variable and clears a bit in a mask for each defaulted field that was present. When every
 * defaulted read field was present it calls the constructor by name. Otherwise it finds the Kotlin
 * default-argument constructor once, caches it, and passes it the mask so that absent fields take
 * their declared defaults. Writing emits every field in a fixed order.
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

class PageKeysFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<PageKeysFeature>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on that order, so a name cannot be moved or inserted without renumbering
     * those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("featureType", "description", "minVersion", "maxVersion",
            "enabled", "id", "configs", "rules", "name", "logicalOrAcrossRules",
            "enabledExpr", "rollout", "experiments")

    /**
     * Used for both featureType and id, which are the only non-null string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "featureType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(Version::class.java, emptySet(), "minVersion")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "enabled")

    /**
     * The element type uses a subtype wildcard for Config, so this lookup has to match the type
     * Moshi sees for the configs list.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<PageKeysFeature.Config>>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java, Types.subtypeOf(PageKeysFeature.Config::class.java))), emptySet(),
        "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(), "rules")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "logicalOrAcrossRules")

    /**
     * Holds whatever JSON value appears under enabledExpr, as the generic maps, lists, strings,
     * numbers or booleans produced by Moshi's Any adapter.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "experiments")

    /**
     * Caches the default-argument constructor after the first reflective lookup. If two threads
     * race, each may look it up and store it, and either result works.
     */
    @Volatile private var constructorRef:
            Constructor<PageKeysFeature>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PageKeysFeature").append(')')
    }

    override fun fromJson(reader: JsonReader): PageKeysFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<PageKeysFeature.Config>>? = null
        var rules: List<@kotlin.jvm.JvmSuppressWildcards Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // Starts with every bit set. A set bit means the constructor default applies to that
        // parameter, and each defaulted field that is read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here. A missing featureType only leaves bit 0
                    // set, so the constructor default is used.
                    featureType =
                            stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("featureType", "featureType", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // enabled and id have no defaults and so no mask bits. A JSON null fails here,
                    // and a missing key fails below with missingProperty.
                    enabled =
                            booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                }
                5 -> {
                    id =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                                    reader)
                }
                6 -> {
                    // An explicit null for any nullable field still clears its bit, so null is
                    // stored instead of the default.
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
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
                12 -> {
                    // This uses bit 13 because constructor parameter 12 is a Boolean that is never
                    // read from JSON, and its bit is never cleared.
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaulted property except the one not read from JSON was present: call the constructor directly
        if (mask0 == 0xffffd030.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PageKeysFeature(
                featureType = featureType as String,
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
            // The parameter list must match the constructor's 14 declared types in order, followed
            // by the int mask and the marker. A change to PageKeysFeature's constructor makes this
            // lookup fail at runtime.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PageKeysFeature> = this.constructorRef ?:
            PageKeysFeature::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Version::class.java, Version::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
                    String::class.java, Boolean::class.javaObjectType, Any::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The thirteenth argument is always null, with its bit still set, so the declared
            // default is used. The mask tells the constructor which of the other nulls to replace
            // with defaults.
            return localConstructor.newInstance(
                featureType,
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
     * A null value is rejected rather than written as JSON null. Callers that need nulls must use
     * the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: PageKeysFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, including nullable ones. Whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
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
