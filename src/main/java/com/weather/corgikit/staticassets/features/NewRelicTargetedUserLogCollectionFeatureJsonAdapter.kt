/*
 * Converts NewRelicTargetedUserLogCollectionFeature to and from a JSON object with thirteen named
 * keys, delegating each value to a Moshi adapter created once in the constructor. fromJson reads
 * keys in any order and clears one bit of mask0 for each defaultable key it reads. If every
 * defaultable key was present it calls the primary constructor directly; otherwise it calls the
 * defaults-aware constructor through reflection, so absent keys take their Kotlin defaults. That
 * reflected constructor is looked up once and reused through a volatile field, and toJson writes
 * all thirteen keys in a fixed order.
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

@Suppress("UNCHECKED_CAST", "ConstructorParameterNaming", "DEPRECATED_IDENTITY_EQUALS")
internal class NewRelicTargetedUserLogCollectionFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewRelicTargetedUserLogCollectionFeature>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must stay in step with this order; reordering names without renumbering the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "featureType",
        "description",
        "minVersion",
        "maxVersion",
        "enabled",
        "id",
        "configs",
        "rules",
        "name",
        "logicalOrAcrossRules",
        "enabledExpr",
        "rollout",
        "experiments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "featureType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val nullableVersionAdapter: JsonAdapter<Version?> = moshi.adapter(Version::class.java,
        emptySet(), "minVersion")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "enabled")

    /**
     * Builds the type List<Feature.Configuration<? extends Config>> with Feature as the owner of
     * Configuration, and asks Moshi for an adapter of exactly that type.
     */
    private val nullableListOfConfigurationOfConfigAdapter:
        JsonAdapter<List<Feature.Configuration<NewRelicTargetedUserLogCollectionFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java, Feature.Configuration::class.java, Types.subtypeOf(
                NewRelicTargetedUserLogCollectionFeature.Config::class.java))),
            emptySet(), "configs")

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java),
            emptySet(), "rules")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "logicalOrAcrossRules")

    /**
     * enabledExpr is typed Any, so Moshi's object adapter returns whatever JSON shape appears,
     * such as a map, list, string, number, boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
        emptySet(), "enabledExpr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "rollout")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "experiments")

    @Volatile
    private var constructorRef: Constructor<NewRelicTargetedUserLogCollectionFeature>? = null

    /**
     * Presence is tracked in mask0 rather than by nullness. A nullable key sent as JSON null still
     * counts as supplied and reaches the constructor as null instead of its default.
     */
    override fun fromJson(reader: JsonReader): NewRelicTargetedUserLogCollectionFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = false
        var id: String? = null
        var configs: List<Feature.Configuration<NewRelicTargetedUserLogCollectionFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // A set bit in mask0 makes the constructor use the default value for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised key returns -1, and its name and value are skipped. A key seen twice
            // is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // featureType must not be JSON null; a null from the adapter raises
                    // unexpectedNull, naming the field and the reader path.
                    featureType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureType", "featureType", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    minVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    maxVersion = nullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // id clears no mask bit, so bit 5 stays set on every path. A missing id is
                    // never defaulted, because both constructor calls below throw missingProperty
                    // for it.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                6 -> {
                    configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    rules = nullableListOfRuleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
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
                    // Bit 12 (0x1000) is skipped because the thirteenth constructor parameter, a
                    // java.lang.Boolean, has no JSON key. experiments is the fourteenth parameter
                    // and uses bit 13.
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // -12256 is -1 with bits 0 to 4, 6 to 11 and 13 cleared (~0x2FDF), which means all twelve
        // keys other than id were present. For example, a payload with only featureType and id
        // gives mask0 -2, so the reflective path runs with every other parameter defaulted.
        if (mask0 == -12256) {
            // The !! on featureType and enabled cannot fail here, because their bits are cleared
            // only after a non-null read.
            return NewRelicTargetedUserLogCollectionFeature(
                featureType = featureType!!,
                description = description,
                minVersion = minVersion,
                maxVersion = maxVersion,
                enabled = enabled!!,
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
            // These parameter types must match the defaults-aware constructor exactly: the
            // fourteen declared parameters, then the int mask, then the default-constructor
            // marker. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor = this.constructorRef ?:
                NewRelicTargetedUserLogCollectionFeature::class.java.getDeclaredConstructor(

                    String::class.java,
                    String::class.java,
                    Version::class.java,
                    Version::class.java,
                    Boolean::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Any::class.java,
                    Int::class.javaObjectType,
                    java.lang.Boolean::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                    it
                }
            // Arguments follow the same order as the type list. The thirteenth is always null with
            // its bit set, so it gets its default. mask0 tells the constructor which other
            // arguments to replace with defaults, and the final null fills the marker parameter.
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
                null
            )
        }
    }

    /**
     * Writes every property on each call, in options order, so the output is readable by fromJson.
     * Null values go to the nullable adapters, and the writer's serializeNulls setting decides
     * whether those keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: NewRelicTargetedUserLogCollectionFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    /**
     * 62 is only the builder's starting capacity; the text is still built in full if it is longer.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("NewRelicTargetedUserLogCollectionFeature").append(')')
    }
}
