/*
 * Converts WidgetData to and from a JSON object with Moshi, using one key per constructor
 * parameter. fromJson matches each key against a fixed name table and reads its value with a
 * per-type delegate adapter held in a field. It also records in a bit mask which parameters with
 * defaults were seen. When all of them were present it calls the constructor directly; otherwise
 * it reflectively calls the constructor variant that takes the mask and fills in defaults, caching
 * that constructor across calls. toJson writes all twenty properties in the same key order.
 */
package com.weather.Weather.widgets.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.Weather.widgets.WidgetDailyListItem
import com.weather.Weather.widgets.WidgetHourlyListItem
import java.lang.reflect.Constructor

class WidgetDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetData>() {

    /**
     * Key order fixes the index that selectName returns, so the branches in fromJson must stay in
     * this exact order; adding or moving a key means renumbering those branches and their mask
     * bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widgetId",
        "latlng",
        "isCurrent",
        "lat",
        "lng",
        "placeId",
        "cityName",
        "temp",
        "phrase",
        "dayTemp",
        "nightTemp",
        "iconCode",
        "hourlyList",
        "dailyList",
        "overAllType",
        "eventDescription",
        "mapPath",
        "refreshText",
        "timeOffset",
        "upgradeIssue"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "widgetId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "latlng")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isCurrent")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "lat")

    /**
     * Uses the boxed Integer type so a JSON null is accepted and yields null, unlike intAdapter,
     * which backs non-null Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "iconCode")

    private val listOfWidgetHourlyListItemAdapter: JsonAdapter<List<WidgetHourlyListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WidgetHourlyListItem::class.java), emptySet(), "hourlyList")

    private val listOfWidgetDailyListItemAdapter: JsonAdapter<List<WidgetDailyListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WidgetDailyListItem::class.java), emptySet(), "dailyList")

    @Volatile
    private var constructorRef: Constructor<WidgetData>? = null

    /**
     * Capacity 32 equals the length of the produced text: 21 characters for the prefix, 10 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("WidgetData").append(')')
        }

    /**
     * Non-null properties throw unexpectedNull on an explicit JSON null, and widgetId throws
     * missingProperty when absent. Other absent keys fall back to the class defaults. The
     * primitive locals start at 0.0 or false only as placeholders: an absent key leaves its mask
     * bit set, so the default wins.
     */
    override fun fromJson(reader: JsonReader): WidgetData {
        var widgetId: Int? = null
        var latlng: String? = null
        var isCurrent: Boolean = false
        var lat: Double = 0.0
        var lng: Double = 0.0
        var placeId: String? = null
        var cityName: String? = null
        var temp: String? = null
        var phrase: String? = null
        var dayTemp: String? = null
        var nightTemp: String? = null
        var iconCode: Int? = null
        var hourlyList: List<WidgetHourlyListItem>? = null
        var dailyList: List<WidgetDailyListItem>? = null
        var overAllType: Int? = null
        var eventDescription: String? = null
        var mapPath: String? = null
        var refreshText: Int? = null
        var timeOffset: String? = null
        var upgradeIssue: Boolean = false
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. A repeated
            // key overwrites the earlier value; its bit is already clear, so the mask is
            // unchanged.
            when (reader.selectName(options)) {
                // widgetId has no mask bit because it has no default; bit 0 stays set, and a
                // missing value is caught after the loop.
                0 -> widgetId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId", "widgetId", reader)
                1 -> { latlng = nullableStringAdapter.fromJson(reader); mask = (mask and 2.inv()) }
                2 -> { isCurrent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCurrent", "isCurrent", reader); mask = (mask and 4.inv()) }
                3 -> { lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader); mask = (mask and 8.inv()) }
                4 -> { lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader); mask = (mask and 16.inv()) }
                5 -> { placeId = nullableStringAdapter.fromJson(reader); mask = (mask and 32.inv()) }
                6 -> { cityName = nullableStringAdapter.fromJson(reader); mask = (mask and 64.inv()) }
                7 -> { temp = nullableStringAdapter.fromJson(reader); mask = (mask and 128.inv()) }
                8 -> { phrase = nullableStringAdapter.fromJson(reader); mask = (mask and 256.inv()) }
                9 -> { dayTemp = nullableStringAdapter.fromJson(reader); mask = (mask and 512.inv()) }
                10 -> { nightTemp = nullableStringAdapter.fromJson(reader); mask = (mask and 1024.inv()) }
                11 -> { iconCode = nullableIntAdapter.fromJson(reader); mask = (mask and 2048.inv()) }
                12 -> { hourlyList = listOfWidgetHourlyListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hourlyList", "hourlyList", reader); mask = (mask and 4096.inv()) }
                13 -> { dailyList = listOfWidgetDailyListItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyList", "dailyList", reader); mask = (mask and 8192.inv()) }
                14 -> { overAllType = nullableIntAdapter.fromJson(reader); mask = (mask and 16384.inv()) }
                // From bit 15 on, the masks are written as hex; 0xFFFF7FFF equals 32768.inv(),
                // clearing bit 15 just as the decimal constants clear bits 1 to 14.
                15 -> { eventDescription = nullableStringAdapter.fromJson(reader); mask = (mask and (0xFFFF7FFF.toInt())) }
                16 -> { mapPath = nullableStringAdapter.fromJson(reader); mask = (mask and (0xFFFEFFFF.toInt())) }
                17 -> { refreshText = nullableIntAdapter.fromJson(reader); mask = (mask and (0xFFFDFFFF.toInt())) }
                18 -> { timeOffset = nullableStringAdapter.fromJson(reader); mask = (mask and (0xFFFBFFFF.toInt())) }
                19 -> { upgradeIssue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeIssue", "upgradeIssue", reader); mask = (mask and (0xFFF7FFFF.toInt())) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // 0xFFF00001 keeps only bit 0 and bits 20 to 31 set, which happens exactly when keys 1
        // through 19 were all read, so the plain constructor can run. Example: with mapPath
        // absent, bit 16 stays set and the mask is 0xFFF10001, so control falls through to the
        // reflective path.
        if (mask == 0xFFF00001.toInt()) {
            // These casts cannot fail: an equal mask proves hourlyList and dailyList were read,
            // and their branches rejected null.
            @Suppress("UNCHECKED_CAST")
            return WidgetData(
                widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widgetId", reader),
                latlng = latlng,
                isCurrent = isCurrent,
                lat = lat,
                lng = lng,
                placeId = placeId,
                cityName = cityName,
                temp = temp,
                phrase = phrase,
                dayTemp = dayTemp,
                nightTemp = nightTemp,
                iconCode = iconCode,
                hourlyList = hourlyList as List<WidgetHourlyListItem>,
                dailyList = dailyList as List<WidgetDailyListItem>,
                overAllType = overAllType,
                eventDescription = eventDescription,
                mapPath = mapPath,
                refreshText = refreshText,
                timeOffset = timeOffset,
                upgradeIssue = upgradeIssue
            )
        }

        // Looks up the constructor taking the twenty property types followed by an Int mask and
        // the marker type; this list must match WidgetData's parameter order and types exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<WidgetData> = constructorRef
            ?: WidgetData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { ctor ->
                constructorRef = ctor
                ctor
            }

        // Each set bit in mask tells this constructor to use that parameter's default instead of
        // the passed placeholder, and the trailing null fills the marker slot. widgetId is still
        // checked first, so a missing id throws missingProperty.
        return localConstructor.newInstance(
            widgetId ?: throw Util.missingProperty("widgetId", "widgetId", reader),
            latlng,
            isCurrent,
            lat,
            lng,
            placeId,
            cityName,
            temp,
            phrase,
            dayTemp,
            nightTemp,
            iconCode,
            hourlyList,
            dailyList,
            overAllType,
            eventDescription,
            mapPath,
            refreshText,
            timeOffset,
            upgradeIssue,
            mask,
            null
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need null must wrap the
     * adapter with nullSafe. Whether null properties appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("widgetId")
        intAdapter.toJson(writer, value_.widgetId)
        writer.name("latlng")
        nullableStringAdapter.toJson(writer, value_.latlng)
        writer.name("isCurrent")
        booleanAdapter.toJson(writer, value_.isCurrent)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("placeId")
        nullableStringAdapter.toJson(writer, value_.placeId)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("temp")
        nullableStringAdapter.toJson(writer, value_.temp)
        writer.name("phrase")
        nullableStringAdapter.toJson(writer, value_.phrase)
        writer.name("dayTemp")
        nullableStringAdapter.toJson(writer, value_.dayTemp)
        writer.name("nightTemp")
        nullableStringAdapter.toJson(writer, value_.nightTemp)
        writer.name("iconCode")
        nullableIntAdapter.toJson(writer, value_.iconCode)
        writer.name("hourlyList")
        listOfWidgetHourlyListItemAdapter.toJson(writer, value_.hourlyList)
        writer.name("dailyList")
        listOfWidgetDailyListItemAdapter.toJson(writer, value_.dailyList)
        writer.name("overAllType")
        nullableIntAdapter.toJson(writer, value_.overAllType)
        writer.name("eventDescription")
        nullableStringAdapter.toJson(writer, value_.eventDescription)
        writer.name("mapPath")
        nullableStringAdapter.toJson(writer, value_.mapPath)
        writer.name("refreshText")
        nullableIntAdapter.toJson(writer, value_.refreshText)
        writer.name("timeOffset")
        nullableStringAdapter.toJson(writer, value_.timeOffset)
        writer.name("upgradeIssue")
        booleanAdapter.toJson(writer, value_.upgradeIssue)
        writer.endObject()
    }
}
