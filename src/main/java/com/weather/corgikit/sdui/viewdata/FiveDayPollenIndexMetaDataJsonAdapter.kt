/*
 * Reads and writes FiveDayPollenIndexMetaData as a flat JSON object of seven keys. Three primitive
 * adapters, fetched from Moshi once at construction, are shared by type: one for the three
 * strings, one for the two coordinates and one for the two integers. fromJson fills nullable
 * locals in any key order and skips unknown keys. It rejects a JSON null immediately, but a
 * missing key only after the whole object is read. toJson writes all seven keys in declaration
 * order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiveDayPollenIndexMetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiveDayPollenIndexMetaData>() {
    /**
     * A key's position in this list is the selectName result handled in fromJson, e.g. "longitude"
     * gives 4. Reordering the list requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "transactionId",
            "version", "latitude", "longitude", "expireTimeGmt", "statusCode")

    /**
     * Shared by language, transactionId and version, even though it is requested under the
     * language field name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "language")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            setOf(), "latitude")

    /**
     * Serves both expireTimeGmt and statusCode. A number with a fractional part or outside the
     * 32-bit range cannot be read into these fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            setOf(), "expireTimeGmt")

    /**
     * 48 equals the length of the produced string, so the builder never grows.
     */
    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("FiveDayPollenIndexMetaData").append(')') }

    public override fun fromJson(reader: JsonReader): FiveDayPollenIndexMetaData {
        // Each local stays null until its key is read, so after the loop null means the key was
        // absent. A repeated key keeps its last value.
        var language: String? = null
        var transactionId: String? = null
        var version: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var expireTimeGmt: Int? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A literal null, e.g. "language": null, throws here and names the field and
                // reader path. It is not treated as an absent key.
                0 -> language = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("language", "language", reader)

                1 -> transactionId = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("transactionId", "transactionId", reader)

                2 -> version = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("version", "version", reader)

                3 -> latitude = this.doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("latitude", "latitude", reader)

                4 -> longitude = this.doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("longitude", "longitude", reader)

                5 -> expireTimeGmt = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expireTimeGmt", "expireTimeGmt", reader)

                6 -> statusCode = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("statusCode", "statusCode", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object before the presence checks, so any missing-property error is raised
        // with the reader already past this object.
        reader.endObject()
        // The checks run in field order, so when several keys are missing the error names the
        // first of them, e.g. language before statusCode.
        return FiveDayPollenIndexMetaData(
                language = language ?: throw Util.missingProperty("language", "language", reader),
                transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transactionId", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude",
                        reader),
                expireTimeGmt = expireTimeGmt ?: throw Util.missingProperty("expireTimeGmt",
                        "expireTimeGmt", reader),
                statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: FiveDayPollenIndexMetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        this.stringAdapter.toJson(writer, value_.language)
        writer.name("transactionId")
        this.stringAdapter.toJson(writer, value_.transactionId)
        writer.name("version")
        this.stringAdapter.toJson(writer, value_.version)
        writer.name("latitude")
        this.doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        this.doubleAdapter.toJson(writer, value_.longitude)
        writer.name("expireTimeGmt")
        this.intAdapter.toJson(writer, value_.expireTimeGmt)
        writer.name("statusCode")
        this.intAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }
}
