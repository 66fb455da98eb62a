/*
 * Converts between the JSON object for a day-part forecast and the DayPartItem model, where each
 * of the 28 properties is a list with one entry per period and any entry may be null. fromJson
 * reads keys in any order through a name table, stores each list in a local variable and clears
 * one bit of a 32-bit mask per key it sees. If every key appeared, it calls the plain constructor;
 * otherwise it calls a constructor found once by reflection and cached, passing the mask so Kotlin
 * defaults fill the gaps. toJson writes all 28 keys in a fixed order through three shared list
 * adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Moshi
import kotlinx.collections.immutable.ImmutableList

/**
 * The Moshi instance is used only during construction to resolve the three list adapters; the
 * adapter keeps no reference to it afterwards.
 */
class DayPartItemJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<DayPartItem>() {
    /**
     * selectName returns the position of the matched key in this table, so the order here must
     * stay in step with the numbered branches in fromJson and with the mask bit each branch
     * clears. For example, "qpf" is at index 8, goes to branch 8 and clears bit 8. Inserting a
     * name in the middle without renumbering would route values to the wrong property.
     */
    private val options =
        com.squareup.moshi.JsonReader.Options.of(
            "cloudCover",
            "dayOrNight",
            "daypartName",
            "iconCode",
            "iconCodeExtend",
            "narrative",
            "precipChance",
            "precipType",
            "qpf",
            "qpfSnow",
            "qualifierCode",
            "qualifierPhrase",
            "relativeHumidity",
            "snowRange",
            "temperature",
            "temperatureHeatIndex",
            "temperatureWindChill",
            "temperatureFeelsLike",
            "thunderCategory",
            "thunderIndex",
            "uvDescription",
            "uvIndex",
            "windDirection",
            "windDirectionCardinal",
            "windPhrase",
            "windSpeed",
            "wxPhraseLong",
            "wxPhraseShort",
        )

    /**
     * One adapter for an ImmutableList of nullable Int is shared by all fourteen Int-list
     * properties, not only cloudCover; the name argument is passed to Moshi only for this lookup.
     * Construction fails if Moshi has no adapter for ImmutableList with that element type.
     */
    private val immutableListOfNullableIntAdapter =
        moshi.adapter<ImmutableList<Int?>>(
            com.squareup.moshi.Types.newParameterizedType(ImmutableList::class.java, java.lang.Integer::class.java),
            emptySet(),
            "cloudCover",
        )
    /**
     * Shared by every String-list property, from dayOrNight through wxPhraseShort, so twelve
     * properties read and write through this one instance.
     */
    private val immutableListOfNullableStringAdapter =
        moshi.adapter<ImmutableList<String?>>(
            com.squareup.moshi.Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(),
            "dayOrNight",
        )
    /**
     * Used only for qpf and qpfSnow, the two properties whose elements are Float.
     */
    private val immutableListOfNullableFloatAdapter =
        moshi.adapter<ImmutableList<Float?>>(
            com.squareup.moshi.Types.newParameterizedType(ImmutableList::class.java, java.lang.Float::class.java),
            emptySet(),
            "qpf",
        )

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<DayPartItem>? = null

