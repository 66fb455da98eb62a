/*
 * Converts JSON objects into EditPlaceModalAdapter instances and back, using Moshi. The options
 * table maps each JSON name to an index, and each index picks a typed delegate adapter obtained
 * from the Moshi instance when this adapter is built. While reading, a bitmask records which of
 * the eight leading constructor parameters appeared. That bitmask decides whether fromJson calls
 * the constructor directly or calls the Kotlin default-argument constructor by reflection, which
 * is looked up once and cached in constructorRef. toJson writes all fifteen properties in the same
 * fixed order as the options table.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Holds no per-call state apart from the cached constructor, so one instance can serve repeated
 * reads and writes.
 */
public class EditPlaceModalAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditPlaceModalAdapter>() {
    /**
     * The position of each name here is the index that selectName returns, and the branches in
     * fromJson depend on these positions. Reordering or inserting a name without renumbering those
     * branches would send values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type",
            "_id",
            "_name",
            "_impl",
            "_analyticsName",
            "_analyticsEvents",
            "_viewData",
            "_nativeViewDatas",
            "title",
            "saveButtonText",
            "cancelButtonText",
            "placeNameTextFieldHeader",
            "cityTextFieldHeader",
            "textFieldClearImageName",
            "overlay")

    /**
     * Shared by every non-null string property; fromJson turns a null result from it into an error
     * for that property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType requests boxed Boolean, because map values are objects and
     * cannot be the primitive type.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
            Boolean>?> = moshi.adapter<ImmutableMap<String, Boolean>?>(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Reads inner maps whose values may be null. The cast to non-null inner values during
     * construction only changes the static type, because generic arguments are erased at runtime.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter<ImmutableMap<String, ImmutableMap<String, String?>>?>(Types.newParameterizedType(
            ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
            moshi.adapter<ImmutableList<String>?>(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(), "_nativeViewDatas")

    private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
            moshi.adapter<SduiNodeDefinition?>(SduiNodeDefinition::class.java, emptySet(), "overlay")

    /**
     * Starts empty and is filled on the first read that needs the default-argument constructor. If
     * two threads race, each stores an equivalent Constructor, so whichever one is kept works.
     */
    @Volatile
    private var constructorRef: Constructor<EditPlaceModalAdapter>? = null

