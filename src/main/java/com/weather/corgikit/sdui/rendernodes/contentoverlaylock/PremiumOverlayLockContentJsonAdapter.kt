/*
 * Converts PremiumOverlayLockContent to and from a JSON object that holds four required strings
 * and a required list of PillData. fromJson reads the keys in any order into nullable locals and
 * skips unknown keys. It rejects an explicit JSON null as soon as it is read. After the object
 * closes, it throws for any required key that never appeared. The four strings share one String
 * adapter, and the list goes through an adapter that Moshi builds for ImmutableList of PillData.
 * toJson writes all five keys in declaration order and throws if it is given null.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList

public class PremiumOverlayLockContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PremiumOverlayLockContent>() {
    /**
     * The position of each name is the index that selectName returns, so it must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "cancelButtonText",
            "doneButtonText",
            "instructionText",
            "pillLabelWithDynamicIcon",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Built from the parameterized type, so Moshi resolves an adapter for ImmutableList of
     * PillData rather than for a raw list.
     */
    private val immutableListOfPillDataAdapter: JsonAdapter<ImmutableList<PillData>> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, PillData::class.java),
            emptySet(),
            "pillLabelWithDynamicIcon",
        )

    override fun fromJson(reader: JsonReader): PremiumOverlayLockContent {
        // A local that is still null after the loop means its key was absent; a key that appears
        // twice keeps the later value.
        var title: String? = null
        var cancelButtonText: String? = null
        var doneButtonText: String? = null
        var instructionText: String? = null
        var pillLabelWithDynamicIcon: ImmutableList<PillData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws a JsonDataException from unexpectedNull that names the
                // property, so the null is never stored in the field.
                0 ->
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                1 ->
                    cancelButtonText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cancelButtonText",
                            "cancelButtonText",
                            reader,
                        )
                2 ->
                    doneButtonText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "doneButtonText",
                            "doneButtonText",
                            reader,
                        )
                3 ->
                    instructionText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "instructionText",
                            "instructionText",
                            reader,
                        )
                4 ->
                    pillLabelWithDynamicIcon =
                        immutableListOfPillDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pillLabelWithDynamicIcon",
                                "pillLabelWithDynamicIcon",
                                reader,
                            )
                -1 -> {
                    // Keys outside options are dropped along with their values, so extra fields do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in parameter order, so if title and doneButtonText are both missing, the
        // error names title.
        return PremiumOverlayLockContent(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            cancelButtonText =
                cancelButtonText
                    ?: throw Util.missingProperty("cancelButtonText", "cancelButtonText", reader),
            doneButtonText =
                doneButtonText
                    ?: throw Util.missingProperty("doneButtonText", "doneButtonText", reader),
            instructionText =
                instructionText ?: throw Util.missingProperty("instructionText", "instructionText", reader),
            pillLabelWithDynamicIcon =
                pillLabelWithDynamicIcon
                    ?: throw Util.missingProperty(
                        "pillLabelWithDynamicIcon",
                        "pillLabelWithDynamicIcon",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PremiumOverlayLockContent?,
    ) {
        // Callers that may hold null must use nullSafe(), which handles null before this adapter
        // is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("cancelButtonText")
        stringAdapter.toJson(writer, value.cancelButtonText)
        writer.name("doneButtonText")
        stringAdapter.toJson(writer, value.doneButtonText)
        writer.name("instructionText")
        stringAdapter.toJson(writer, value.instructionText)
        writer.name("pillLabelWithDynamicIcon")
        immutableListOfPillDataAdapter.toJson(writer, value.pillLabelWithDynamicIcon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PremiumOverlayLockContent)"
}
