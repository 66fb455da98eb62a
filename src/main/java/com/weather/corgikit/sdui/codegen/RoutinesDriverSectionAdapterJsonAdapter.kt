/*
 * Reads and writes RoutinesDriverSectionAdapter objects as JSON objects with twenty named fields,
 * handing each value to a Moshi adapter built once in the constructor. fromJson walks the object
 * key by key and records each field it finds in a bitmask. It then builds the result either with
 * the primary constructor or, when any field was absent, with a reflectively found constructor
 * that takes that mask. toJson writes the same twenty names in a fixed order, and the constructor
 * lookup is cached in one volatile field shared by all calls on an adapter instance.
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
 * Every child adapter is resolved from moshi while this object is built, so a Moshi instance that
 * cannot supply adapters for Action or the immutable collection types fails here, not later during
 * parsing.
 */
class RoutinesDriverSectionAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoutinesDriverSectionAdapter>() {

    /**
     * Order here is the contract: selectName returns the index of the matched name, that index
     * picks the when branch, and branch i clears bit i of mask. Inserting or reordering names
     * means shifting both the branches and the constructor arguments to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type",
        "_id",
        "_name",
        "_impl",
        "_analyticsName",
        "_analyticsEvents",
        "_viewData",
        "_nativeViewDatas",
        "title",
        "upcomingTitle",
        "seeAllLabel",
        "addNewLabel",
        "emptyStateBadgeLabel",
        "emptyStateTitle",
        "emptyStateDescription",
        "emptyStateIconName",
        "seeAllAction",
        "addNewAction",
        "onRoutineDetailTap",
        "displayActivitiesWithin24hrs",
    )

    /**
     * Shared by the four required string fields; the name argument only labels the adapter in
     * Moshi's error text, so reusing it for _id, _name and _impl changes nothing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    /**
     * Shared by every optional string field: the analytics name and all of the display labels.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    /**
     * The boxed Boolean type is used because generic type arguments cannot be primitive.
     */
    private val nullableImmutableMapOfStringBooleanAdapter = moshi.adapter<ImmutableMap<String, Boolean>>(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
        emptySet(),
        "_analyticsEvents",
    )
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter =
        moshi.adapter<ImmutableMap<String, ImmutableMap<String, String>>>(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java),
            ),
            emptySet(),
            "_viewData",
        )
    private val nullableImmutableListOfStringAdapter = moshi.adapter<ImmutableList<String>>(
        Types.newParameterizedType(ImmutableList::class.java, String::class.java),
        emptySet(),
        "_nativeViewDatas",
    )
    /**
     * Shared by the three action list fields: seeAllAction, addNewAction and onRoutineDetailTap.
     */
    private val nullableImmutableListOfActionAdapter = moshi.adapter<ImmutableList<Action>>(
        Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
        emptySet(),
        "seeAllAction",
    )
    /**
     * Boxed type, so a JSON null reads as a Kotlin null rather than failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayActivitiesWithin24hrs")

    @Volatile
    private var constructorRef: Constructor<RoutinesDriverSectionAdapter>? = null

    @Suppress("UNCHECKED_CAST", "ComplexMethod", "LongMethod")
    override fun fromJson(reader: JsonReader): RoutinesDriverSectionAdapter {
        // Every local starts as null, and because optional fields may legitimately be null, only
        // the mask tells an absent key apart from an explicit null.
        var _type: String? = null
        var _id: String? = null
        var _name: String? = null
        var _impl: String? = null
        var _analyticsName: String? = null
        var _analyticsEvents: ImmutableMap<String, Boolean>? = null
        var _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
        var _nativeViewDatas: ImmutableList<String>? = null
        var title: String? = null
        var upcomingTitle: String? = null
        var seeAllLabel: String? = null
        var addNewLabel: String? = null
        var emptyStateBadgeLabel: String? = null
        var emptyStateTitle: String? = null
        var emptyStateDescription: String? = null
        var emptyStateIconName: String? = null
        var seeAllAction: ImmutableList<Action>? = null
        var addNewAction: ImmutableList<Action>? = null
        var onRoutineDetailTap: ImmutableList<Action>? = null
        var displayActivitiesWithin24hrs: Boolean? = null

        reader.beginObject()
        // -1 has all 32 bits set, and each branch clears the bit of its option index; for example,
        // reading only title (index 8) leaves 0xFFFFFEFF.
        var mask = -1
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a repeated key
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                // For the four required fields an explicit JSON null throws, with the field name
                // and reader path, through Util.unexpectedNull; an absent key does not throw here.
                0 -> { _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader)
                    mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                    mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader)
                    mask = mask and 0xFFFFFFFB.toInt() }
                3 -> { _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader)
                    mask = mask and 0xFFFFFFF7.toInt() }
                // Optional branches clear their bit even when the JSON value is null, so an
                // explicit null replaces any constructor default with null.
                4 -> { _analyticsName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt() }
                5 -> { _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt() }
                6 -> { _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt() }
                7 -> { _nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt() }
                8 -> { title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt() }
                9 -> { upcomingTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt() }
                10 -> { seeAllLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt() }
                11 -> { addNewLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt() }
                12 -> { emptyStateBadgeLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt() }
                13 -> { emptyStateTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFF.toInt() }
                14 -> { emptyStateDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFBFFF.toInt() }
                15 -> { emptyStateIconName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF7FFF.toInt() }
                16 -> { seeAllAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask = mask and 0xFFFEFFFF.toInt() }
                17 -> { addNewAction = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask = mask and 0xFFFDFFFF.toInt() }
                18 -> { onRoutineDetailTap = nullableImmutableListOfActionAdapter.fromJson(reader)
                    mask = mask and 0xFFFBFFFF.toInt() }
                19 -> { displayActivitiesWithin24hrs = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFF7FFFF.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // All 20 field bits cleared: every field was present, so the primary constructor is used;
        // otherwise the synthetic defaults constructor fills the missing ones.
        if (mask == -1048576) {
            // The !! on the required fields cannot fail on this path, since their bits are cleared
            // only after a non-null read.
            return RoutinesDriverSectionAdapter(
                _type = _type!!,
                _id = _id!!,
                _name = _name!!,
                _impl = _impl!!,
                _analyticsName = _analyticsName,
                _analyticsEvents = _analyticsEvents,
                _viewData = _viewData,
                _nativeViewDatas = _nativeViewDatas,
                title = title,
                upcomingTitle = upcomingTitle,
                seeAllLabel = seeAllLabel,
                addNewLabel = addNewLabel,
                emptyStateBadgeLabel = emptyStateBadgeLabel,
                emptyStateTitle = emptyStateTitle,
                emptyStateDescription = emptyStateDescription,
                emptyStateIconName = emptyStateIconName,
                seeAllAction = seeAllAction,
                addNewAction = addNewAction,
                onRoutineDetailTap = onRoutineDetailTap,
                displayActivitiesWithin24hrs = displayActivitiesWithin24hrs,
            )
        }
        // The parameter list must match the constructor's JVM signature: the twenty field types,
        // an Int for the mask and the marker type. If the constructor's parameters change,
        // getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("DEPRECATION")
        val localCtor = constructorRef ?: RoutinesDriverSectionAdapter::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java,
            ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            ImmutableList::class.java, ImmutableList::class.java, ImmutableList::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Bits still set in mask mark the absent parameters for the constructor to fill in, and
        // the marker slot gets null. For example, an object holding only the four required keys
        // leaves mask at 0xFFFFFFF0, so sixteen parameters take their defaults.
        return localCtor.newInstance(
            _type, _id, _name, _impl,
            _analyticsName, _analyticsEvents, _viewData, _nativeViewDatas,
            title, upcomingTitle, seeAllLabel, addNewLabel,
            emptyStateBadgeLabel, emptyStateTitle, emptyStateDescription, emptyStateIconName,
            seeAllAction, addNewAction, onRoutineDetailTap, displayActivitiesWithin24hrs,
            mask, null,
        )
    }

    @Suppress("ComplexMethod")
    override fun toJson(writer: JsonWriter, value_: RoutinesDriverSectionAdapter?) {
        // A null value is rejected here, so callers that may write null must go through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all twenty names in the same order as options. Null values go through the
        // nullable adapters, so whether a null field appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        // The four required fields are non-null on the object, so they go through the non-null
        // string adapter.
        writer.name("_type"); stringAdapter.toJson(writer, value_._type)
        writer.name("_id"); stringAdapter.toJson(writer, value_._id)
        writer.name("_name"); stringAdapter.toJson(writer, value_._name)
        writer.name("_impl"); stringAdapter.toJson(writer, value_._impl)
        writer.name("_analyticsName"); nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents"); nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData"); nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("_nativeViewDatas"); nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title"); nullableStringAdapter.toJson(writer, value_.title)
        writer.name("upcomingTitle"); nullableStringAdapter.toJson(writer, value_.upcomingTitle)
        writer.name("seeAllLabel"); nullableStringAdapter.toJson(writer, value_.seeAllLabel)
        writer.name("addNewLabel"); nullableStringAdapter.toJson(writer, value_.addNewLabel)
        writer.name("emptyStateBadgeLabel"); nullableStringAdapter.toJson(writer, value_.emptyStateBadgeLabel)
        writer.name("emptyStateTitle"); nullableStringAdapter.toJson(writer, value_.emptyStateTitle)
        writer.name("emptyStateDescription"); nullableStringAdapter.toJson(writer, value_.emptyStateDescription)
        writer.name("emptyStateIconName"); nullableStringAdapter.toJson(writer, value_.emptyStateIconName)
        writer.name("seeAllAction"); nullableImmutableListOfActionAdapter.toJson(writer, value_.seeAllAction)
        writer.name("addNewAction"); nullableImmutableListOfActionAdapter.toJson(writer, value_.addNewAction)
        writer.name("onRoutineDetailTap"); nullableImmutableListOfActionAdapter.toJson(writer, value_.onRoutineDetailTap)
        writer.name("displayActivitiesWithin24hrs"); nullableBooleanAdapter.toJson(writer, value_.displayActivitiesWithin24hrs)
        writer.endObject()
    }

    /**
     * Gives a fixed label when the adapter is printed or logged, for example in Moshi's error
     * messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RoutinesDriverSectionAdapter)"
}
