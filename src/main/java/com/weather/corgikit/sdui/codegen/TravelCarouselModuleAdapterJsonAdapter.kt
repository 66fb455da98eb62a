/*
 * Converts TravelCarouselModuleAdapter objects to and from JSON objects with Moshi, handing each
 * property to a sub-adapter built once from the supplied Moshi instance. Reading matches each key
 * against a fixed option table and records in a bit mask which of the first eight
 * underscore-prefixed properties appeared. It then calls the primary constructor directly, or,
 * when some of those eight were absent, a cached reflective default-arguments constructor. Writing
 * emits all sixteen properties in the same order as the option table.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.AddNewCard
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.AirportCard
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.ResumeAbandonedTripCard
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.SeeAll
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TripCard
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress("ktlint")
class TravelCarouselModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<TravelCarouselModuleAdapter>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order. Inserting or reordering a key means renumbering those
     * branches and the mask bits they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type",
        "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
        "_nativeViewDatas", "title", "listTitle", "seeAll", "isOnDetailsPage", "airportCard",
        "tripCard", "addNewCard", "resumeAbandonedTripCard")

    /**
     * One non-null String adapter serves _type, _id, _name, _impl and title. The trailing name
     * argument only labels the adapter in Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")

    /**
     * Boolean::class.javaObjectType boxes the map's values, so entries may hold null, unlike the
     * primitive boolean used for isOnDetailsPage.
     */
    private val nullableImmutableMapOfStringBooleanAdapter:
        JsonAdapter<ImmutableMap<String, Boolean?>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
        JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>?>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, Types.newParameterizedType(ImmutableMap::class.java,
        String::class.java, String::class.java)), emptySet(), "_viewData")

    private val nullableImmutableListOfStringAdapter:
        JsonAdapter<ImmutableList<String?>?> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
        String::class.java), emptySet(), "_nativeViewDatas")

    private val nullableSeeAllAdapter: JsonAdapter<SeeAll?> = moshi.adapter(SeeAll::class.java, emptySet(), "seeAll")

    /**
     * Boolean::class.java is the primitive boolean class, so this adapter yields true or false and
     * returns null only for a JSON null, which fromJson rejects.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isOnDetailsPage")

    private val airportCardAdapter: JsonAdapter<AirportCard> =
        moshi.adapter(AirportCard::class.java, emptySet(), "airportCard")

    private val tripCardAdapter: JsonAdapter<TripCard> =
        moshi.adapter(TripCard::class.java, emptySet(), "tripCard")

    private val addNewCardAdapter: JsonAdapter<AddNewCard> =
        moshi.adapter(AddNewCard::class.java, emptySet(), "addNewCard")

    private val nullableResumeAbandonedTripCardAdapter:
        JsonAdapter<ResumeAbandonedTripCard?> =
        moshi.adapter(ResumeAbandonedTripCard::class.java, emptySet(), "resumeAbandonedTripCard")

    @Volatile
    private var constructorRef: Constructor<TravelCarouselModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TravelCarouselModuleAdapter)"

    /**
     * Every property starts as null and is filled only when its key is read, so a repeated key
     * overwrites the earlier value. Whether missing or null properties are allowed is decided
     * after endObject.
     */
    override fun fromJson(reader: JsonReader): TravelCarouselModuleAdapter {
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var impl: String? = null
        var analyticsName: String? = null
        var analyticsEvents: ImmutableMap<String, Boolean?>? = null
        var viewData: ImmutableMap<String, ImmutableMap<String, String?>?>? = null
        var nativeViewDatas: ImmutableList<String?>? = null
        var title: String? = null
        var listTitle: String? = null
        var seeAll: SeeAll? = null
        var isOnDetailsPage: Boolean? = null
        var airportCard: AirportCard? = null
        var tripCard: TripCard? = null
        var addNewCard: AddNewCard? = null
        var resumeAbandonedTripCard: ResumeAbandonedTripCard? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        // Bits 0 to 7 of mask0 stand for options 0 to 7, and each branch for those keys clears its
        // bit. Keys 8 to 15 leave the mask alone.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the option table are skipped together with their whole value, so
                    // extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws at once, naming the property and
                    // the reader's path, instead of being treated as absent.
                    type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("_type", "_type", reader)
                    // 1.inv() is 0xfffffffe, so this clears only bit 0. The later branches shift
                    // the 1 to clear bits 1 to 7.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("_id", "_id", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("_name", "_name", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    impl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("_impl", "_impl", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // Nullable properties accept JSON null, but the bit is still cleared. An
                    // explicit null therefore counts as present and is passed on as null rather
                    // than replaced by a default.
                    analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    viewData =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
                        .fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    nativeViewDatas = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    // title clears no mask bit. If its key never appears, the missingProperty
                    // checks below throw on either construction path.
                    title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                }
                9 -> {
                    listTitle = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    seeAll = nullableSeeAllAdapter.fromJson(reader)
                }
                11 -> {
                    isOnDetailsPage = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isOnDetailsPage", "isOnDetailsPage", reader)
                }
                12 -> {
                    airportCard = airportCardAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("airportCard", "airportCard", reader)
                }
                13 -> {
                    tripCard = tripCardAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tripCard", "tripCard", reader)
                }
                14 -> {
                    addNewCard = addNewCardAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("addNewCard", "addNewCard", reader)
                }
                15 -> {
                    // Whether this key is absent or set to null, the value stays null and is
                    // passed straight to the constructor.
                    resumeAbandonedTripCard = nullableResumeAbandonedTripCardAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The constant is -1 with its low eight bits cleared, which means all eight underscore
        // keys were read. Example: if only _viewData is absent, bit 6 stays set, mask0 is
        // 0xffffff40, and the reflective path below runs instead.
        if (mask0 == 0xffffff00.toInt()) {
            return TravelCarouselModuleAdapter(
                _type = type as String,
                _id = id as String,
                _name = name as String,
                _impl = impl as String,
                _analyticsName = analyticsName,
                _analyticsEvents = (analyticsEvents as ImmutableMap<String, Boolean>?),
                _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = (nativeViewDatas as ImmutableList<String>?),
                title = title ?: throw
                    Util.missingProperty("title", "title", reader),
                listTitle = listTitle,
                seeAll = seeAll,
                isOnDetailsPage = isOnDetailsPage ?: throw
                    Util.missingProperty("isOnDetailsPage", "isOnDetailsPage", reader),
                airportCard = airportCard ?: throw
                    Util.missingProperty("airportCard", "airportCard", reader),
                tripCard = tripCard ?: throw
                    Util.missingProperty("tripCard", "tripCard", reader),
                addNewCard = addNewCard ?: throw
                    Util.missingProperty("addNewCard", "addNewCard", reader),
                resumeAbandonedTripCard = resumeAbandonedTripCard)
        }
        // Reached only when at least one of the first eight keys was absent. The synthetic
        // constructor then fills each parameter whose bit is still set in mask0 with its Kotlin
        // default.
        val localConstructorRef:
            Constructor<TravelCarouselModuleAdapter>
        localConstructorRef = if (constructorRef == null) {
            // The parameter types must list the sixteen property types in constructor order,
            // followed by the Int mask and the marker type. Any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localCtor = TravelCarouselModuleAdapter::class.java
                .getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    ImmutableMap::class.java, ImmutableMap::class.java,
                    ImmutableList::class.java, String::class.java, String::class.java,
                    SeeAll::class.java, Boolean::class.java, AirportCard::class.java,
                    TripCard::class.java, AddNewCard::class.java,
                    ResumeAbandonedTripCard::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localCtor
        } else {
            constructorRef!!
        }
        // Absent properties are passed as null placeholders, which the constructor replaces with
        // defaults wherever their mask bit is set. The required properties are checked before the
        // call, and the final null fills the marker parameter.
        return localConstructorRef.newInstance(type, id, name, impl, analyticsName, analyticsEvents,
                viewData, nativeViewDatas, title ?: throw
                Util.missingProperty("title", "title", reader), listTitle, seeAll, isOnDetailsPage ?: throw
                Util.missingProperty("isOnDetailsPage", "isOnDetailsPage", reader), airportCard ?: throw
                Util.missingProperty("airportCard", "airportCard", reader), tripCard ?: throw
                Util.missingProperty("tripCard", "tripCard", reader), addNewCard ?: throw
                Util.missingProperty("addNewCard", "addNewCard", reader), resumeAbandonedTripCard, mask0, null)
    }

    /**
     * Rejects a null top-level value instead of writing JSON null. Wrapping the adapter with
     * nullSafe() handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: TravelCarouselModuleAdapter?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including nullable ones whose value is null. Whether a null
        // name-value pair reaches the output depends on the writer's serializeNulls setting.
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
        nullableImmutableMapOfStringBooleanAdapter.toJson(writer,
            value_._analyticsEvents)
        writer.name("_viewData")
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
            value_._viewData)
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("listTitle")
        nullableStringAdapter.toJson(writer, value_.listTitle)
        writer.name("seeAll")
        nullableSeeAllAdapter.toJson(writer, value_.seeAll)
        writer.name("isOnDetailsPage")
        booleanAdapter.toJson(writer, value_.isOnDetailsPage)
        writer.name("airportCard")
        // The card objects are passed straight to their own adapters, which decide the nested JSON
        // shape of each card.
        airportCardAdapter.toJson(writer, value_.airportCard)
        writer.name("tripCard")
        tripCardAdapter.toJson(writer, value_.tripCard)
        writer.name("addNewCard")
        addNewCardAdapter.toJson(writer, value_.addNewCard)
        writer.name("resumeAbandonedTripCard")
        nullableResumeAbandonedTripCardAdapter.toJson(writer,
            value_.resumeAbandonedTripCard)
        writer.endObject()
    }
}
