/*
 * Converts LoginDrawerManagerFeature objects to and from JSON objects with Moshi, handing each
 * property to a child adapter built once in the constructor. fromJson walks the object's keys and
 * matches each against a fixed option list. It stores each value in a local and clears that
 * property's bit in an int mask. It then calls the primary constructor when every defaulted
 * property was present. Otherwise it calls Kotlin's synthetic defaults constructor, found by
 * reflection and cached in constructorRef, so absent properties get their declared defaults.
 * toJson writes all fourteen properties in a fixed order.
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

class LoginDrawerManagerFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginDrawerManagerFeature>() {
    /**
     * Key order here fixes the indices selectName returns in fromJson, so 0 is featureType and 13
     * is experiments; adding or reordering names must be mirrored in the when branches and the
     * mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("featureType",
        "description",
        "minVersion",
        "maxVersion",
        "enabled",
        "id",
        "configs",
        "rules",
        "name",
        "enabledExpr",
        "logicalOrAcrossRules",
        "rollout",
        "fetchedFromRemote",
        "experiments")

    /**
     * Non-null String adapter shared by featureType and id; the trailing name is the property
     * Moshi cites in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "featureType")

    /**
     * Shared by description and name; a JSON null reads as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * Shared by minVersion and maxVersion; the JSON form of Version comes from whatever adapter
     * Moshi holds for that type.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
        emptySet(), "minVersion")

    /**
     * Primitive boolean adapter, so a JSON null for enabled is rejected by the unexpectedNull
     * check in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "enabled")

    /**
     * The element type is Feature.Configuration owned by Feature, with a wildcard whose upper
     * bound is Config, so the requested type matches the declared type of configs.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
            JsonAdapter<List<Feature.Configuration<LoginDrawerManagerFeature.Config>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java,
            Feature.Configuration::class.java, Types.subtypeOf(LoginDrawerManagerFeature.Config::class.java))), emptySet(),
            "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java),
        emptySet(), "rules")

    /**
     * enabledExpr has no fixed shape, so Moshi's Any adapter yields maps, lists, strings, numbers,
     * booleans or null as the JSON dictates.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "enabledExpr")

    /**
     * Boxed Boolean so null is allowed; shared by logicalOrAcrossRules and fetchedFromRemote.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "logicalOrAcrossRules")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "experiments")

    @Volatile
    private var constructorRef: Constructor<LoginDrawerManagerFeature>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginDrawerManagerFeature)"

    override fun fromJson(reader: JsonReader): LoginDrawerManagerFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        // false is only a placeholder: when the enabled key is absent, bit 0x10 stays set and the
        // synthetic constructor uses the declared default instead.
        var enabled: Boolean? = false
        var id: String? = null
        var configs: List<Feature.Configuration<LoginDrawerManagerFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var enabledExpr: Any? = null
        var logicalOrAcrossRules: Boolean? = null
        var rollout: Int? = null
        var fetchedFromRemote: Boolean? = null
        var experiments: List<String>? = null
        // Bit i stands for constructor parameter i, and a set bit means the value was absent.
        // featureType (0x1), id (0x20) and fetchedFromRemote (0x1000) never clear their bits here.
        var mask = -1
        reader.beginObject()
        // A duplicated key is read again and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the index of the matched key in options, or -1 for any other
            // name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop can
                    // continue; they don't fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for featureType throws here; a missing key is caught after the
                    // loop by missingProperty.
                    featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "featureType", "featureType", reader)
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                        "enabled", reader)
                    // Reaching this line means enabled holds a real boolean, so the later cast to
                    // Boolean succeeds.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                6 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    enabledExpr = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    rollout = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    // fetchedFromRemote is stored without touching the mask, so its bit stays set
                    // like those of featureType and id.
                    fetchedFromRemote = nullableBooleanAdapter.fromJson(reader)
                }
                13 -> {
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
            }
        }
        // Clearing the eleven defaulted bits (0x2 to 0x800 plus 0x2000, together 0x2FDE = 12254)
        // from -1 gives -12255. With JSON holding only featureType, id and enabled, the mask is -1
        // & ~0x10 = -17, so the reflective branch runs.
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor can be used
        return if (mask == -12255) {
            // featureType and id can still throw missingProperty here, because the mask doesn't
            // track whether their keys appeared.
            LoginDrawerManagerFeature(
                featureType = featureType ?: throw Util.missingProperty("featureType",
                        "featureType", reader),
                description = description,
                minVersion = minVersion,
                maxVersion = maxVersion,
                enabled = enabled as Boolean,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                configs = configs,
                rules = rules,
                name = name,
                enabledExpr = enabledExpr,
                logicalOrAcrossRules = logicalOrAcrossRules,
                rollout = rollout,
                fetchedFromRemote = fetchedFromRemote,
                experiments = experiments
            )
        } else {
            // The parameter list must match the synthetic constructor: the fourteen property types
            // in order, then an Int mask and the DefaultConstructorMarker. A mismatch fails with
            // NoSuchMethodException on first use.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<LoginDrawerManagerFeature>
            = this.constructorRef ?: LoginDrawerManagerFeature::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Version::class.java, Version::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    List::class.java, List::class.java, String::class.java, Any::class.java,
                    Boolean::class.javaObjectType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For each set mask bit the synthetic constructor ignores the passed placeholder and
            // applies the default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                featureType ?: throw Util.missingProperty("featureType", "featureType", reader),
                description,
                minVersion,
                maxVersion,
                enabled,
                id ?: throw Util.missingProperty("id", "id", reader),
                configs,
                rules,
                name,
                enabledExpr,
                logicalOrAcrossRules,
                rollout,
                fetchedFromRemote,
                experiments,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws rather than becoming JSON null; callers that need null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LoginDrawerManagerFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those with null values, which go through the nullable
        // adapters; whether null keys appear in the output then rests on the writer's
        // serializeNulls setting.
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
        writer.name("enabledExpr")
        nullableAnyAdapter.toJson(writer, value_.enabledExpr)
        writer.name("logicalOrAcrossRules")
        nullableBooleanAdapter.toJson(writer, value_.logicalOrAcrossRules)
        writer.name("rollout")
        nullableIntAdapter.toJson(writer, value_.rollout)
        writer.name("fetchedFromRemote")
        nullableBooleanAdapter.toJson(writer, value_.fetchedFromRemote)
        writer.name("experiments")
        nullableListOfStringAdapter.toJson(writer, value_.experiments)
        writer.endObject()
    }
}
