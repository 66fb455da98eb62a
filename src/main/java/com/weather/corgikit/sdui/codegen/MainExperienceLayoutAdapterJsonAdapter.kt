/*
 * Converts MainExperienceLayoutAdapter to and from a JSON object through Moshi, handing each
 * property to a child adapter that is fetched once from the Moshi instance. fromJson matches keys
 * against a fixed options table and records in a bit mask which of the seven defaultable
 * properties appeared. If all seven appeared it calls the primary constructor directly; otherwise
 * it calls the reflected default-argument constructor so the missing ones take their declared
 * defaults. toJson always writes all twelve keys in a fixed order. The only state kept between
 * calls is the cached constructor.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.SubTabBarTab
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class MainExperienceLayoutAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainExperienceLayoutAdapter>() {
    /**
     * Key order sets the index selectName returns, so it must match the when branches in fromJson;
     * inserting or reordering a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
            "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "navBar", "header",
            "subtabs", "initiallySelectedSubtab", "lotameSegmentId")

    /**
     * Shared by the four required string keys; the last argument is the field name Moshi reports
     * if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "_type")

    /**
     * Also reused for lotameSegmentId, where a JSON null gives null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(),
            "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
            moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "navBar")

    private val immutableListOfSubTabBarTabAdapter: JsonAdapter<ImmutableList<SubTabBarTab>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
                    SubTabBarTab::class.java), emptySet(), "subtabs")

    /**
     * Boxed Int, so null can stand for an absent key or a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "initiallySelectedSubtab")

    @Volatile
    private var constructorRef: Constructor<MainExperienceLayoutAdapter>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MainExperienceLayoutAdapter").append(')')
    }

    override fun fromJson(reader: JsonReader): MainExperienceLayoutAdapter {
        // A required key that arrives as JSON null throws at once, so a null left after the loop
        // means the key never appeared.
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var navBar: SduiNodeDefinition? = null
        var header_: SduiNodeDefinition? = null
        var subtabs: ImmutableList<SubTabBarTab>? = null
        var initiallySelectedSubtab: Int? = null
        var lotameSegmentId: String? = null
        // Bits 0 through 6 track _type through _viewData; starting at -1 means every bit is set,
        // so every property counts as absent until it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    // Clears bit 0; each later branch clears the next bit, up to bit 6 for
                    // _viewData.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null still counts as present: the bit is cleared, so null is passed
                    // rather than the declared default.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents =
                        nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                // The last five keys leave the mask alone; navBar, header and subtabs are checked
                // for absence after the loop, and the two nullable ones stay null when absent.
                7 -> navBar = sduiNodeDefinitionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("navBar", "navBar", reader)
                8 -> header_ = sduiNodeDefinitionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("header_", "header", reader)
                9 -> subtabs = immutableListOfSubTabBarTabAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subtabs", "subtabs", reader)
                10 -> initiallySelectedSubtab = nullableIntAdapter.fromJson(reader)
                11 -> lotameSegmentId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly bits 0 to 6 cleared, so this holds only when all seven
        // defaultable keys appeared. For example, with only _type and _id seen, mask0 is
        // 0xfffffffc and the reflective path below runs.
        if (mask0 == 0xffffff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MainExperienceLayoutAdapter(
                _type = _type as String,
                _id = _id as String,
                _name = _name as String,
                _impl = _impl as String,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                navBar = navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
                header = header_ ?: throw Util.missingProperty("header_", "header", reader),
                subtabs = subtabs ?: throw Util.missingProperty("subtabs", "subtabs", reader),
                initiallySelectedSubtab = initiallySelectedSubtab,
                lotameSegmentId = lotameSegmentId
            )
        }
        @Suppress("UNCHECKED_CAST") var localConstructor: Constructor<MainExperienceLayoutAdapter>?
                = constructorRef
        if (localConstructor == null) {
            // Twelve property types, then the int mask and the marker parameter Kotlin adds to
            // default-argument constructors; any change to the class's parameters must be mirrored
            // here.
            localConstructor = MainExperienceLayoutAdapter::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    SduiNodeDefinition::class.java, SduiNodeDefinition::class.java,
                    ImmutableList::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Bits still set in mask0 make the constructor use the declared defaults in those
        // positions and ignore the null passed there. In the example above, bits 2 to 6 remain
        // set, so _name through _viewData get their defaults.
        return localConstructor!!.newInstance(
            /* _type = */_type,
            /* _id = */_id,
            /* _name = */_name,
            /* _impl = */_impl,
            /* _analyticsName = */_analyticsName,
            /* _analyticsEvents = */_analyticsEvents,
            /* _viewData = */_viewData,
            /* navBar = */navBar ?: throw Util.missingProperty("navBar", "navBar", reader),
            /* header = */header_ ?: throw Util.missingProperty("header_", "header", reader),
            /* subtabs = */subtabs ?: throw Util.missingProperty("subtabs", "subtabs", reader),
            /* initiallySelectedSubtab = */initiallySelectedSubtab,
            /* lotameSegmentId = */lotameSegmentId,
            /* mask0 = */mask0,
            /* mask1 = */null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainExperienceLayoutAdapter?) {
        // Wrapping the adapter with nullSafe writes null values as JSON null instead of reaching
        // this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the options order; whether null-valued keys appear in the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)
        writer.name("_name")
        stringAdapter.toJson(writer, value_._name)
        writer.name("_impl")
        stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName")
        nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents")
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
                value_._viewData)
        writer.name("navBar")
        sduiNodeDefinitionAdapter.toJson(writer, value_.navBar)
        writer.name("header")
        sduiNodeDefinitionAdapter.toJson(writer, value_.header)
        writer.name("subtabs")
        immutableListOfSubTabBarTabAdapter.toJson(writer, value_.subtabs)
        writer.name("initiallySelectedSubtab")
        nullableIntAdapter.toJson(writer, value_.initiallySelectedSubtab)
        writer.name("lotameSegmentId")
        nullableStringAdapter.toJson(writer, value_.lotameSegmentId)
        writer.endObject()
    }
}
