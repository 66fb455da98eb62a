/*
 * Reads and writes IdentityResolveRequest as a JSON object with the single key installationID.
 * fromJson skips unknown keys. It fails at once on a null value and fails after the object ends if
 * the key is absent. It then calls the constructor directly, with no mask, because it has no
 * defaulted parameter to track.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdentityResolveRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdentityResolveRequest>() {
    /**
     * installationID is index 0; any other key makes selectName return -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("installationID")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "installationID",
        )

    override fun fromJson(reader: JsonReader): IdentityResolveRequest {
        var installationID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If the key appears more than once, the last value wins.
                    installationID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "installationID",
                        "installationID",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // missingProperty is raised only after endObject, so the whole object has already been
        // consumed when it fails.
        return IdentityResolveRequest(
            installationID = installationID ?: throw Util.missingProperty(
                "installationID",
                "installationID",
                reader
            ),
        )
    }

    /**
     * A null request throws instead of producing JSON null; only a nullSafe() wrapper lets null
     * through.
     */
    override fun toJson(writer: JsonWriter, value_: IdentityResolveRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("installationID")
        stringAdapter.toJson(writer, value_.installationID)
        writer.endObject()
    }

    /**
     * 44 is the exact length of GeneratedJsonAdapter(IdentityResolveRequest): 21 plus 22 plus 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("IdentityResolveRequest").append(')')
    }
}
