/*
 * Reads and writes ModuleListAdapter as a JSON object with Moshi. The constructor resolves one
 * delegate adapter per value type from the given Moshi. fromJson streams the object's names
 * through a fixed options table into local variables and records which defaulted properties
 * appeared in a bit mask. It then builds the instance either directly or through a cached
 * reflective constructor that fills in the defaults. toJson writes every property back under the
 * same names, in declaration order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName", 
    "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ArrayInDataClass", 
    "UNUSED_ANONYMOUS_PARAMETER")
public class ModuleListAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleListAdapter>() {
    /**
     * The order of these names fixes the index selectName returns, so each when branch in fromJson
     * and each mask bit depends on it; inserting a name shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "modules", "lotameSegmentId",
        "modulesHorizontalPadding", "paddingBtwComponents", "firstItemTopPadding",
        "backgroundColor")

    /**
     * Non-null String adapter, used for the four properties for which a JSON null is rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    /**
     * Shared by _analyticsName, lotameSegmentId and backgroundColor; a JSON null yields a Kotlin
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "_analyticsName")

    /**
     * The boxed Boolean type is used because a generic type argument cannot be a primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
            Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                String::class.java)), emptySet(), "_viewData")

    /**
     * Decoding each element is left to whatever adapter Moshi resolves for SduiNodeDefinition.
     */
    private val listOfSduiNodeDefinitionAdapter: JsonAdapter<List<SduiNodeDefinition>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SduiNodeDefinition::class.java),
            emptySet(), "modules")

    /**
     * The boxed Integer type lets a JSON null map to null; the three Int? properties share this
     * adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "modulesHorizontalPadding")

    @Volatile
    private var constructorRef: Constructor<ModuleListAdapter>? = null

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ModuleListAdapter").append(')')
        }
    }

    /**
     * Unknown names are skipped, and a repeated name overwrites the earlier value. An explicit
     * null for a non-null property throws at once, while an absent one falls back to its default
     * or, for modules, fails after the object closes.
     */
    override fun fromJson(reader: JsonReader): ModuleListAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var modules: List<SduiNodeDefinition>? = null
        var lotameSegmentId: String? = null
        var modulesHorizontalPadding: Int? = null
        var paddingBtwComponents: Int? = null
        var firstItemTopPadding: Int? = null
        var backgroundColor: String? = null
        // Bit i stays set while the i-th defaulted property (indices 0 to 6) is still absent;
        // starting from -1 means every default applies until its key is read.
        var `mask$0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
                            reader)
                    // The bit is cleared only after a non-null value is stored, which the casts on
                    // the direct construction path rely on.
                    `mask$0` = `mask$0` and 0x00000001.inv()
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
                            reader)
                    `mask$0` = `mask$0` and 0x00000002.inv()
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                        "_name", reader)
                    `mask$0` = `mask$0` and 0x00000004.inv()
                }
                3 -> {
                    _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                        "_impl", reader)
                    `mask$0` = `mask$0` and 0x00000008.inv()
                }
                4 -> {
                    // An explicit JSON null still counts as present and clears bit 4.
                    _analyticsName = nullableStringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 0x00000010.inv()
                }
                5 -> {
                    _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 0x00000020.inv()
                }
                6 -> {
                    _viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 0x00000040.inv()
                }
                7 -> {
                    // There is no mask bit here, because modules has no default; its presence is
                    // checked only at construction.
                    modules = listOfSduiNodeDefinitionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("modules", "modules", reader)
                }
                8 -> {
                    // This and the four properties after it have no default, so an absent key just
                    // leaves them null and needs no bit.
                    lotameSegmentId = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    modulesHorizontalPadding = nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    paddingBtwComponents = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    firstItemTopPadding = nullableIntAdapter.fromJson(reader)
                }
                12 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // This value means all seven low bits were cleared, so every defaulted key was read and
        // the plain constructor can be used. For example, a payload lacking only _id leaves the
        // mask at 0xffffff82 with bit 1 set, which takes the reflective path, where _id becomes
        // "unknown".
        if (`mask$0` == 0xffffff80.toInt()) {
            return ModuleListAdapter(_type = _type as String, _id = _id as String, _name = _name as String, _impl =
            _impl as String, _analyticsName = _analyticsName, _analyticsEvents = _analyticsEvents,
                _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?), modules = modules ?: throw Util.missingProperty("modules",
                    "modules", reader), lotameSegmentId = lotameSegmentId,
                modulesHorizontalPadding = modulesHorizontalPadding, paddingBtwComponents =
                paddingBtwComponents, firstItemTopPadding = firstItemTopPadding, backgroundColor =
                backgroundColor)
        }
        // The parameter list mirrors the thirteen properties, followed by an Integer.TYPE mask and
        // the marker type; Kotlin's default-argument constructor applies the default for every set
        // bit.
        val localConstructor: Constructor<ModuleListAdapter> = constructorRef ?:
                ModuleListAdapter::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java,
                        ImmutableMap::class.java, ImmutableMap::class.java, List::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
                }
        // The trailing null fills the marker parameter; a missing modules key throws before the
        // call is made.
        return localConstructor.newInstance(_type, _id, _name, _impl, _analyticsName,
            _analyticsEvents, _viewData, modules ?: throw Util.missingProperty("modules", "modules",
                reader), lotameSegmentId, modulesHorizontalPadding, paddingBtwComponents,
            firstItemTopPadding, backgroundColor, `mask$0`, null)
    }

    /**
     * Writes all thirteen names in declaration order. Null-valued properties are still handed to
     * the nullable adapters, and whether they appear in the output depends on the writer's null
     * handling.
     */
    override fun toJson(writer: JsonWriter, value_: ModuleListAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("modules")
        // Each module is written by the SduiNodeDefinition adapter, so its output shape is decided
        // there.
        listOfSduiNodeDefinitionAdapter.toJson(writer, value_.modules)
        writer.name("lotameSegmentId")
        nullableStringAdapter.toJson(writer, value_.lotameSegmentId)
        writer.name("modulesHorizontalPadding")
        nullableIntAdapter.toJson(writer, value_.modulesHorizontalPadding)
        writer.name("paddingBtwComponents")
        nullableIntAdapter.toJson(writer, value_.paddingBtwComponents)
        writer.name("firstItemTopPadding")
        nullableIntAdapter.toJson(writer, value_.firstItemTopPadding)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }
}
