/*
 * Converts TravelNameInputModuleAdapter objects to and from JSON objects whose keys are listed in
 * options. The constructor gets one adapter for each field type from the Moshi instance, and
 * fields of the same type share one adapter. fromJson matches each key to an index and hands the
 * value to that field's adapter. It tracks in an int bit mask which of the first eight fields were
 * read, then builds the result either directly or through a cached reflective constructor. toJson
 * writes all sixteen keys back in the same order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Holds no per-call state apart from the lazily cached constructor, so one instance can be reused
 * across calls.
 */
public class TravelNameInputModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TravelNameInputModuleAdapter>() {
    /**
     * The position of each key here is the index that selectName returns, so the branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name",
        "_impl", "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title",
        "inputHint", "inputIcon", "inputLabel", "leftButton", "rightButton", "onLeftButtonTap",
        "onRightButtonTap")

    /**
     * Used for the non-null string fields (_type, _id, _name, _impl, title, leftButton and
     * rightButton); fromJson rejects a null from it. The trailing name only labels the adapter
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    /**
     * Shared by the optional string fields, so an explicit JSON null is accepted for
     * _analyticsName, inputHint, inputIcon and inputLabel.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType requests boxed Booleans, because map values cannot be
     * primitives.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The inner map is looked up with plain String values, which matches the ImmutableMap<String,
     * String?> element type declared here.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types
            .newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
        emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?>
            = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
        emptySet(), "_nativeViewDatas")

    /**
     * One adapter serves both onLeftButtonTap and onRightButtonTap, since both are nullable lists
     * of Action.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?>
            = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Action::class.java), emptySet(),
        "onLeftButtonTap")

    @Volatile
    private var constructorRef: Constructor<TravelNameInputModuleAdapter>? = null


    /**
     * Produces the fixed text GeneratedJsonAdapter(TravelNameInputModuleAdapter); the 50 is only
     * the builder's starting capacity.
     */
    override public fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("TravelNameInputModuleAdapter").append(')')
}



        /**
         * Reads one JSON object and throws if a required field is missing or null. Unknown keys
         * are skipped, and a repeated key keeps its last value.
         */
        public override fun fromJson(reader: JsonReader): TravelNameInputModuleAdapter {
        // Bit set for every defaulted parameter that was not read from the JSON
        var impl: Int = -1

        // Each local stays null until its key is read, which lets the checks after the loop tell a
        // missing key apart from a present one.
        var mutable_type: String? = null
        var mutable_id: String? = null
        var mutable_name: String? = null
        var mutable_impl: String? = null
        var mutable_analyticsName: String? = null
        var mutable_analyticsEvents: ImmutableMap<String, Boolean>? = null
        var mutable_viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var mutable_nativeViewDatas: ImmutableList<String>? = null
        var mutableTitle: String? = null
        var mutableInputHint: String? = null
        var mutableInputIcon: String? = null
        var mutableInputLabel: String? = null
        var mutableLeftButton: String? = null
        var mutableRightButton: String? = null
        var mutableOnLeftButtonTap: ImmutableList<Action>? = null
        var mutableOnRightButtonTap: ImmutableList<Action>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the index of the matching key in options, or -1 for any key not
            // listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed so the reader moves to the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mutable_type = stringAdapter.fromJson(reader)
                    if (mutable_type == null) {
                        // A JSON null for a required string fails at once, with both the property
                        // name and the JSON name in the message.
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }

                    // Clears bit 0 to record that _type was read; _id, _name and so on clear bits
                    // 1 to 7 in the same way.
                    impl = impl and 0xfffffffe.toInt()
                }
                1 -> {
                    mutable_id = stringAdapter.fromJson(reader)
                    if (mutable_id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }

                    impl = impl and 0xfffffffd.toInt()
                }
                2 -> {
                    mutable_name = stringAdapter.fromJson(reader)
                    if (mutable_name == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }

                    impl = impl and 0xfffffffb.toInt()
                }
                3 -> {
                    mutable_impl = stringAdapter.fromJson(reader)
                    if (mutable_impl == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }

                    impl = impl and 0xfffffff7.toInt()
                }
                4 -> {
                    mutable_analyticsName = nullableStringAdapter.fromJson(reader)

                    // The bit is cleared even when the value read is null, because an explicit
                    // null still counts as supplied and suppresses the default.
                    impl = impl and 0xffffffef.toInt()
                }
                5 -> {
                    mutable_analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)

                    impl = impl and 0xffffffdf.toInt()
                }
                6 -> {
                    mutable_viewData =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)

                    impl = impl and 0xffffffbf.toInt()
                }
                7 -> {
                    mutable_nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)

                    impl = impl and 0xffffff7f.toInt()
                }
                8 -> {
                    // From title onward no bit is cleared, so bits 8 to 31 of the mask always stay
                    // set.
                    mutableTitle = stringAdapter.fromJson(reader)
                    if (mutableTitle == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }

                }
                9 -> {
                    // Optional fields with no entry in the mask: absent and null both leave the
                    // local as null.
                    mutableInputHint = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    mutableInputIcon = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    mutableInputLabel = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    mutableLeftButton = stringAdapter.fromJson(reader)
                    if (mutableLeftButton == null) {
                        throw Util.unexpectedNull("leftButton", "leftButton", reader)
                    }
                }
                13 -> {
                    mutableRightButton = stringAdapter.fromJson(reader)
                    if (mutableRightButton == null) {
                        throw Util.unexpectedNull("rightButton", "rightButton", reader)
                    }
                }
                14 -> {
                    mutableOnLeftButtonTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                }
                15 -> {
                    mutableOnRightButtonTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                }
            }
        }
        // Must follow the loop so the reader is positioned after the closing brace before the
        // result is built.
        reader.endObject()
        // The mask equals 0xffffff00 only when all eight low bits were cleared. For example, JSON
        // with only _type and _id yields 0xfffffffc, so the reflective branch is taken.
        if (impl == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TravelNameInputModuleAdapter(
                _type = mutable_type as String,
                _id = mutable_id as String,
                _name = mutable_name as String,
                _impl = mutable_impl as String,
                _analyticsName = mutable_analyticsName,
                _analyticsEvents = mutable_analyticsEvents,
                _viewData = (mutable_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = mutable_nativeViewDatas,
                title = mutableTitle ?: throw Util.missingProperty("title", "title", reader),
                inputHint = mutableInputHint,
                inputIcon = mutableInputIcon,
                inputLabel = mutableInputLabel,
                leftButton = mutableLeftButton
                        ?: throw Util.missingProperty("leftButton", "leftButton", reader),
                rightButton = mutableRightButton
                        ?: throw Util.missingProperty("rightButton", "rightButton", reader),
                onLeftButtonTap = mutableOnLeftButtonTap,
                onRightButtonTap = mutableOnRightButtonTap
            )
        } else {
            // Some defaults are missing, go through the synthetic constructor with the bit mask
            val localConstructor: Constructor<TravelNameInputModuleAdapter> = this.constructorRef
                    ?: TravelNameInputModuleAdapter::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ImmutableMap::class.java,
                        ImmutableMap::class.java,
                        ImmutableList::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The required non-defaulted fields are checked here by hand, because the reflective
            // call would not do it.
            if (mutableTitle == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (mutableLeftButton == null) {
                throw Util.missingProperty("leftButton", "leftButton", reader)
            }
            if (mutableRightButton == null) {
                throw Util.missingProperty("rightButton", "rightButton", reader)
            }
            // The mask is passed after the sixteen values so the constructor can fill in defaults
            // for fields whose bit is still set. The trailing null fills the marker parameter.
            val result = localConstructor.newInstance(
                mutable_type,
                mutable_id,
                mutable_name,
                mutable_impl,
                mutable_analyticsName,
                mutable_analyticsEvents,
                mutable_viewData,
                mutable_nativeViewDatas,
                mutableTitle,
                mutableInputHint,
                mutableInputIcon,
                mutableInputLabel,
                mutableLeftButton,
                mutableRightButton,
                mutableOnLeftButtonTap,
                mutableOnRightButtonTap,
                impl,
                null)
            return result
        }
    }

    /**
     * Writes every key, including the null ones, in the same order as options. A null value_ is
     * rejected instead of being written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: TravelNameInputModuleAdapter?) {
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
        // Nullable fields go to their adapter even when null, so whether the key appears depends
        // on the writer's null-serialization setting.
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

        writer.name("inputHint")
        nullableStringAdapter.toJson(writer, value_.inputHint)

        writer.name("inputIcon")
        nullableStringAdapter.toJson(writer, value_.inputIcon)

        writer.name("inputLabel")
        nullableStringAdapter.toJson(writer, value_.inputLabel)

        writer.name("leftButton")
        stringAdapter.toJson(writer, value_.leftButton)

        writer.name("rightButton")
        stringAdapter.toJson(writer, value_.rightButton)

        writer.name("onLeftButtonTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onLeftButtonTap)

        writer.name("onRightButtonTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onRightButtonTap)

        // Closes the object opened above; beginObject and endObject must stay paired for the
        // writer to accept further output.
        writer.endObject()
    }


}
