/*
 * Reads and writes Regime objects as JSON objects that carry five properties: code, description,
 * cmsVersion, countryCode and name. The constructor builds one name table and two delegate
 * adapters once, and both directions reuse them. fromJson matches each incoming name to its index
 * in the table and fills one local per property. It builds the Regime only after the object has
 * closed. toJson writes the same five names in a fixed order.
 */
package com.weather.corgikit.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegimeJsonAdapter(moshi: Moshi) : JsonAdapter<Regime>() {
    /**
     * selectName returns a name's position in this list, so this order must match the 0 to 4
     * branches in fromJson; a name not in the list gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "description",
            "cmsVersion",
            "countryCode",
            "name",
        )

    /**
     * One String adapter serves all four text properties; it is built with the code label, but it
     * is shared by code, description, countryCode and name alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "cmsVersion",
        )

    /**
     * The capacity of 28 is exactly the length of the label, so the builder never grows.
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Regime)") }

    override fun fromJson(reader: JsonReader): Regime {
        // Each local stays null until its name is read, which lets the checks after endObject tell
        // a missing property from a present one.
        var code: String? = null
        var description: String? = null
        var cmsVersion: Int? = null
        var countryCode: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order in the input does not matter, and a repeated key overwrites the earlier
            // value, so {"code":"a","code":"b"} yields code "b".
            when (reader.selectName(this.options)) {
                // A key that is present with a JSON null fails at once, so {"code":null} throws
                // unexpectedNull before any later key is read.
                0 ->
                    code =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "code",
                                "code",
                                reader,
                            )

                1 ->
                    description =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "description",
                                "description",
                                reader,
                            )

                2 ->
                    cmsVersion =
                        this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "cmsVersion",
                                "cmsVersion",
                                reader,
                            )

                3 ->
                    countryCode =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "countryCode",
                                "countryCode",
                                reader,
                            )

                4 ->
                    name =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )

                -1 -> {
                    // An unknown name is dropped together with its whole value, so
                    // {"extra":[1,{"x":2}]} is skipped however deeply it nests.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the object ends and in this argument order, so if both
        // code and name are missing, the error names code.
        return Regime(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            cmsVersion = cmsVersion ?: throw Util.missingProperty("cmsVersion", "cmsVersion", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Regime?,
    ) {
        // A null Regime is rejected; callers that need to write null must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five properties are always written, in the same order as the name table.
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("cmsVersion")
        this.intAdapter.toJson(writer, value_.cmsVersion)
        writer.name("countryCode")
        this.stringAdapter.toJson(writer, value_.countryCode)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
