/*
 * Reads and writes ViewDataParamGateFeature objects as JSON with Moshi, passing each property to
 * an adapter looked up once from the supplied Moshi instance. fromJson matches keys against a
 * fixed name table and records in a bit mask which optional properties appeared. If all of them
 * appeared it calls the constructor directly; otherwise it calls the Kotlin defaults constructor
 * through reflection, so absent ones take their declared defaults. featureType, enabled and id
 * reject explicit JSON null, and enabled and id must also be present. toJson writes the thirteen
 * named properties in table order.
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

class ViewDataParamGateFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ViewDataParamGateFeature>() {
    /**
     * selectName returns the position of the matched key in this table, 0 to 12, or -1 for an
     * unknown key; the when branches in fromJson depend on that position, so reordering or
     * inserting names here must be mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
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
            "experiments",
        )

    /**
     * Shared by featureType and id; it can still yield null for a JSON null, which both callers
     * turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "featureType",
        )

    /**
     * Shared by description and name, both of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    /**
     * Used for both minVersion and maxVersion.
     */
    private val nullableVersionAdapter: JsonAdapter<Version?> =
        moshi.adapter(
            Version::class.java,
            emptySet(),
            "minVersion",
        )

    /**
     * Resolved for the primitive boolean type, unlike nullableBooleanAdapter below, which uses the
     * boxed type so logicalOrAcrossRules can hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "enabled",
        )

    /**
     * The element type is built as Feature.Configuration<? extends Config> with Feature as its
     * owner, so Moshi resolves the adapter for that nested, wildcard-parameterized type.
     */
    private val nullableListOfConfigurationOfConfigAdapter: JsonAdapter<List<Feature.Configuration<ViewDataParamGateFeature.Config>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedTypeWithOwner(
                    Feature::class.java,
                    Feature.Configuration::class.java,
                    Types.subtypeOf(ViewDataParamGateFeature.Config::class.java),
                ),
            ),
            emptySet(),
            "configs",
        )

    private val nullableListOfRuleAdapter: JsonAdapter<List<Rule>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Rule::class.java,
            ),
            emptySet(),
            "rules",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "logicalOrAcrossRules",
        )

    /**
     * Any resolves to Moshi's general-purpose adapter, so enabledExpr keeps whatever JSON shape it
     * holds: maps, lists, strings, numbers, booleans or null.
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
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "experiments",
        )

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("ViewDataParamGateFeature")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<ViewDataParamGateFeature>? = null

    /**
     * Each local starts null and is filled only if its key appears; a repeated key overwrites the
     * earlier value, and clearing its mask bit again changes nothing.
     */
    override fun fromJson(reader: JsonReader): ViewDataParamGateFeature {
        var featureType: String? = null
        var description: String? = null
        var minVersion: Version? = null
        var maxVersion: Version? = null
        var enabled: Boolean? = null
        var id: String? = null
        var configs: List<Feature.Configuration<ViewDataParamGateFeature.Config>>? = null
        var rules: List<Rule>? = null
        var name: String? = null
        var logicalOrAcrossRules: Boolean? = null
        var enabledExpr: Any? = null
        var rollout: Int? = null
        var experiments: List<String>? = null
        // mask0 starts with every bit set, and each optional property clears its own bit when its
        // key is read, so a bit still set later tells the defaults constructor to use that
        // parameter's default. Bits 4 and 5 (enabled, id) are never cleared because those have no
        // default, and bit 12 is never cleared because that parameter has no key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    featureType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "featureType",
                            "featureType",
                            reader,
                        )
                    // Reaching this line means featureType holds a non-null value, which the later
                    // featureType as String cast relies on.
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
                    // enabled and id clear no bit: they have no default, and their absence is
                    // caught by the null checks when the object is built.
                    enabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enabled",
                            "enabled",
                            reader,
                        )
                }
                5 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }
                6 -> {
                    // An explicit JSON null still clears bit 6, so the constructor receives null
                    // rather than the default.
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
                    experiments = nullableListOfStringAdapter.fromJson(reader)
                    // Clears bit 13, not 12, because experiments is the fourteenth constructor
                    // parameter; the thirteenth is a Boolean with no JSON key.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffd030 is the mask with bits 0 to 3, 6 to 11 and 13 all cleared, meaning every
        // optional key was seen. For example, JSON with only featureType, enabled and id leaves
        // mask0 at 0xfffffffe, so the reflective path runs and the missing properties get their
        // defaults. The direct call leaves out the thirteenth parameter, so that parameter takes
        // its default too.
        if (mask0 == 0xffffd030.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ViewDataParamGateFeature(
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
                experiments = experiments,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ViewDataParamGateFeature> =
                constructorRef ?: ViewDataParamGateFeature::class.java.getDeclaredConstructor(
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
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Arguments follow the declared parameter order. The null in the thirteenth position
            // is replaced by its default because bit 12 of mask0 is always set, and the trailing
            // null fills the marker parameter.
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
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes every property under its table name, passing null ones to their nullable adapters;
     * the thirteenth constructor parameter has no key and is not written.
     */
    override fun toJson(writer: JsonWriter, value_: ViewDataParamGateFeature?) {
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
}