    /**
     * The capacity of 33 matches the length of the finished text, so the builder does not need to
     * grow.
     */
    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(").append("DayPartItem").append(')') }

    /**
     * Builds one DayPartItem from the next JSON object. Unknown keys are skipped, a JSON null for
     * a known key throws, and a repeated key overwrites the earlier list while its mask bit stays
     * cleared. Missing keys are left to constructor defaults.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): DayPartItem {
        // Each local starts as null and becomes non-null only when its key is read, because the
        // null checks below reject JSON null; the mask, not these nulls, decides which constructor
        // is called.
        var cloudCover: ImmutableList<Int?>? = null
        var dayOrNight: ImmutableList<String?>? = null
        var daypartName: ImmutableList<String?>? = null
        var iconCode: ImmutableList<Int?>? = null
        var iconCodeExtend: ImmutableList<Int?>? = null
        var narrative: ImmutableList<String?>? = null
        var precipChance: ImmutableList<Int?>? = null
        var precipType: ImmutableList<String?>? = null
        var qpf: ImmutableList<Float?>? = null
        var qpfSnow: ImmutableList<Float?>? = null
        var qualifierCode: ImmutableList<String?>? = null
        var qualifierPhrase: ImmutableList<String?>? = null
        var relativeHumidity: ImmutableList<Int?>? = null
        var snowRange: ImmutableList<String?>? = null
        var temperature: ImmutableList<Int?>? = null
        var temperatureHeatIndex: ImmutableList<Int?>? = null
        var temperatureWindChill: ImmutableList<Int?>? = null
        var temperatureFeelsLike: ImmutableList<Int?>? = null
        var thunderCategory: ImmutableList<String?>? = null
        var thunderIndex: ImmutableList<Int?>? = null
        var uvDescription: ImmutableList<String?>? = null
        var uvIndex: ImmutableList<Int?>? = null
        var windDirection: ImmutableList<Int?>? = null
        var windDirectionCardinal: ImmutableList<String?>? = null
        var windPhrase: ImmutableList<String?>? = null
        var windSpeed: ImmutableList<Int?>? = null
        var wxPhraseLong: ImmutableList<String?>? = null
        var wxPhraseShort: ImmutableList<String?>? = null
        // -1 sets all 32 bits, one per possible property; each key read clears its own bit, so a
        // bit still set at the end marks a property that was absent.
        var mask0 = -1

        // Fails with Moshi's error if the next token is not an object start, before any property
        // is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching against the prepared options avoids building a String for known keys; -1
            // means the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, however deeply nested,
                    // so extra fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An element adapter reads the whole JSON array; the elusive operator turns a
                // top-level JSON null into a JsonDataException naming cloudCover, while null
                // elements inside the array are left to the list adapter.
                0 -> {
                    cloudCover =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("cloudCover", "cloudCover", reader)
                    // Clears bit 0, marking cloudCover as supplied. Each later branch clears the
                    // bit equal to its index, e.g. index 5 (narrative) uses 0xFFFFFFDF.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    dayOrNight =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("dayOrNight", "dayOrNight", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    daypartName =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("daypartName", "daypartName", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    iconCode =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("iconCode", "iconCode", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    iconCodeExtend =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("iconCodeExtend", "iconCodeExtend", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    narrative =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("narrative", "narrative", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    precipChance =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("precipChance", "precipChance", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    precipType =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("precipType", "precipType", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                // qpf and qpfSnow are the only branches that read through the Float-list adapter,
                // so a decimal value such as 0.25 keeps its fraction.
                8 -> {
                    qpf =
                        immutableListOfNullableFloatAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("qpf", "qpf", reader)
                    // Clears bit 8; 0xFFFFFEFF is all ones except the 0x100 bit.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    qpfSnow =
                        immutableListOfNullableFloatAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("qpfSnow", "qpfSnow", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    qualifierCode =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("qualifierCode", "qualifierCode", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    qualifierPhrase =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("qualifierPhrase", "qualifierPhrase", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    relativeHumidity =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("relativeHumidity", "relativeHumidity", reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    snowRange =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("snowRange", "snowRange", reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    temperature =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("temperature", "temperature", reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    temperatureHeatIndex =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull(
                                    "temperatureHeatIndex",
                                    "temperatureHeatIndex",
                                    reader,
                                )
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    temperatureWindChill =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull(
                                    "temperatureWindChill",
                                    "temperatureWindChill",
                                    reader,
                                )
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    temperatureFeelsLike =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull(
                                    "temperatureFeelsLike",
                                    "temperatureFeelsLike",
                                    reader,
                                )
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    thunderCategory =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("thunderCategory", "thunderCategory", reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    thunderIndex =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("thunderIndex", "thunderIndex", reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    uvDescription =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("uvDescription", "uvDescription", reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    uvIndex =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("uvIndex", "uvIndex", reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    windDirection =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("windDirection", "windDirection", reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    windDirectionCardinal =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("windDirectionCardinal", "windDirectionCardinal", reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    windPhrase =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("windPhrase", "windPhrase", reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    windSpeed =
                        immutableListOfNullableIntAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("windSpeed", "windSpeed", reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    wxPhraseLong =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("wxPhraseLong", "wxPhraseLong", reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    wxPhraseShort =
                        immutableListOfNullableStringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util
                                .unexpectedNull("wxPhraseShort", "wxPhraseShort", reader)
                    // Clears bit 27, the highest bit in use; bits 28 to 31 are never cleared by
                    // any branch and stay set.
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }
            }
        }
        // Fails if the object was not fully read, which cannot happen here because the loop runs
        // until hasNext is false.
        reader.endObject()

        // 0xF0000000 is the mask with bits 0 to 27 cleared and only the four unused top bits still
        // set, so this test passes only when all 28 keys were seen. Example: if only wxPhraseShort
        // was missing, bit 27 stays set, the mask is 0xF8000000 and the reflective branch runs.
        // When the test passes, each local was assigned a non-null list, so the !! checks that
        // follow do not throw.
        if (mask0 == 0xF0000000.toInt()) {
            // Non reflection call
            return DayPartItem(
                cloudCover!!,
                dayOrNight!!,
                daypartName!!,
                iconCode!!,
                iconCodeExtend!!,
                narrative!!,
                precipChance!!,
                precipType!!,
                qpf!!,
                qpfSnow!!,
                qualifierCode!!,
                qualifierPhrase!!,
                relativeHumidity!!,
                snowRange!!,
                temperature!!,
                temperatureHeatIndex!!,
                temperatureWindChill!!,
                temperatureFeelsLike!!,
                thunderCategory!!,
                thunderIndex!!,
                uvDescription!!,
                uvIndex!!,
                windDirection!!,
                windDirectionCardinal!!,
                windPhrase!!,
                windSpeed!!,
                wxPhraseLong!!,
                wxPhraseShort!!,
            )
        } else {
            // Looks up the Kotlin default-argument constructor: 28 list parameters, then an Int
            // bitmask, then the marker type. Only the first call pays for the lookup; later calls
            // reuse constructorRef. Its parameter order must match the property order in the
            // options table.
            val localConstructor: java.lang.reflect.Constructor<DayPartItem> =
                this.constructorRef ?: DayPartItem::class.java
                    .getDeclaredConstructor(
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Reflection call with masks and marker. Masks represent if parameter was set from json or should use default.
            return localConstructor.newInstance(
                cloudCover,
                dayOrNight,
                daypartName,
                iconCode,
                iconCodeExtend,
                narrative,
                precipChance,
                precipType,
                qpf,
                qpfSnow,
                qualifierCode,
                qualifierPhrase,
                relativeHumidity,
                snowRange,
                temperature,
                temperatureHeatIndex,
                temperatureWindChill,
                temperatureFeelsLike,
                thunderCategory,
                thunderIndex,
                uvDescription,
                uvIndex,
                windDirection,
                windDirectionCardinal,
                windPhrase,
                windSpeed,
                wxPhraseLong,
                wxPhraseShort,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property under its JSON key in the same order as the options table, so the
     * output can be read back by fromJson without any fallback to defaults.
     */
    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: DayPartItem?,
    ) {
        // A null model is refused here instead of being written as JSON null; callers that need
        // null wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Opens the object; the matching endObject at the end must run or the writer is left with
        // an open scope.
        writer.beginObject()
        writer.name("cloudCover")
        // Each value is written through the same shared adapter that fromJson reads with, so the
        // read and write formats for a property stay the same.
        immutableListOfNullableIntAdapter.toJson(writer, value_.cloudCover)
        writer.name("dayOrNight")
        immutableListOfNullableStringAdapter.toJson(writer, value_.dayOrNight)
        writer.name("daypartName")
        immutableListOfNullableStringAdapter.toJson(writer, value_.daypartName)
        writer.name("iconCode")
        immutableListOfNullableIntAdapter.toJson(writer, value_.iconCode)
        writer.name("iconCodeExtend")
        immutableListOfNullableIntAdapter.toJson(writer, value_.iconCodeExtend)
        writer.name("narrative")
        immutableListOfNullableStringAdapter.toJson(writer, value_.narrative)
        writer.name("precipChance")
        immutableListOfNullableIntAdapter.toJson(writer, value_.precipChance)
        writer.name("precipType")
        immutableListOfNullableStringAdapter.toJson(writer, value_.precipType)
        writer.name("qpf")
        // qpf goes through the Float-list adapter, mirroring branch 8 of fromJson.
        immutableListOfNullableFloatAdapter.toJson(writer, value_.qpf)
        writer.name("qpfSnow")
        immutableListOfNullableFloatAdapter.toJson(writer, value_.qpfSnow)
        writer.name("qualifierCode")
        immutableListOfNullableStringAdapter.toJson(writer, value_.qualifierCode)
        writer.name("qualifierPhrase")
        immutableListOfNullableStringAdapter.toJson(writer, value_.qualifierPhrase)
        writer.name("relativeHumidity")
        immutableListOfNullableIntAdapter.toJson(writer, value_.relativeHumidity)
        writer.name("snowRange")
        immutableListOfNullableStringAdapter.toJson(writer, value_.snowRange)
        writer.name("temperature")
        immutableListOfNullableIntAdapter.toJson(writer, value_.temperature)
        writer.name("temperatureHeatIndex")
        immutableListOfNullableIntAdapter.toJson(writer, value_.temperatureHeatIndex)
        writer.name("temperatureWindChill")
        immutableListOfNullableIntAdapter.toJson(writer, value_.temperatureWindChill)
        writer.name("temperatureFeelsLike")
        immutableListOfNullableIntAdapter.toJson(writer, value_.temperatureFeelsLike)
        writer.name("thunderCategory")
        immutableListOfNullableStringAdapter.toJson(writer, value_.thunderCategory)
        writer.name("thunderIndex")
        immutableListOfNullableIntAdapter.toJson(writer, value_.thunderIndex)
        writer.name("uvDescription")
        immutableListOfNullableStringAdapter.toJson(writer, value_.uvDescription)
        writer.name("uvIndex")
        immutableListOfNullableIntAdapter.toJson(writer, value_.uvIndex)
        writer.name("windDirection")
        immutableListOfNullableIntAdapter.toJson(writer, value_.windDirection)
        writer.name("windDirectionCardinal")
        immutableListOfNullableStringAdapter.toJson(writer, value_.windDirectionCardinal)
        writer.name("windPhrase")
        immutableListOfNullableStringAdapter.toJson(writer, value_.windPhrase)
        writer.name("windSpeed")
        immutableListOfNullableIntAdapter.toJson(writer, value_.windSpeed)
        writer.name("wxPhraseLong")
        immutableListOfNullableStringAdapter.toJson(writer, value_.wxPhraseLong)
        writer.name("wxPhraseShort")
        immutableListOfNullableStringAdapter.toJson(writer, value_.wxPhraseShort)
        // Closes the object after all 28 name and value pairs; no property is skipped, even an
        // empty list.
        writer.endObject()
    }
}
