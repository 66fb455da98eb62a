/*
 * Converts DynamicListWithViewDataModuleAdapter to and from JSON objects with Moshi, using one
 * child adapter per property type. fromJson reads each recognised key into a local variable and
 * records which of the first eight properties appeared in a bit mask. When all eight are present
 * it calls the primary constructor directly. Otherwise it calls a reflectively looked-up defaults
 * constructor, which is cached for later calls. toJson writes all fourteen properties in a fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclist.DynamicListContentType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

class DynamicListWithViewDataModuleAdapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DynamicListWithViewDataModuleAdapter>() {
    /**
     * The index of each name here is the value selectName returns, so the order must match the
     * branches of the when in fromJson; reordering or inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
        "_nativeViewDatas", "title", "contentType", "emptyState", "onListItemTap",
        "onListItemAlternativeTap", "onExplainerTap")

    /**
     * Shared by _type, _id, _name, _impl and title; each caller turns a null result into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String,
            Boolean>?> = moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * Inner map values are read as nullable strings; fromJson later casts the map to the non-null
     * value type the model declares.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
            emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(), "_nativeViewDatas")

    private val dynamicListContentTypeAdapter: JsonAdapter<DynamicListContentType> =
            moshi.adapter(DynamicListContentType::class.java, emptySet(), "contentType")

    private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
            moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "emptyState")

    /**
     * One adapter serves all three action-list properties: onListItemTap, onListItemAlternativeTap
     * and onExplainerTap.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "onListItemTap")

    /**
     * Filled on the first fromJson call that lacks one of the first eight properties. Volatile
     * makes a stored constructor visible to other threads; two threads racing would at worst both
     * perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DynamicListWithViewDataModuleAdapter>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("DynamicListWithViewDataModuleAdapter").append(')')
    }

    /**
     * Explicit JSON null for _type, _id, _name, _impl, title, contentType or emptyState throws
     * unexpectedNull at once. Missing title, contentType or emptyState throws missingProperty
     * after the object is read.
     */
    override fun fromJson(reader: JsonReader): DynamicListWithViewDataModuleAdapter {
        var _type1: String? = null
        var _id1: String? = null
        var _name1: String? = null
        var _impl1: String? = null
        var _analyticsName1: String? = null
        var _analyticsEvents1: ImmutableMap<String, Boolean>? = null
        var _viewData1: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas1: ImmutableList<String>? = null
        var title1: String? = null
        var contentType1: DynamicListContentType? = null
        var emptyState1: SduiNodeDefinition? = null
        var onListItemTap1: ImmutableList<Action>? = null
        var onListItemAlternativeTap1: ImmutableList<Action>? = null
        var onExplainerTap1: ImmutableList<Action>? = null
        // All bits start set; bits 0 to 7 are cleared as the first eight properties are read, so a
        // bit still set marks a property the constructor should default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _type1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_type",
                            "_type", reader)
                    // Clearing happens even for the nullable properties below, so a present JSON
                    // null counts as supplied and is not replaced by a default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    _id1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_id", "_id",
                            reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    _name1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_name",
                            "_name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    _impl1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("_impl",
                            "_impl", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    _analyticsName1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    _analyticsEvents1 =
                            nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    _viewData1 =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    _nativeViewDatas1 = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                // title, contentType and emptyState have no mask bit because they are required and
                // have no default to fall back on.
                8 -> {
                    title1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                            "title", reader)
                }
                9 -> {
                    contentType1 = dynamicListContentTypeAdapter.fromJson(reader) ?: throw unexpectedNull("contentType", "contentType",
                            reader)
                }
                10 -> {
                    emptyState1 = sduiNodeDefinitionAdapter.fromJson(reader) ?: throw unexpectedNull("emptyState", "emptyState", reader)
                }
                // A JSON null here is kept as null rather than rejected, as for the other two
                // action lists.
                11 -> {
                    onListItemTap1 =
                            nullableImmutableListOfActionAdapter.fromJson(reader)
                }
                12 -> {
                    onListItemAlternativeTap1 =
                            nullableImmutableListOfActionAdapter.fromJson(reader)
                }
                13 -> {
                    onExplainerTap1 =
                            nullableImmutableListOfActionAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and its whole
                    // value are skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run before the mask check so that missingProperty errors are reported only after
        // the full object has been consumed.
        reader.endObject()
        // 0xffffff00 means exactly bits 0 to 7 were cleared, i.e. every defaultable property
        // appeared. For example, if only _analyticsName is absent, bit 4 (16) stays set, mask0 is
        // 0xffffff10 and the else branch runs.
        if (mask0 == 0xffffff00.toInt()) {
            return DynamicListWithViewDataModuleAdapter(
                _type = _type1!!,
                _id = _id1!!,
                _name = _name1!!,
                _impl = _impl1!!,
                _analyticsName = _analyticsName1,
                _analyticsEvents = _analyticsEvents1,
                _viewData = (_viewData1 as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas1,
                title = title1 ?: throw missingProperty("title", "title", reader),
                contentType = contentType1 ?: throw missingProperty("contentType", "contentType", reader),
                emptyState = emptyState1 ?: throw missingProperty("emptyState", "emptyState", reader),
                onListItemTap = onListItemTap1,
                onListItemAlternativeTap = onListItemAlternativeTap1,
                onExplainerTap = onExplainerTap1
            )
        } else {
            // The looked-up constructor takes the fourteen property types, then an int mask and
            // the default-constructor marker type. Every bit left set in the mask makes it
            // substitute the declared default for that parameter, so the null locals passed for
            // absent properties are not used.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DynamicListWithViewDataModuleAdapter> =
                this.constructorRef ?:
                    DynamicListWithViewDataModuleAdapter::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                    ImmutableList::class.java, String::class.java, DynamicListContentType::class.java,
                    SduiNodeDefinition::class.java, ImmutableList::class.java,
                    ImmutableList::class.java, ImmutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. Values such as _type1 may be null here
            // only when their mask bit is still set.
            return localConstructor.newInstance(
                _type1,
                _id1,
                _name1,
                _impl1,
                _analyticsName1,
                _analyticsEvents1,
                _viewData1,
                _nativeViewDatas1,
                title1 ?: throw missingProperty("title", "title", reader),
                contentType1 ?: throw missingProperty("contentType", "contentType", reader),
                emptyState1 ?: throw missingProperty("emptyState", "emptyState", reader),
                onListItemTap1,
                onListItemAlternativeTap1,
                onExplainerTap1,
                mask0,
                null
            )
        }
    }

    /**
     * A null model is rejected outright. Callers that need null support wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DynamicListWithViewDataModuleAdapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Whether null properties such as
        // _analyticsName appear in the output depends on the writer's serializeNulls setting.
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
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("contentType")
        dynamicListContentTypeAdapter.toJson(writer, value_.contentType)
        writer.name("emptyState")
        sduiNodeDefinitionAdapter.toJson(writer, value_.emptyState)
        writer.name("onListItemTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onListItemTap)
        writer.name("onListItemAlternativeTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onListItemAlternativeTap)
        writer.name("onExplainerTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onExplainerTap)
        writer.endObject()
    }
}
