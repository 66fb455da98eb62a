/*
 * Converts between JSON objects and ProfileDisplaySettingsContainerAdapter using Moshi. Property
 * adapters are fetched once from the supplied Moshi and reused by fromJson and toJson. fromJson
 * accepts fields in any order and records in a bitmask which defaulted parameters were present. It
 * then builds the object through the ordinary constructor, or, when some defaults are needed,
 * through Kotlin's synthetic defaults constructor, found by reflection and cached. toJson writes
 * all ten properties in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

@Suppress(
    "ClassName", "REDUNDANT_ELSE_IN_WHEN", "LocalVariableName", "RedundantVisibilityModifier",
    "RedundantNullableReturnType", "LongParameterList",
)
public class ProfileDisplaySettingsContainerAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileDisplaySettingsContainerAdapter>() {
    /**
     * selectName returns an index into this list, and the numbered branches in fromJson rely on
     * this exact order, so reordering names without renumbering those branches would store values
     * in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "units",
        "autoplay",
        "appExperience",
    )

    /**
     * One adapter serves all four non-null string properties; fromJson, not this adapter, turns a
     * JSON null into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    /**
     * Map values are requested as the boxed Boolean class because a type argument cannot be a
     * primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
        Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, Boolean::class.javaObjectType), emptySet<Annotation>(),
        "_analyticsEvents")

    /**
     * The inner value type is plain String because Java reflection types carry no nullability.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
            emptySet<Annotation>(), "_viewData")

    private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
        moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "units")

    private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
        moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "appExperience")

    /**
     * Holds the synthetic constructor after its first lookup so later decodes skip the search; two
     * threads racing may each look it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileDisplaySettingsContainerAdapter>? = null

    override fun fromJson(reader: JsonReader): ProfileDisplaySettingsContainerAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var units: SduiNodeDefinition? = null
        var autoplay: SduiNodeDefinition? = null
        var appExperience: SduiNodeDefinition? = null
        // All bits start set, and each branch for a parameter with a default clears bit n for the
        // nth parameter, so a bit still set tells the synthetic constructor to use that default;
        // units and autoplay never clear bits 7 and 8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name simply reassigns, so its last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property fails at once instead of
                    // falling back to the default.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                        "_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                        reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                        "_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                        "_impl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // A JSON null is accepted here and still clears the bit, so it counts as
                    // provided.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // No bit is cleared because units has no default; if it is absent,
                    // missingProperty is thrown after the loop.
                    units = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units",
                        "units", reader)
                }
                8 -> {
                    autoplay = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoplay",
                        "autoplay", reader)
                }
                9 -> {
                    appExperience = nullableSduiNodeDefinitionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffd80 is -1 with bits 0–6 and 9 cleared, meaning every defaulted parameter
        // appeared. For example, JSON lacking only "_id" leaves bit 1 set, so mask0 is 0xfffffd82,
        // and the reflective branch gives _id "unknown".
        if (mask0 == 0xfffffd80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProfileDisplaySettingsContainerAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                units = units ?: throw Util.missingProperty("units", "units", reader),
                autoplay = autoplay ?: throw Util.missingProperty("autoplay", "autoplay", reader),
                appExperience = appExperience
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ProfileDisplaySettingsContainerAdapter> =
                this.constructorRef ?: ProfileDisplaySettingsContainerAdapter::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImmutableMap::class.java,
                    ImmutableMap::class.java,
                    SduiNodeDefinition::class.java,
                    SduiNodeDefinition::class.java,
                    SduiNodeDefinition::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The lookup lists the ten property types, then the Int mask and the marker
                    // type, which is the shape of the defaults constructor, so adding a property
                    // means updating this list.
                    this.constructorRef = it
                }
            // Properties whose bit is still set are passed as null, and the constructor
            // substitutes their defaults.
            return localConstructor.newInstance(
                _type,
                _id,
                _name,
                _impl,
                _analyticsName,
                _analyticsEvents,
                _viewData,
                units ?: throw Util.missingProperty("units", "units", reader),
                autoplay ?: throw Util.missingProperty("autoplay", "autoplay", reader),
                appExperience,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: ProfileDisplaySettingsContainerAdapter?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written too; whether they appear as JSON null or are dropped depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, `value`._type)
        writer.name("_id")
        stringAdapter.toJson(writer, `value`._id)
        writer.name("_name")
        stringAdapter.toJson(writer, `value`._name)
        writer.name("_impl")
        stringAdapter.toJson(writer, `value`._impl)
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, `value`._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, `value`._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, `value`._viewData)
        writer.name("units")
        sduiNodeDefinitionAdapter.toJson(writer, `value`.units)
        writer.name("autoplay")
        sduiNodeDefinitionAdapter.toJson(writer, `value`.autoplay)
        writer.name("appExperience")
        nullableSduiNodeDefinitionAdapter.toJson(writer, `value`.appExperience)
        writer.endObject()
    }

    /**
     * 60 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ProfileDisplaySettingsContainerAdapter").append(')')
    }
}
