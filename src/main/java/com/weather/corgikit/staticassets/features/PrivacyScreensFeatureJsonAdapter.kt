/*
 * Converts a PrivacyScreensFeature to and from a JSON object, handing each property to an adapter
 * that is taken from the Moshi instance once, at construction. fromJson accepts names in any
 * order, maps each to an index through options, skips names it does not know, and rejects a null
 * or absent featureType or id. The last four properties are tracked in a bit mask: when all of
 * them appeared, the plain constructor is called; otherwise a reflectively found constructor
 * receives the mask, so absent ones take their Kotlin defaults. toJson writes all thirteen names
 * in a fixed order.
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

class PrivacyScreensFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrivacyScreensFeature>() {
    /**
     * The position of each name here is the index selectName returns, so the order must stay in
     * step with the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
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
            "experiments",
        )

    /**
     * Shared by featureType and id, the only non-null properties. The callers turn a null result
     * into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "featureType")

    /**
     * Shared by description and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(Version::class.java, emptySet(), "minVersion")

    /**
     * javaObjectType asks for the boxed Boolean so that null can be represented. It is shared by
     * enabled and logicalOrAcrossRules.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    /**
     * Builds the type List<Feature.Configuration<? extends PrivacyScreensFeature.Config>>, with
     * Configuration as a type nested in Feature. subtypeOf produces the wildcard bound.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
        JsonAdapter<List<Feature.Configuration<PrivacyScreensFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(PrivacyScreensFeature.Config::class.java),
                ),
            ),
            emptySet(),
            "configs",
        )

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Rule::class.java),
            emptySet(),
            "rules",
        )

    /**
     * Typed as Any, so Moshi's object adapter returns whatever JSON shape appears, such as maps,
     * lists, strings, doubles, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "experiments",
        )

    @Volatile
    private var constructorRef: Constructor<PrivacyScreensFeature>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PrivacyScreensFeature)"

    override fun fromJson(reader: JsonReader): PrivacyScreensFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var configs: List<Feature.Configuration<PrivacyScreensFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var id: String? = null

        // Starts with every bit set. Bits 0x200 through 0x1000 stand for constructor parameters 9
        // to 12, counted from zero, and each bit is cleared when its property is read.
        var flags = -1
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for featureType fails here with the reader's path. A name
                // that never appears is caught only after the object ends.
                0 ->
                    featureType =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("featureType", "featureType", reader)

                1 ->
                    description = this.nullableStringAdapter.fromJson(reader)

                2 ->
                    minVersion = this.nullableVersionAdapter.fromJson(reader)

                3 ->
                    maxVersion = this.nullableVersionAdapter.fromJson(reader)

                4 ->
                    enabled = this.nullableBooleanAdapter.fromJson(reader)

                5 ->
                    configs = this.nullableListOfConfigurationOfConfigAdapter.fromJson(reader)

                6 ->
                    rules = this.nullableListOfRuleAdapter.fromJson(reader)

                7 ->
                    name = this.nullableStringAdapter.fromJson(reader)

                8 ->
                    id =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                // The bit is cleared even when the value is JSON null, so an explicit null
                // replaces the default instead of falling back to it.
                9 -> {
                    logicalOrAcrossRules = this.nullableBooleanAdapter.fromJson(reader)
                    flags = flags and 0x200.inv()
                }

                10 -> {
                    enabledExpr = this.nullableAnyAdapter.fromJson(reader)
                    flags = flags and 0x400.inv()
                }

                11 -> {
                    rollout = this.nullableIntAdapter.fromJson(reader)
                    flags = flags and 0x800.inv()
                }

                12 -> {
                    experiments = this.nullableListOfStringAdapter.fromJson(reader)
                    flags = flags and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops an unknown key together with its whole
                    // value, including nested objects and arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every optional property was present, so the regular constructor can be used.
        if (flags == 0xffffe1ff.toInt()) {
            @Suppress(
                "UNCHECKED_CAST",
                "USELESS_CAST",
            )
            // featureType and id are checked again because they may never have appeared in the
            // object at all.
            return PrivacyScreensFeature(
                featureType
                    ?: throw Util.missingProperty("featureType", "featureType", reader),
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
            ) as PrivacyScreensFeature
        }
        // The signature lists fourteen object parameters, then the int mask and the marker type.
        // It must match the declared constructor exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<PrivacyScreensFeature> =
            this.constructorRef
                ?: PrivacyScreensFeature::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Version::class.java,
                        Version::class.java,
                        Boolean::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Any::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        // Caches the constructor so the reflective lookup happens at most once per
                        // adapter, except when threads race.
                        this.constructorRef = it
                    }
        // The fourteenth argument is never read from JSON and is passed as null. Its bit, 0x2000,
        // is still set in flags, so the constructor uses that parameter's default. Bits 0 to 8 are
        // also still set, but they belong to parameters that are always passed explicitly.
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
            experiments,
            null,
            flags,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PrivacyScreensFeature?,
    ) {
        // A null value is rejected instead of being written as JSON null. Callers that need nulls
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the names in the same order as options and passes null values to the nullable
        // adapters. Whether a null is actually emitted depends on how the writer is configured.
        writer.beginObject()
        writer.name("featureType")
        this.stringAdapter.toJson(writer, value_.featureType)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("minVersion")
        this.nullableVersionAdapter.toJson(writer, value_.minVersion)
        writer.name("maxVersion")
        this.nullableVersionAdapter.toJson(writer, value_.maxVersion)
        writer.name("enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("configs")
        this.nullableListOfConfigurationOfConfigAdapter.toJson(writer, value_.configs)
        writer.name("rules")
        this.nullableListOfRuleAdapter.toJson(writer, value_.rules)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("logicalOrAcrossRules")
        this.nullableBooleanAdapter.toJson(writer, value_.logicalOrAcrossRules)
        writer.name("enabledExpr")
        this.nullableAnyAdapter.toJson(writer, value_.enabledExpr)
        writer.name("rollout")
        this.nullableIntAdapter.toJson(writer, value_.rollout)
        writer.name("experiments")
        this.nullableListOfStringAdapter.toJson(writer, value_.experiments)
        writer.endObject()
    }
}