    /**
     * Collects every property into a local variable first and builds the object only after
     * endObject, so JSON names may appear in any order.
     */
    public override fun fromJson(reader: JsonReader): EditPlaceModalAdapter {
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var title: String? = null
        var saveButtonText: String? = null
        var cancelButtonText: String? = null
        var placeNameTextFieldHeader: String? = null
        var cityTextFieldHeader: String? = null
        var textFieldClearImageName: String? = null
        var overlay: SduiNodeDefinition? = null
        // Starts with all bits set. Bits 0x01 through 0x80 are cleared as the eight leading
        // properties are read. For example, if every property except _analyticsName is read, mask0
        // ends as 0xFFFFFF10 instead of 0xFFFFFF00, and the reflective path runs.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the name in options, or -1 for a name not listed there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for this non-null property throws through
                    // unexpectedNull instead of falling back to a default.
                    _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type",
                            "_type", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    _id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id",
                            "_id", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    _name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    _impl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // An explicit null still clears the bit, so the constructor receives null
                    // instead of this parameter's default value.
                    _analyticsName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    _analyticsEvents = this.nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    _viewData =
                            this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    _nativeViewDatas = this.nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                // Properties 8 to 13 have no mask bit. If one is absent, its variable stays null
                // and missingProperty throws while the constructor arguments are being built.
                8 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                9 -> {
                    saveButtonText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "saveButtonText", "saveButtonText", reader)
                }
                10 -> {
                    cancelButtonText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cancelButtonText", "cancelButtonText", reader)
                }
                11 -> {
                    placeNameTextFieldHeader = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "placeNameTextFieldHeader", "placeNameTextFieldHeader", reader)
                }
                12 -> {
                    cityTextFieldHeader = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cityTextFieldHeader", "cityTextFieldHeader", reader)
                }
                13 -> {
                    textFieldClearImageName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "textFieldClearImageName", "textFieldClearImageName", reader)
                }
                14 -> {
                    // Overlay has no mask bit. When the name is absent, null is passed to the
                    // constructor on both paths.
                    overlay = this.nullableSduiNodeDefinitionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Equals 0xFFFFFF00 only when all eight leading properties were present, possibly as null.
        // In that case no default is needed, and the plain constructor avoids reflection.
        if (mask0 == 0xFFFFFF00.toInt()) {
            // The !! operators cannot fail here. Each of those four bits is cleared only after its
            // variable has received a non-null value.
            return EditPlaceModalAdapter(
                    _type = _type!!,
                    _id = _id!!,
                    _name = _name!!,
                    _impl = _impl!!,
                    _analyticsName = _analyticsName,
                    _analyticsEvents = _analyticsEvents,
                    _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                    _nativeViewDatas = _nativeViewDatas,
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    saveButtonText = saveButtonText ?: throw Util.missingProperty("saveButtonText",
                            "saveButtonText", reader),
                    cancelButtonText = cancelButtonText ?: throw Util.missingProperty("cancelButtonText",
                            "cancelButtonText", reader),
                    placeNameTextFieldHeader = placeNameTextFieldHeader ?: throw Util.missingProperty("placeNameTextFieldHeader",
                            "placeNameTextFieldHeader", reader),
                    cityTextFieldHeader = cityTextFieldHeader ?: throw Util.missingProperty("cityTextFieldHeader",
                            "cityTextFieldHeader", reader),
                    textFieldClearImageName = textFieldClearImageName ?: throw Util.missingProperty("textFieldClearImageName",
                            "textFieldClearImageName", reader),
                    overlay = overlay,
            )
        } else {
            // Reflection required because some parameters with default values are missing.
            val localConstructor: Constructor<EditPlaceModalAdapter>? = this.constructorRef
                    ?: EditPlaceModalAdapter::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, SduiNodeDefinition::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Cached so that later reads with missing defaults skip the getDeclaredConstructor
                // lookup.
                this.constructorRef = it
            }
            // The synthetic constructor takes the 15 values, then mask0, then a marker. Each set
            // bit in mask0 makes it ignore the passed value and compute that parameter's default,
            // so the nulls in those slots are never used. The required properties are still
            // checked as the arguments are built. Any exception thrown inside the constructor
            // reaches the caller wrapped in InvocationTargetException.
            return localConstructor!!.newInstance(
                    _type,
                    _id,
                    _name,
                    _impl,
                    _analyticsName,
                    _analyticsEvents,
                    _viewData,
                    _nativeViewDatas,
                    title ?: throw Util.missingProperty("title", "title", reader),
                    saveButtonText ?: throw Util.missingProperty("saveButtonText",
                            "saveButtonText", reader),
                    cancelButtonText ?: throw Util.missingProperty("cancelButtonText",
                            "cancelButtonText", reader),
                    placeNameTextFieldHeader ?: throw Util.missingProperty("placeNameTextFieldHeader",
                            "placeNameTextFieldHeader", reader),
                    cityTextFieldHeader ?: throw Util.missingProperty("cityTextFieldHeader",
                            "cityTextFieldHeader", reader),
                    textFieldClearImageName ?: throw Util.missingProperty("textFieldClearImageName",
                            "textFieldClearImageName", reader),
                    overlay,
                    mask0,
                    null // DefaultConstructorMarker
            )
        }
    }

    /**
     * Rejects a null value outright, and wrapping with nullSafe() lets the caller handle null
     * instead. Every property is written under a name that matches the options table. Whether null
     * properties appear in the output depends on the writer's serializeNulls setting, because a
     * Moshi JsonWriter drops a name whose value is null unless that setting is on.
     */
    public override fun toJson(writer: JsonWriter, `value`: EditPlaceModalAdapter?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        this.stringAdapter.toJson(writer, `value`._type)
        writer.name("_id")
        this.stringAdapter.toJson(writer, `value`._id)
        writer.name("_name")
        this.stringAdapter.toJson(writer, `value`._name)
        writer.name("_impl")
        this.stringAdapter.toJson(writer, `value`._impl)
        writer.name("_analyticsName")
        this.nullableStringAdapter.toJson(writer, `value`._analyticsName)
        writer.name("_analyticsEvents")
        this.nullableImmutableMapOfStringBooleanAdapter.toJson(writer, `value`._analyticsEvents)
        writer.name("_viewData")
        this.nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, `value`._viewData)
        writer.name("_nativeViewDatas")
        this.nullableImmutableListOfStringAdapter.toJson(writer, `value`._nativeViewDatas)
        writer.name("title")
        this.stringAdapter.toJson(writer, `value`.title)
        writer.name("saveButtonText")
        this.stringAdapter.toJson(writer, `value`.saveButtonText)
        writer.name("cancelButtonText")
        this.stringAdapter.toJson(writer, `value`.cancelButtonText)
        writer.name("placeNameTextFieldHeader")
        this.stringAdapter.toJson(writer, `value`.placeNameTextFieldHeader)
        writer.name("cityTextFieldHeader")
        this.stringAdapter.toJson(writer, `value`.cityTextFieldHeader)
        writer.name("textFieldClearImageName")
        this.stringAdapter.toJson(writer, `value`.textFieldClearImageName)
        writer.name("overlay")
        this.nullableSduiNodeDefinitionAdapter.toJson(writer, `value`.overlay)
        writer.endObject()
    }

    /**
     * Gives a fixed label for debugging. The capacity of 42 is only an initial buffer size, and
     * buildString grows past it if needed.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("EditPlaceModalAdapter").append(')')
    }
}
