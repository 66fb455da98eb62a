/*
 * Reads and writes UserAliases as a JSON object whose keys alias_name and alias_label map to the
 * properties aliasName and aliasLabel. Both are required strings. fromJson skips unknown keys,
 * throws unexpectedNull on an explicit null and throws missingProperty when a key never appears.
 * toJson writes both keys in that order.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailPreferencesModel_UserAliasesJsonAdapter(moshi: Moshi) :
    JsonAdapter<EmailPreferencesModel.UserAliases>() {
    /**
     * The when branches below depend on these indices: 0 for alias_name, 1 for alias_label.
     */
    private val options = JsonReader.Options.of(
        "alias_name",
        "alias_label"
    )

    /**
     * A single non-null String adapter serves both properties.
     */
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "aliasName")

    override fun toString(): String =
        "GeneratedJsonAdapter(EmailPreferencesModel.UserAliases)"

    override fun fromJson(reader: JsonReader): EmailPreferencesModel.UserAliases {
        reader.beginObject()
        var aliasName: String? = null
        var aliasLabel: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    aliasName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "aliasName",
                        "alias_name",
                        reader
                    )
                1 ->
                    aliasLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "aliasLabel",
                        "alias_label",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null left here can only mean the key was absent, since a present null already threw
        // above; each error names both the property and its JSON key.
        return EmailPreferencesModel.UserAliases(
            aliasName = aliasName ?: throw Util.missingProperty(
                "aliasName",
                "alias_name",
                reader
            ),
            aliasLabel = aliasLabel ?: throw Util.missingProperty(
                "aliasLabel",
                "alias_label",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailPreferencesModel.UserAliases?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("alias_name")
        stringAdapter.toJson(writer, value.aliasName)
        writer.name("alias_label")
        stringAdapter.toJson(writer, value.aliasLabel)
        writer.endObject()
    }
}
