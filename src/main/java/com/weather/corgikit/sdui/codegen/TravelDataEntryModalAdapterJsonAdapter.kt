/*
 * Converts TravelDataEntryModalAdapter to and from a JSON object with Moshi, keyed by twenty fixed
 * property names. Reading walks the object once and sends each recognized name to a delegate
 * adapter, which the Moshi instance supplies at construction. It also records in a bitmask which
 * of the first eight properties were seen. After the object closes, that mask picks either a
 * direct constructor call or a reflective call to the defaults-filling constructor, whose lookup
 * is cached in a field shared across calls. Writing emits all twenty names in the options order,
 * using the same delegate adapters.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.DataSavedToastConfiguration
import com.weather.corgikit.sdui.rendernodes.travel.TravelCard
import com.weather.corgikit.sdui.rendernodes.travel.ValidationModal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

/**
 * Holds only read-only delegates and a lazily filled constructor cache, so one instance serves
 * repeated fromJson and toJson calls.
 */
public class TravelDataEntryModalAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TravelDataEntryModalAdapter>() {
    /**
     * selectName returns a name's position in this table, and fromJson's branches are numbered by
     * that position, so inserting or reordering a name here shifts every branch after it; the
     * first eight positions also line up with mask bits 0 through 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
        "_analyticsName", "_analyticsEvents", "_viewData", "_nativeViewDatas", "title", "addName",
        "addLayover", "addReturnFlight", "cancelText", "ctaText", "onCtaTap", "firstInputNode",
        "secondInputNode", "travelType", "validationModal", "dataSavedToastConfiguration")

    /**
     * Shared by the six non-null string properties (_type, _id, _name, _impl, title, travelType);
     * the third argument only labels the property in Moshi's error text if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    /**
     * Shared by _analyticsName, addReturnFlight, cancelText and ctaText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Values use the boxed Boolean class via javaObjectType, since a generic type argument cannot
     * be a primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    /**
     * The reflective Type built here carries no Kotlin nullability, so it is the same Type whether
     * the inner value is declared String or String?.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
                String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(), "_nativeViewDatas")

    /**
     * One instance serves both addName and addLayover.
     */
    private val nullableTravelCardAdapter: JsonAdapter<TravelCard?> =
        moshi.adapter(TravelCard::class.java, emptySet(), "addName")

    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "onCtaTap")

    /**
     * Used for both firstInputNode and secondInputNode.
     */
    private val nullableSduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition?> =
        moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "firstInputNode")

    private val nullableValidationModalAdapter: JsonAdapter<ValidationModal?> =
        moshi.adapter(ValidationModal::class.java, emptySet(), "validationModal")

    /**
     * Typed non-null, yet fromJson still checks its result and raises unexpectedNull when the JSON
     * holds null for this property.
     */
    private val dataSavedToastConfigurationAdapter: JsonAdapter<DataSavedToastConfiguration> =
        moshi.adapter(DataSavedToastConfiguration::class.java, emptySet(),
            "dataSavedToastConfiguration")

    /**
     * Caches the defaults constructor; it stays null until the first read that lacks one of the
     * first eight properties. Volatile makes a stored value visible across threads; two first
     * calls racing may each look it up and store it, and both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TravelDataEntryModalAdapter>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(TravelDataEntryModalAdapter)"

    /**
     * Properties may arrive in any order, and a repeated name overwrites the earlier value. title,
     * travelType and dataSavedToastConfiguration must be present and non-null, or a
     * JsonDataException is thrown.
     */
    public override fun fromJson(reader: JsonReader): TravelDataEntryModalAdapter {
        // Starts with all 32 bits set. Reading one of the first eight properties clears its bit
        // even if the value is null: index 0 clears bit 0 with 0xfffffffe, and index 7 clears bit
        // 7 with 0xffffff7f. Bits 8 and up never change.
        var mask0 = -1
        var _type_: String? = null
        var _id_: String? = null
        var _name_: String? = null
        var _impl_: String? = null
        var _analyticsName_: String? = null
        var _analyticsEvents_: ImmutableMap<String, Boolean>? = null
        var _viewData_: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var _nativeViewDatas_: ImmutableList<String>? = null
        var title: String? = null
        var addName: TravelCard? = null
        var addLayover: TravelCard? = null
        var addReturnFlight: String? = null
        var cancelText: String? = null
        var ctaText: String? = null
        var onCtaTap: ImmutableList<Action>? = null
        var firstInputNode: SduiNodeDefinition? = null
        var secondInputNode: SduiNodeDefinition? = null
        var travelType: String? = null
        var validationModal: ValidationModal? = null
        var dataSavedToastConfiguration: DataSavedToastConfiguration? = null
        // beginObject throws if the next token is not an object start, so a JSON null or array
        // here is rejected.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against the prebuilt options and returns -1 for any
            // name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // unrecognized properties of any shape are tolerated.
                    reader.skipValue()
                    continue
                }
                // A present but null _type is rejected here, while an absent _type leaves bit 0
                // set so the class default supplies it; _id, _name and _impl follow the same rule.
                0 -> {
                    _type_ = stringAdapter.fromJson(reader)
                    if (_type_ == null) {
                        throw Util.unexpectedNull("_type", "_type", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _id_ = stringAdapter.fromJson(reader)
                    if (_id_ == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _name_ = stringAdapter.fromJson(reader)
                    if (_name_ == null) {
                        throw Util.unexpectedNull("_name", "_name", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _impl_ = stringAdapter.fromJson(reader)
                    if (_impl_ == null) {
                        throw Util.unexpectedNull("_impl", "_impl", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // These four nullable metadata properties clear their bit with no null check, so
                // an explicit JSON null counts as present and overrides the class default with
                // null.
                4 -> {
                    _analyticsName_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    _analyticsEvents_ = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    _viewData_ =
                            nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    _nativeViewDatas_ = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // title, travelType and dataSavedToastConfiguration have no mask bit: a null value
                // is refused here, and absence is refused after the loop with missingProperty.
                8 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                // These nullable properties also have no mask bit, so when absent they reach the
                // constructor as null rather than as any default the class declares.
                9 -> addName = nullableTravelCardAdapter.fromJson(reader)
                10 -> addLayover = nullableTravelCardAdapter.fromJson(reader)
                11 -> addReturnFlight = nullableStringAdapter.fromJson(reader)
                12 -> cancelText = nullableStringAdapter.fromJson(reader)
                13 -> ctaText = nullableStringAdapter.fromJson(reader)
                14 -> onCtaTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                15 -> firstInputNode = nullableSduiNodeDefinitionAdapter.fromJson(reader)
                16 -> secondInputNode = nullableSduiNodeDefinitionAdapter.fromJson(reader)
                17 -> {
                    travelType = stringAdapter.fromJson(reader)
                    if (travelType == null) {
                        throw Util.unexpectedNull("travelType", "travelType", reader)
                    }
                }
                18 -> validationModal = nullableValidationModalAdapter.fromJson(reader)
                19 -> {
                    dataSavedToastConfiguration = dataSavedToastConfigurationAdapter.fromJson(reader)
                    if (dataSavedToastConfiguration == null) {
                        throw Util.unexpectedNull("dataSavedToastConfiguration",
                                "dataSavedToastConfiguration", reader)
                    }
                }
            }
        }
        // Consumes the closing brace so the caller's reader sits after this object, even though
        // construction below can still fail.
        reader.endObject()
        // Equal only when bits 0-7 are all cleared, meaning all eight defaulted properties
        // appeared. For example, a payload missing only _nativeViewDatas leaves bit 7 set and
        // mask0 at 0xffffff80, so the reflective branch runs. On this branch the as String casts
        // cannot fail, because a cleared bit for _type, _id, _name or _impl means a non-null value
        // was stored. The _viewData cast changes only the static type and inspects no entry.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TravelDataEntryModalAdapter(
                _type = _type_ as String,
                _id = _id_ as String,
                _name = _name_ as String,
                _impl = _impl_ as String,
                _analyticsName = _analyticsName_,
                _analyticsEvents = _analyticsEvents_,
                _viewData = (_viewData_ as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = _nativeViewDatas_,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                addName = addName,
                addLayover = addLayover,
                addReturnFlight = addReturnFlight,
                cancelText = cancelText,
                ctaText = ctaText,
                onCtaTap = onCtaTap,
                firstInputNode = firstInputNode,
                secondInputNode = secondInputNode,
                travelType = travelType ?: throw Util.missingProperty("travelType", "travelType",
                        reader),
                validationModal = validationModal,
                dataSavedToastConfiguration =
                        dataSavedToastConfiguration ?: throw
                            Util.missingProperty("dataSavedToastConfiguration",
                            "dataSavedToastConfiguration", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor when some parameters with defaults are missing.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TravelDataEntryModalAdapter> =
                this.constructorRef ?:
                    TravelDataEntryModalAdapter::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        ImmutableMap::class.java, ImmutableMap::class.java,
                        ImmutableList::class.java, String::class.java, TravelCard::class.java,
                        TravelCard::class.java, String::class.java, String::class.java,
                        String::class.java, ImmutableList::class.java, SduiNodeDefinition::class.java,
                        SduiNodeDefinition::class.java, String::class.java,
                        ValidationModal::class.java, DataSavedToastConfiguration::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored so later reads skip getDeclaredConstructor. The parameter list is the
                // twenty property types, then an Int mask, then Moshi's
                // DEFAULT_CONSTRUCTOR_MARKER.
                this.constructorRef = it
            }
            // Passes mask0 unchanged: for each set bit among 0-7, the constructor ignores the
            // passed argument and computes that parameter's default. For example, mask0 0xffffffef
            // defaults only _analyticsName. The trailing null fills the marker slot. Exceptions
            // thrown inside the constructor come back wrapped by reflection in
            // InvocationTargetException.
            return localConstructor.newInstance(
                _type_,
                _id_,
                _name_,
                _impl_,
                _analyticsName_,
                _analyticsEvents_,
                _viewData_,
                _nativeViewDatas_,
                title ?: throw Util.missingProperty("title", "title", reader),
                addName,
                addLayover,
                addReturnFlight,
                cancelText,
                ctaText,
                onCtaTap,
                firstInputNode,
                secondInputNode,
                travelType ?: throw Util.missingProperty("travelType", "travelType", reader),
                validationModal,
                dataSavedToastConfiguration ?: throw
                    Util.missingProperty("dataSavedToastConfiguration",
                    "dataSavedToastConfiguration", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property on each call, nulls included; whether a null value actually appears in
     * the output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: TravelDataEntryModalAdapter?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names go out in the same order as the options table, so output written here reads back
        // through the same branch indices.
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value_._type)

        writer.name("_id")
        stringAdapter.toJson(writer, value_._id)

        writer.name("_name")
        stringAdapter.toJson(writer, value_._name)

        writer.name("_impl")
        stringAdapter.toJson(writer, value_._impl)

        // _analyticsName through _nativeViewDatas go through nullable adapters, since a defaulted
        // or JSON-null read can leave them null on the object.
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

        writer.name("addName")
        nullableTravelCardAdapter.toJson(writer, value_.addName)

        writer.name("addLayover")
        nullableTravelCardAdapter.toJson(writer, value_.addLayover)

        writer.name("addReturnFlight")
        nullableStringAdapter.toJson(writer, value_.addReturnFlight)

        writer.name("cancelText")
        nullableStringAdapter.toJson(writer, value_.cancelText)

        writer.name("ctaText")
        nullableStringAdapter.toJson(writer, value_.ctaText)

        writer.name("onCtaTap")
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onCtaTap)

        writer.name("firstInputNode")
        nullableSduiNodeDefinitionAdapter.toJson(writer, value_.firstInputNode)

        writer.name("secondInputNode")
        nullableSduiNodeDefinitionAdapter.toJson(writer, value_.secondInputNode)

        writer.name("travelType")
        stringAdapter.toJson(writer, value_.travelType)

        writer.name("validationModal")
        nullableValidationModalAdapter.toJson(writer, value_.validationModal)

        // Written through the non-null adapter, matching the read side, which refuses null for
        // this property.
        writer.name("dataSavedToastConfiguration")
        dataSavedToastConfigurationAdapter.toJson(writer, value_.dataSavedToastConfiguration)

        writer.endObject()
    }
}
