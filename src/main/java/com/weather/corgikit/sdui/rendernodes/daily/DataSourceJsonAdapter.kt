/*
 * Converts DataSource to and from JSON with Moshi. One shared String adapter handles every string
 * field, and an ImmutableList<Action> adapter handles the action list. Reading accepts the keys in
 * any order and keeps each one in a nullable local. Only after the object closes does it build the
 * result, throwing if any key was absent or held null. Writing always emits all eight keys in one
 * fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

class DataSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataSource>() {
    /**
     * The position of each name here is the case number used in fromJson, so reordering these
     * names without updating the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ctaLink", "ctaImage",
        "ctaLabel", "titleLabel", "partnershipImage", "partnershipLabel", "IndexCardTitleLabel",
        "ctaLinkAction")

    /**
     * A single String adapter serves all seven string fields, even though it is requested under
     * the ctaLink name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ctaLink")

    /**
     * The parameterized type is built at runtime, and this call succeeds only if the given Moshi
     * can supply an adapter for ImmutableList of Action.
     */
    private val immutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>> =
        moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
            emptySet(), "ctaLinkAction")

    /**
     * Yields GeneratedJsonAdapter(DataSource); 32 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DataSource").append(')')
    }

    /**
     * Throws JsonDataException when a known key holds JSON null or when any of the eight keys
     * never appears.
     */
    override fun fromJson(reader: JsonReader): DataSource {
        var ctaLink: String? = null
        var ctaImage: String? = null
        var ctaLabel: String? = null
        var titleLabel: String? = null
        var partnershipImage: String? = null
        var partnershipLabel: String? = null
        var IndexCardTitleLabel: String? = null
        var ctaLinkAction: ImmutableList<Action>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key. A repeated
            // key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> ctaLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaLink",
                        "ctaLink", reader)
                1 -> ctaImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaImage",
                        "ctaImage", reader)
                2 -> ctaLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaLabel",
                        "ctaLabel", reader)
                3 -> titleLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleLabel",
                        "titleLabel", reader)
                4 -> partnershipImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnershipImage",
                        "partnershipImage", reader)
                5 -> partnershipLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnershipLabel",
                        "partnershipLabel", reader)
                6 -> IndexCardTitleLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IndexCardTitleLabel",
                        "IndexCardTitleLabel", reader)
                7 -> ctaLinkAction = immutableListOfActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaLinkAction",
                        "ctaLinkAction", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so it is skipped first;
                    // skipValue then discards the whole value, nested objects and arrays included,
                    // so extra fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in declaration order and the first absent one throws; for example,
        // with both ctaImage and titleLabel missing, only ctaImage is reported.
        return DataSource(
            ctaLink = ctaLink ?: throw Util.missingProperty("ctaLink", "ctaLink", reader),
            ctaImage = ctaImage ?: throw Util.missingProperty("ctaImage", "ctaImage", reader),
            ctaLabel = ctaLabel ?: throw Util.missingProperty("ctaLabel", "ctaLabel", reader),
            titleLabel = titleLabel ?: throw Util.missingProperty("titleLabel", "titleLabel", reader),
            partnershipImage = partnershipImage ?: throw Util.missingProperty("partnershipImage",
                    "partnershipImage", reader),
            partnershipLabel = partnershipLabel ?: throw Util.missingProperty("partnershipLabel",
                    "partnershipLabel", reader),
            IndexCardTitleLabel = IndexCardTitleLabel ?: throw Util.missingProperty("IndexCardTitleLabel",
                    "IndexCardTitleLabel", reader),
            ctaLinkAction = ctaLinkAction ?: throw Util.missingProperty("ctaLinkAction", "ctaLinkAction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DataSource?) {
        // A null DataSource cannot be written here; wrapping this adapter with nullSafe() is what
        // lets null values be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written unconditionally because none can be null, and the key order
        // matches options.
        writer.beginObject()
        writer.name("ctaLink")
        stringAdapter.toJson(writer, value_.ctaLink)
        writer.name("ctaImage")
        stringAdapter.toJson(writer, value_.ctaImage)
        writer.name("ctaLabel")
        stringAdapter.toJson(writer, value_.ctaLabel)
        writer.name("titleLabel")
        stringAdapter.toJson(writer, value_.titleLabel)
        writer.name("partnershipImage")
        stringAdapter.toJson(writer, value_.partnershipImage)
        writer.name("partnershipLabel")
        stringAdapter.toJson(writer, value_.partnershipLabel)
        writer.name("IndexCardTitleLabel")
        stringAdapter.toJson(writer, value_.IndexCardTitleLabel)
        writer.name("ctaLinkAction")
        immutableListOfActionAdapter.toJson(writer, value_.ctaLinkAction)
        writer.endObject()
    }
}
