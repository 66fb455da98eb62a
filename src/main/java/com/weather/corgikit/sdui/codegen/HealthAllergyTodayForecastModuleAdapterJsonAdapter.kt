/*
 * Converts HealthAllergyTodayForecastModuleAdapter objects to and from JSON objects using Moshi.
 * The constructor asks Moshi for one adapter per distinct property type, and those adapters are
 * shared by every property of that type. fromJson reads names in any order through a fixed options
 * table and records which defaultable properties it saw in a bitmask. If every defaultable
 * property was present it calls the constructor directly; otherwise it calls the Kotlin defaults
 * constructor by reflection and caches it. toJson writes all twenty properties back in a fixed
 * order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.lang.reflect.Constructor

@Suppress(
    "ClassName",
    "PropertyName",
    "unused",
    "UNCHECKED_CAST",
    "AcronymName",
    "NOTHING_TO_INLINE",
)
/**
 * The nested adapters are resolved once, here, so a single instance is meant to be reused across
 * many reads and writes.
 */
public class HealthAllergyTodayForecastModuleAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HealthAllergyTodayForecastModuleAdapter>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson are keyed by
     * those indices. Adding or reordering a name means renumbering the matching branches and mask
     * bits as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id",
        "_name", "_impl",
        "_analyticsName", "_analyticsEvents",
        "_viewData", "_nativeViewDatas",
        "title", "learnMore",
        "peakLabel", "pollenType",
        "pollenRiskLabel", "pollenCountLabel",
        "pollenRiskPollenTypeLabel", "onLearnMoreTapped",
        "v3Title", "vsYesterdayLabel",
        "riskLabel", "averageLabel",
    )

    /**
     * Shared by _type, _id, _name and _impl, none of which may be null. The last argument is only
     * a field name Moshi uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_type",
    )

    /**
     * Shared by twelve nullable string properties, although the error-message label names only
     * _analyticsName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_analyticsName",
    )

    /**
     * javaObjectType gives the boxed Boolean class, because a primitive boolean cannot be a
     * generic type argument.
     */
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
            ),
            emptySet(),
            "_analyticsEvents",
        )

    /**
     * Reflective Types carry no Kotlin nullability, so the inner String here stands for the
     * declared String? values.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    ImmutableMap::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "_viewData",
        )

    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "_nativeViewDatas",
        )

    /**
     * Each list element is decoded by whatever adapter Moshi supplies for Action.
     */
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                Action::class.java,
            ),
            emptySet(),
            "onLearnMoreTapped",
        )

    @Volatile
    private var constructorRef: Constructor<HealthAllergyTodayForecastModuleAdapter>? = null

    /**
     * The capacity of 61 is the exact length of the result: 21 characters for the prefix, 39 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
            .append("HealthAllergyTodayForecastModuleAdapter")
            .append(')')
    }

    /**
     * Each property starts as null and is set only when its name appears, so a name that repeats
     * keeps its last value. An object with no names at all still yields an instance built entirely
     * from defaults.
     */
    override fun fromJson(reader: JsonReader): HealthAllergyTodayForecastModuleAdapter {
        var `_type`: String? = null
        var `_id`: String? = null
        var `_name`: String? = null
        var `_impl`: String? = null
        var `_analyticsName`: String? = null
        var `_analyticsEvents`: ImmutableMap<String, Boolean>? = null
        var `_viewData`: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var `_nativeViewDatas`: ImmutableList<String>? = null
        var title: String? = null
        var learnMore: String? = null
        var peakLabel: String? = null
        var pollenType: String? = null
        var pollenRiskLabel: String? = null
        var pollenCountLabel: String? = null
        var pollenRiskPollenTypeLabel: String? = null
        var onLearnMoreTapped: ImmutableList<Action>? = null
        var v3Title: String? = null
        var vsYesterdayLabel: String? = null
        var riskLabel: String? = null
        var averageLabel: String? = null
        // Bit i stands for constructor parameter i. Starting at -1 sets every bit, meaning "not
        // seen, use the default". Only parameters that have defaults ever clear their bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws here, but an absent _type is accepted: its bit
                // stays set and the constructor default fills it. The same holds for _id, _name
                // and _impl.
                0 -> {
                    `_type` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_type",
                        "_type",
                        reader,
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    `_id` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_id",
                        "_id",
                        reader,
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    `_name` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_name",
                        "_name",
                        reader,
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    `_impl` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_impl",
                        "_impl",
                        reader,
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                // For nullable properties an explicit null still clears the bit, so the null
                // overrides the default rather than falling back to it.
                4 -> {
                    `_analyticsName` = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    `_analyticsEvents` = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    `_viewData` =
                        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(
                            reader,
                        )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    `_nativeViewDatas` = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                // Indices 8 to 14 clear no mask bit. For these labels, leaving the name out and
                // sending null both give null.
                8 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    learnMore = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    peakLabel = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    pollenType = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    pollenRiskLabel = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    pollenCountLabel = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    pollenRiskPollenTypeLabel = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    onLearnMoreTapped = nullableImmutableListOfActionAdapter.fromJson(reader)
                    // 0xffff7fff is ~0x8000, which clears bit 15 for parameter index 15. The
                    // branches below clear bits 16 to 19 the same way.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    v3Title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    vsYesterdayLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    riskLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    averageLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfff07f00 has bits 0–7 and 15–19 cleared, which are the thirteen defaultable parameters
        // all seen. Bits 8–14 (0x7f00) never clear, and bits 20–31 are unused. When the mask
        // matches, the non-null casts on _type to _impl succeed, because their bits clear only
        // after a non-null read.
        if (mask0 == 0xfff07f00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return HealthAllergyTodayForecastModuleAdapter(
                _type = `_type` as String,
                _id = `_id` as String,
                _name = `_name` as String,
                _impl = `_impl` as String,
                _analyticsName = `_analyticsName`,
                _analyticsEvents = `_analyticsEvents`,
                _viewData = (`_viewData` as ImmutableMap<String, ImmutableMap<String, String>>?),
                _nativeViewDatas = `_nativeViewDatas`,
                title = title,
                learnMore = learnMore,
                peakLabel = peakLabel,
                pollenType = pollenType,
                pollenRiskLabel = pollenRiskLabel,
                pollenCountLabel = pollenCountLabel,
                pollenRiskPollenTypeLabel = pollenRiskPollenTypeLabel,
                onLearnMoreTapped = onLearnMoreTapped,
                v3Title = v3Title,
                vsYesterdayLabel = vsYesterdayLabel,
                riskLabel = riskLabel,
                averageLabel = averageLabel,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<HealthAllergyTodayForecastModuleAdapter> =
                this.constructorRef ?: HealthAllergyTodayForecastModuleAdapter::class.java.getDeclaredConstructor(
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
                    String::class.java,
                    ImmutableList::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The argument list holds the twenty values in declaration order, then the mask, then
            // null for the marker parameter. The constructor ignores the passed value for any
            // parameter whose bit is set and uses its default instead. For example, JSON holding
            // only _type and _id gives mask0 = 0xfffffffc, so _name, _impl, the four underscore
            // collections, onLearnMoreTapped and the last four labels take their defaults.
            return localConstructor.newInstance(
                `_type`, // 1
                `_id`, // 2
                `_name`, // 3
                `_impl`, // 4
                `_analyticsName`, // 5
                `_analyticsEvents`, // 6
                `_viewData`, // 7
                `_nativeViewDatas`, // 8
                title, // 9
                learnMore, // 10
                peakLabel, // 11
                pollenType, // 12
                pollenRiskLabel, // 13
                pollenCountLabel, // 14
                pollenRiskPollenTypeLabel, // 15
                onLearnMoreTapped, // 16
                v3Title, // 17
                vsYesterdayLabel, // 18
                riskLabel, // 19
                averageLabel, // 20
                mask0,
                null,
            ) as HealthAllergyTodayForecastModuleAdapter
        }
    }

    /**
     * Every name is always written, in the same order as the options table. Whether the null
     * values actually appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: HealthAllergyTodayForecastModuleAdapter?,
    ) {
        // The adapter itself is not null-safe. Callers that need to write a null object must wrap
        // it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        // These four properties go through the non-null adapter, matching the way fromJson rejects
        // null for them.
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
        // The nested map is written as a JSON object whose values are themselves JSON objects of
        // strings.
        nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(
            writer,
            value_._viewData,
        )
        writer.name("_nativeViewDatas")
        nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("learnMore")
        nullableStringAdapter.toJson(writer, value_.learnMore)
        writer.name("peakLabel")
        nullableStringAdapter.toJson(writer, value_.peakLabel)
        writer.name("pollenType")
        nullableStringAdapter.toJson(writer, value_.pollenType)
        writer.name("pollenRiskLabel")
        nullableStringAdapter.toJson(writer, value_.pollenRiskLabel)
        writer.name("pollenCountLabel")
        nullableStringAdapter.toJson(writer, value_.pollenCountLabel)
        writer.name("pollenRiskPollenTypeLabel")
        nullableStringAdapter.toJson(writer, value_.pollenRiskPollenTypeLabel)
        writer.name("onLearnMoreTapped")
        // The action list is written element by element by Moshi's Action adapter, so it
        // round-trips only if that adapter can read back what it writes.
        nullableImmutableListOfActionAdapter.toJson(writer, value_.onLearnMoreTapped)
        writer.name("v3Title")
        nullableStringAdapter.toJson(writer, value_.v3Title)
        writer.name("vsYesterdayLabel")
        nullableStringAdapter.toJson(writer, value_.vsYesterdayLabel)
        writer.name("riskLabel")
        nullableStringAdapter.toJson(writer, value_.riskLabel)
        writer.name("averageLabel")
        nullableStringAdapter.toJson(writer, value_.averageLabel)
        // Closes the object opened by beginObject. The writer requires this call to be balanced
        // before the enclosing document can continue.
        writer.endObject()
    }
}
