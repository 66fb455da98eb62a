/*
 * Converts SevereStormSupplement to and from a JSON object with one key per constructor property.
 * The field adapters are resolved from the given Moshi once, at construction, and both directions
 * share them. So whatever adapters Moshi supplies for DateISO8601 or ImmutableList decide how
 * those values look. fromJson matches each key against a fixed option table to pick the adapter,
 * and toJson writes all ten keys in that table's order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList

class SevereStormSupplementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SevereStormSupplement>() {
    public override fun toString(): String = "GeneratedJsonAdapter(SevereStormSupplement)"

    /**
     * Position in this table is the index selectName returns, so it must stay aligned with the
     * branches in fromJson. Moving a name without renumbering its branch sends its value into the
     * wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "severeStartHour",
            "spcIssueTimeUTC",
            "spcIssueTimeLocal",
            "spcExpireTimeLocal",
            "severeSource",
            "severeBoxKey",
            "severeBoxValue",
            "severeBoxLabel",
            "spcValue",
            "spcLabel"
        )

    /**
     * Shared by severeStartHour and severeSource; the boxed Integer class is requested so null can
     * be read and written.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "severeStartHour")

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "spcIssueTimeUTC")

    /**
     * Also decodes spcExpireTimeLocal, so both local times go through this one adapter.
     */
    private val dateAdapter: JsonAdapter<DateISO8601?> =
        moshi.adapter(DateISO8601::class.java, emptySet(), "spcIssueTimeLocal")

    private val nullableStringListAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(),
            "severeBoxKey"
        )

    /**
     * This is the same ImmutableList<String> type as the adapter above, looked up a second time;
     * only spcLabel goes through this one.
     */
    private val stringListAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, String::class.java),
            emptySet(),
            "spcLabel"
        )

    public override fun fromJson(reader: JsonReader): SevereStormSupplement {
        var severeStartHour: Int? = null
        var spcIssueTimeUTC: Long? = null
        var spcIssueTimeLocal: DateISO8601? = null
        var spcExpireTimeLocal: DateISO8601? = null
        var severeSource: Int? = null
        var severeBoxKey: ImmutableList<String>? = null
        var severeBoxValue: ImmutableList<String>? = null
        var severeBoxLabel: ImmutableList<String>? = null
        var spcValue: ImmutableList<String>? = null
        var spcLabel: ImmutableList<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"severeStartHour":14,"extra":true,"spcLabel":["A"]}, selectName yields
            // 0, then -1, then 9, and the other eight properties stay null. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> severeStartHour = this.intAdapter.fromJson(reader)

                1 -> spcIssueTimeUTC = this.longAdapter.fromJson(reader)

                2 -> spcIssueTimeLocal = this.dateAdapter.fromJson(reader)

                3 -> spcExpireTimeLocal = this.dateAdapter.fromJson(reader)

                4 -> severeSource = this.intAdapter.fromJson(reader)

                5 -> severeBoxKey = this.nullableStringListAdapter.fromJson(reader)

                6 -> severeBoxValue = this.nullableStringListAdapter.fromJson(reader)

                7 -> severeBoxLabel = this.nullableStringListAdapter.fromJson(reader)

                8 -> spcValue = this.nullableStringListAdapter.fromJson(reader)

                9 -> spcLabel = this.stringListAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is skipped, nested objects or arrays included, so unknown
                    // keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        // No key is required: an empty object yields a supplement with every property null.
        reader.endObject()
        return SevereStormSupplement(
            severeStartHour = severeStartHour,
            spcIssueTimeUTC = spcIssueTimeUTC,
            spcIssueTimeLocal = spcIssueTimeLocal,
            spcExpireTimeLocal = spcExpireTimeLocal,
            severeSource = severeSource,
            severeBoxKey = severeBoxKey,
            severeBoxValue = severeBoxValue,
            severeBoxLabel = severeBoxLabel,
            spcValue = spcValue,
            spcLabel = spcLabel
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SevereStormSupplement?) {
        if (value_ == null) {
            // Only a null top-level value is refused; null properties inside a non-null value are
            // handed on to the field adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, even for null properties, unless the writer is set to drop null
        // entries.
        writer.beginObject()
        writer.name("severeStartHour")
        this.intAdapter.toJson(writer, value_.severeStartHour)
        writer.name("spcIssueTimeUTC")
        this.longAdapter.toJson(writer, value_.spcIssueTimeUTC)
        writer.name("spcIssueTimeLocal")
        this.dateAdapter.toJson(writer, value_.spcIssueTimeLocal)
        writer.name("spcExpireTimeLocal")
        this.dateAdapter.toJson(writer, value_.spcExpireTimeLocal)
        writer.name("severeSource")
        this.intAdapter.toJson(writer, value_.severeSource)
        writer.name("severeBoxKey")
        this.nullableStringListAdapter.toJson(writer, value_.severeBoxKey)
        writer.name("severeBoxValue")
        this.nullableStringListAdapter.toJson(writer, value_.severeBoxValue)
        writer.name("severeBoxLabel")
        this.nullableStringListAdapter.toJson(writer, value_.severeBoxLabel)
        writer.name("spcValue")
        this.nullableStringListAdapter.toJson(writer, value_.spcValue)
        writer.name("spcLabel")
        this.stringListAdapter.toJson(writer, value_.spcLabel)
        writer.endObject()
    }
}
