/*
 * Converts RevCatPaywallRoutingFeature objects to and from JSON with Moshi. Each property is
 * handled by a typed child adapter that the constructor builds once from the Moshi instance.
 * fromJson maps each key to a slot through the options table and records in a bit mask which of
 * the four defaulted parameters appeared. It then calls the primary constructor when all four
 * appeared, or otherwise a default-argument constructor found by reflection and cached. toJson
 * writes the properties back under the same key names. featureType and id must be present and
 * non-null; the other properties accept JSON null.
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

class RevCatPaywallRoutingFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RevCatPaywallRoutingFeature>() {
    /**
     * Key order fixes the index selectName returns. Index 12 ("experiments") fills arg13 because
     * constructor parameter 12 has no JSON key here.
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
     * Non-null String adapter shared by featureType and id; fromJson turns the null it returns for
     * an explicit JSON null into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "featureType",
        )

    /**
     * Shared by description and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(
            Version::class.java,
            emptySet(),
            "minVersion",
        )

    /**
     * Boxed Boolean so JSON null maps to null; shared by enabled and logicalOrAcrossRules.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "enabled",
        )

    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<RevCatPaywallRoutingFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(RevCatPaywallRoutingFeature.Config::class.java),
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
     * enabledExpr is read as untyped JSON, so it arrives as whatever Moshi's Any adapter builds:
     * maps, lists, strings, doubles, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java,
            emptySet(),
            "enabledExpr",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "rollout",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "experiments",
        )

    /**
     * Filled on the first fromJson call that needs the default-argument path; volatile so other
     * threads see it, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RevCatPaywallRoutingFeature>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RevCatPaywallRoutingFeature)"

    override fun fromJson(reader: JsonReader): RevCatPaywallRoutingFeature {
        reader.beginObject()
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1

        // Each slot stays null when its key is absent; there is no arg12 because that constructor
        // parameter is never read from JSON.
        var arg0: String? = null
        var arg1: String? = null
        var arg2: Version? = null
        var arg3: Version? = null
        var arg4: Boolean? = null
        var arg5: List<Feature.Configuration<RevCatPaywallRoutingFeature.Config>>? = null
        var arg6: List<Rule>? = null
        var arg7: String? = null
        var arg8: String? = null
        var arg9: Boolean? = null
        var arg10: Any? = null
        var arg11: Int? = null
        var arg13: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with any nested value, so parsing resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    arg0 = stringAdapter.fromJson(reader)
                    // A present-but-null featureType fails here; an absent one fails later as a
                    // missing property.
                    if (arg0 == null) throw Util.unexpectedNull("featureType", "featureType", reader)
                }

                1 -> { arg1 = nullableStringAdapter.fromJson(reader) }
                2 -> { arg2 = nullableVersionAdapter.fromJson(reader) }
                3 -> { arg3 = nullableVersionAdapter.fromJson(reader) }
                4 -> { arg4 = nullableBooleanAdapter.fromJson(reader) }
                5 -> { arg5 = nullableListOfConfigurationOfConfigAdapter.fromJson(reader) }
                6 -> { arg6 = nullableListOfRuleAdapter.fromJson(reader) }
                7 -> { arg7 = nullableStringAdapter.fromJson(reader) }
                8 -> {
                    arg8 = stringAdapter.fromJson(reader)
                    if (arg8 == null) throw Util.unexpectedNull("id", "id", reader)
                }

                9 -> {
                    arg9 = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // reaches the constructor instead of the default.
                    mask = mask and 0x200.inv().toInt()
                }

                10 -> {
                    arg10 = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x400.inv().toInt()
                }

                11 -> {
                    arg11 = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv().toInt()
                }

                12 -> {
                    arg13 = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv().toInt()
                }
            }
        }
        reader.endObject()

        // 0x2e00 covers bits 9, 10, 11 and 13, so equality means all four defaulted keys appeared;
        // with only logicalOrAcrossRules and enabledExpr present, mask is ~0x600 and the else
        // branch runs, where rollout and experiments take their defaults.
        if (mask == 0x2e00.inv().toInt()) {
            // Parameter 12 is omitted, so it takes its default here, just as the null with bit
            // 0x1000 still set does on the other path.
            return RevCatPaywallRoutingFeature(
                arg0 ?: throw Util.missingProperty("featureType", "featureType", reader),
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7,
                arg8 ?: throw Util.missingProperty("id", "id", reader),
                arg9,
                arg10,
                arg11,
                experiments = arg13,
            )
        } else {
            // The looked-up signature lists the 14 declared parameter types, then an int mask and
            // the default-constructor marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                RevCatPaywallRoutingFeature::class.java.getDeclaredConstructor(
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
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // Slots for absent keys pass null while their mask bits stay set, so the constructor
            // substitutes defaults; the trailing null fills the marker argument.
            return localConstructor.newInstance(
                arg0 ?: throw Util.missingProperty("featureType", "featureType", reader),
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7,
                arg8 ?: throw Util.missingProperty("id", "id", reader),
                arg9,
                arg10,
                arg11,
                null,
                arg13,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RevCatPaywallRoutingFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in the same names as options; parameter 12 has no key and is not written,
        // and whether null values are emitted depends on the writer's serializeNulls setting.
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
