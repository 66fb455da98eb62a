/*
 * Converts between the JSON object for one data plan version and a DataPlan value, using Moshi's
 * streaming reader and writer. The options table maps each JSON key to an index. fromJson switches
 * on that index to fill one nullable local per field, and only after the object closes does it
 * check that all nine were seen before building the DataPlan. The nested version_document content
 * goes to the adapter Moshi supplies for DataPlan.VersionDocument. toJson writes the same nine
 * keys back in a fixed order, and every field is required and non-null in both directions.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan.DataPlan

/**
 * The Moshi instance is used only to look up the three delegate adapters once, at construction;
 * the adapter keeps no per-call state beyond the locals inside fromJson.
 */
class AnalyticsFullDataPlan_DataPlanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataPlan>() {
    /**
     * A key's position in this list is the index selectName returns, so it must stay in step with
     * branches 0 to 8 in fromJson; reordering or inserting a key here without renumbering those
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "version",
            "data_plan_id",
            "version_description",
            "activated_environment",
            "created_on",
            "created_by",
            "last_modified_on",
            "last_modified_by",
            "version_document",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "version",
        )

    /**
     * One string adapter serves all seven string fields; the "dataPlanId" name argument does not
     * tie it to that field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "dataPlanId",
        )

    private val versionDocumentAdapter: JsonAdapter<DataPlan.VersionDocument> =
        moshi.adapter(
            DataPlan.VersionDocument::class.java,
            emptySet(),
            "versionDocument",
        )

    /**
     * Capacity 52 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 30
     * of the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.DataPlan").append(')') }

    override fun fromJson(reader: JsonReader): DataPlan {
        reader.beginObject()

        // Each field starts as null, so after the loop a null means the key never appeared; keys
        // may arrive in any order.
        var version: Int? = null
        var dataPlanId: String? = null
        var versionDescription: String? = null
        var activatedEnvironment: String? = null
        var createdOn: String? = null
        var createdBy: String? = null
        var lastModifiedOn: String? = null
        var lastModifiedBy: String? = null
        var versionDocument: DataPlan.VersionDocument? = null

        // If a key appears twice, the later value wins, because each branch simply reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key fails at once with unexpectedNull, which reports the
                // Kotlin name, the JSON key and the reader's path, so an explicit null never
                // reaches the missing-key checks below.
                0 ->
                    version =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "version",
                                "version",
                                reader,
                            )

                1 ->
                    dataPlanId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dataPlanId",
                                "data_plan_id",
                                reader,
                            )

                2 ->
                    versionDescription =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "version_description",
                                "version_description",
                                reader,
                            )

                3 ->
                    activatedEnvironment =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "activated_environment",
                                "activated_environment",
                                reader,
                            )

                4 ->
                    createdOn =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "created_on",
                                "created_on",
                                reader,
                            )

                5 ->
                    createdBy =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "created_by",
                                "created_by",
                                reader,
                            )

                6 ->
                    lastModifiedOn =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "last_modified_on",
                                "last_modified_on",
                                reader,
                            )

                7 ->
                    lastModifiedBy =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "last_modified_by",
                                "last_modified_by",
                                reader,
                            )

                // The nested object is parsed by the delegate adapter, so an error inside
                // version_document surfaces from that adapter before this object is finished.
                8 ->
                    versionDocument =
                        versionDocumentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "versionDocument",
                                "version_document",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before validation, so a missing key is reported only after the full
        // object has been read; for example, input holding every key except created_by parses to
        // the end and then fails at created_by's missingProperty.
        reader.endObject()

        // Named arguments are evaluated in the order written, so when several keys are absent, the
        // first null local in this list decides which missing key is reported.
        return DataPlan(
            version = version ?: throw Util.missingProperty(
                "version", "version", reader
            ),
            dataPlanId =
                dataPlanId
                    ?: throw Util.missingProperty("dataPlanId", "data_plan_id", reader),
            version_description =
                versionDescription
                    ?: throw Util.missingProperty(
                        "version_description",
                        "version_description",
                        reader,
                    ),
            activated_environment =
                activatedEnvironment
                    ?: throw Util.missingProperty(
                        "activated_environment",
                        "activated_environment",
                        reader,
                    ),
            created_on =
                createdOn
                    ?: throw Util.missingProperty("created_on", "created_on", reader),
            created_by =
                createdBy
                    ?: throw Util.missingProperty("created_by", "created_by", reader),
            last_modified_on =
                lastModifiedOn
                    ?: throw Util.missingProperty(
                        "last_modified_on",
                        "last_modified_on",
                        reader,
                    ),
            last_modified_by =
                lastModifiedBy
                    ?: throw Util.missingProperty(
                        "last_modified_by",
                        "last_modified_by",
                        reader,
                    ),
            versionDocument =
                versionDocument
                    ?: throw Util.missingProperty(
                        "versionDocument",
                        "version_document",
                        reader,
                    ),
        )
    }

    /**
     * Keys are written in options-table order whatever order they were read in, so a
     * read-then-write round trip can reorder keys and drops any unknown keys that fromJson
     * skipped.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: DataPlan?,
    ) {
        // Only a non-null DataPlan can be written; a nullable property must use the nullSafe
        // wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("data_plan_id")
        stringAdapter.toJson(writer, value_.dataPlanId)
        writer.name("version_description")
        stringAdapter.toJson(writer, value_.version_description)
        writer.name("activated_environment")
        stringAdapter.toJson(writer, value_.activated_environment)
        writer.name("created_on")
        stringAdapter.toJson(writer, value_.created_on)
        writer.name("created_by")
        stringAdapter.toJson(writer, value_.created_by)
        writer.name("last_modified_on")
        stringAdapter.toJson(writer, value_.last_modified_on)
        writer.name("last_modified_by")
        stringAdapter.toJson(writer, value_.last_modified_by)
        writer.name("version_document")
        // The nested object is written by the VersionDocument adapter as its own JSON object.
        versionDocumentAdapter.toJson(writer, value_.versionDocument)
        writer.endObject()
    }
}
