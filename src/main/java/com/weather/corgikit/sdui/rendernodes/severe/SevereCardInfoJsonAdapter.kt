/*
 * Converts SevereCardInfo to and from JSON with Moshi, giving each property its own adapter taken
 * from the Moshi instance at construction. fromJson matches keys through the options table and
 * skips unknown ones. It requires severeType to be present and non-null. toJson writes all three
 * names in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails
import com.weather.corgikit.sdui.viewdata.SevereStormInsightInstanceData

class SevereCardInfoJsonAdapter(
    moshi: Moshi,
) : com.squareup.moshi.JsonAdapter<SevereCardInfo>() {
    /**
     * The index of each name must match the branches in fromJson: 0 is alertDetails, 1 is
     * severeInsight, 2 is severeType.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("alertDetails", "severeInsight", "severeType")

    private val nullableAlertDetailsAdapter: com.squareup.moshi.JsonAdapter<AlertDetails?> =
        moshi.adapter(
            AlertDetails::class.java,
            emptySet(),
            "alertDetails",
        )

    private val nullableSevereStormInsightInstanceDataAdapter:
        com.squareup.moshi.JsonAdapter<SevereStormInsightInstanceData?> = moshi.adapter(
        SevereStormInsightInstanceData::class.java,
        emptySet(),
        "severeInsight",
    )

    /**
     * This adapter's type is non-null, but fromJson still checks its result for null.
     */
    private val severeTypeAdapter: com.squareup.moshi.JsonAdapter<SevereType> =
        moshi.adapter(
            SevereType::class.java,
            emptySet(),
            "severeType",
        )

    override fun toString(): String = "GeneratedJsonAdapter(SevereCardInfo)"

    override fun fromJson(reader: JsonReader): SevereCardInfo {
        var alertDetails: AlertDetails? = null
        var severeInsight: SevereStormInsightInstanceData? = null
        // Starts as null so that after the loop a missing key can be told apart from a read value.
        var severeType: SevereType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> alertDetails = nullableAlertDetailsAdapter.fromJson(reader)
                1 -> severeInsight = nullableSevereStormInsightInstanceDataAdapter.fromJson(reader)
                // An explicit JSON null for severeType throws, naming the field and the reader's
                // path.
                2 ->
                    severeType =
                        severeTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("severeType", "severeType", reader)

                -1 -> {
                    // Both the name and its value are skipped so the reader stays aligned; for
                    // example, {"extra":1,"severeType":…} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // alertDetails and severeInsight stay null when their keys are absent, but a missing
        // severeType throws.
        return SevereCardInfo(
            alertDetails = alertDetails,
            severeInsight = severeInsight,
            severeType = severeType ?: throw Util.missingProperty("severeType", "severeType", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SevereCardInfo?,
    ) {
        // A null SevereCardInfo cannot be written directly; callers needing that must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("alertDetails")
        nullableAlertDetailsAdapter.toJson(writer, value_.alertDetails)

        writer.name("severeInsight")
        nullableSevereStormInsightInstanceDataAdapter.toJson(writer, value_.severeInsight)

        writer.name("severeType")
        severeTypeAdapter.toJson(writer, value_.severeType)

        writer.endObject()
    }
}
