/*
 * Converts TravelTripNameEditorModalAdapter to and from a JSON object with twelve named fields,
 * using Moshi. Reading goes through fromJson, which walks the object once and records each field's
 * value and whether its key was present. If every key was present, it calls the constructor
 * directly. Otherwise it finds a constructor by reflection, caches it in constructorRef, and
 * passes a bitmask so that absent fields get their defaults. Writing goes the other way and always
 * emits all twelve names in a fixed order, using the same per-type adapters that reading uses.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

internal class TravelTripNameEditorModalAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TravelTripNameEditorModalAdapter>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson, from 0 for "_type" to 11 for "saveButtonText".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_type",
            "_id",
            "_name",
            "_impl",
            "_analyticsName",
            "_analyticsEvents",
            "_viewData",
            "_nativeViewDatas",
            "title",
            "fieldLabel",
            "floatingLabel",
            "saveButtonText",
        )

    /**
     * Used for the four fields that must not be null; fromJson throws when one of them reads as
     * JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * Shared by _analyticsName and the four text fields, all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The inner map's values are read as nullable Strings, which is wider than the constructor
     * parameter's declared type.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(), "_nativeViewDatas")

    @Volatile
    private var constructorRef: Constructor<TravelTripNameEditorModalAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TravelTripNameEditorModalAdapter)"

    override fun fromJson(reader: JsonReader): TravelTripNameEditorModalAdapter {
        // Each field has a value and a Set flag, because null alone can't tell an absent key from
        // an explicit JSON null on the nullable fields.
        var _typeValue: String? = null
        var _typeSet = false
        var _idValue: String? = null
        var _idSet = false
        var _nameValue: String? = null
        var _nameSet = false
        var _implValue: String? = null
        var _implSet = false
        var _analyticsNameValue: String? = null
        var _analyticsNameSet = false
        var _analyticsEventsValue: ImmutableMap<String, Boolean>? = null
        var _analyticsEventsSet = false
        var _viewDataValue: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _viewDataSet = false
        var _nativeViewDatasValue: ImmutableList<String>? = null
        var _nativeViewDatasSet = false
        var titleValue: String? = null
        var titleSet = false
        var fieldLabelValue: String? = null
        var fieldLabelSet = false
        var floatingLabelValue: String? = null
        var floatingLabelSet = false
        var saveButtonTextValue: String? = null
        var saveButtonTextSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and then its name and value are skipped so that extra JSON
            // content doesn't stop parsing.
            when (reader.selectName(options)) {
                // An explicit null for a required string fails at once with an error that names
                // the field and the reader's path.
                0 -> { _typeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader); _typeSet = true }
                1 -> { _idValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader); _idSet = true }
                2 -> { _nameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader); _nameSet = true }
                3 -> { _implValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader); _implSet = true }
                // For nullable fields, an explicit JSON null still counts as set, so it replaces
                // any default; only a missing key leaves the default in place.
                4 -> { _analyticsNameValue = nullableStringAdapter.fromJson(reader); _analyticsNameSet = true }
                5 -> { _analyticsEventsValue = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader); _analyticsEventsSet = true }
                6 -> { _viewDataValue = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader); _viewDataSet = true }
                7 -> { _nativeViewDatasValue = nullableImmutableListOfStringAdapter.fromJson(reader); _nativeViewDatasSet = true }
                8 -> { titleValue = nullableStringAdapter.fromJson(reader); titleSet = true }
                9 -> { fieldLabelValue = nullableStringAdapter.fromJson(reader); fieldLabelSet = true }
                10 -> { floatingLabelValue = nullableStringAdapter.fromJson(reader); floatingLabelSet = true }
                11 -> { saveButtonTextValue = nullableStringAdapter.fromJson(reader); saveButtonTextSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // endObject is called after the loop has used up every name, so the reader ends up just
        // past the closing brace.
        reader.endObject()

        // This fast path runs only when every key was present, and then the reflective constructor
        // is not needed. The !! on the required values can't fail here, because a null for any of
        // them already threw inside the loop.
        if (_typeSet && _idSet && _nameSet && _implSet && _analyticsNameSet && _analyticsEventsSet && _viewDataSet && _nativeViewDatasSet &&
            titleSet && fieldLabelSet && floatingLabelSet && saveButtonTextSet
        ) {
            // The _viewData cast only changes the static type. Generics are erased, so inner null
            // values are passed through unchecked.
            return TravelTripNameEditorModalAdapter(
                _type = _typeValue!!,
                _id = _idValue!!,
                _name = _nameValue!!,
                _impl = _implValue!!,
                _analyticsName = _analyticsNameValue,
                _analyticsEvents = _analyticsEventsValue,
                _viewData = (_viewDataValue as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatasValue,
                title = titleValue,
                fieldLabel = fieldLabelValue,
                floatingLabel = floatingLabelValue,
                saveButtonText = saveButtonTextValue,
            )
        }

        // This constructor takes the twelve fields in declaration order, then an Int mask and a
        // marker argument; this is Kotlin's default-arguments constructor.
        val constructor = constructorRef ?: TravelTripNameEditorModalAdapter::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Bit n is set when the field at position n in options was missing. For example, JSON
        // without "title" and "fieldLabel" gives 0x100 or 0x200, which is 0x300.
        var mask0 = 0
        if (!_typeSet) mask0 = mask0 or 0x1
        if (!_idSet) mask0 = mask0 or 0x2
        if (!_nameSet) mask0 = mask0 or 0x4
        if (!_implSet) mask0 = mask0 or 0x8
        if (!_analyticsNameSet) mask0 = mask0 or 0x10
        if (!_analyticsEventsSet) mask0 = mask0 or 0x20
        if (!_viewDataSet) mask0 = mask0 or 0x40
        if (!_nativeViewDatasSet) mask0 = mask0 or 0x80
        if (!titleSet) mask0 = mask0 or 0x100
        if (!fieldLabelSet) mask0 = mask0 or 0x200
        if (!floatingLabelSet) mask0 = mask0 or 0x400
        if (!saveButtonTextSet) mask0 = mask0 or 0x800

        // For each masked parameter, the constructor ignores the null passed here and uses that
        // parameter's default. The final null fills the marker slot.
        return constructor.newInstance(
            _typeValue,
            _idValue,
            _nameValue,
            _implValue,
            _analyticsNameValue,
            _analyticsEventsValue,
            _viewDataValue,
            _nativeViewDatasValue,
            titleValue,
            fieldLabelValue,
            floatingLabelValue,
            saveButtonTextValue,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: TravelTripNameEditorModalAdapter?) {
        // Only non-null values can be written; a nullable property has to use this adapter wrapped
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_type"); stringAdapter.toJson(writer, value._type)
        writer.name("_id"); stringAdapter.toJson(writer, value._id)
        writer.name("_name"); stringAdapter.toJson(writer, value._name)
        writer.name("_impl"); stringAdapter.toJson(writer, value._impl)
        // Null nullable fields are handed to the writer as null. Whether the writer emits JSON
        // null or drops the name as well depends on its serializeNulls setting.
        writer.name("_analyticsName"); nullableStringAdapter.toJson(writer, value._analyticsName)
        writer.name("_analyticsEvents"); nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value._analyticsEvents)
        // This writes with the same nullable-inner-value adapter as reading, so a map read by
        // fromJson serializes back the same way.
        writer.name("_viewData"); nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value._viewData)
        writer.name("_nativeViewDatas"); nullableImmutableListOfStringAdapter.toJson(writer, value._nativeViewDatas)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("fieldLabel"); nullableStringAdapter.toJson(writer, value.fieldLabel)
        writer.name("floatingLabel"); nullableStringAdapter.toJson(writer, value.floatingLabel)
        writer.name("saveButtonText"); nullableStringAdapter.toJson(writer, value.saveButtonText)
        writer.endObject()
    }
}
