/*
 * Converts ErrorMessagesSignUp to and from a flat JSON object with one string per field. Reading
 * starts with nine nullable locals. The reader matches each name against a fixed options table and
 * stores the value through one shared string adapter. It skips names it does not know. At the end,
 * any field that never appeared takes the same default as the data class. Writing emits all nine
 * names in the same order as the options table. A JSON null for a known field is rejected rather
 * than replaced by its default.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is only used at construction to obtain the shared string adapter.
 */
class ErrorMessagesSignUpJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorMessagesSignUp>() {
    /**
     * Position in this list is the index that selectName returns, so it must stay aligned with the
     * when branches 0 to 8 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "emailEmptyErrorText",
            "passwordLengthMessageText",
            "passwordEmptyErrorTextValue",
            "passwordNumericInclusionText",
            "emailIncorrectnessMessage",
            "duplicateAccountErrorMessage",
            "duplicateAccountGoToProfileErrorMessage",
            "passwordSpecialCharacterPhraseText",
            "passwordLowerAndUpperCasesInclusionText",
        )

    /**
     * One adapter serves all nine fields because every field is a non-null String; the name passed
     * here is the first field's.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "emailEmptyErrorText",
        )

    /**
     * The capacity 41 equals the length of the returned text, so the builder never grows.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ErrorMessagesSignUp)") }

    /**
     * If a key appears twice, the later value overwrites the earlier one, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ErrorMessagesSignUp {
        var emailEmptyErrorText: String? = null
        var passwordLengthMessageText: String? = null
        var passwordEmptyErrorTextValue: String? = null
        var passwordNumericInclusionText: String? = null
        var emailIncorrectnessMessage: String? = null
        var duplicateAccountErrorMessage: String? = null
        var duplicateAccountGoToProfileErrorMessage: String? = null
        var passwordSpecialCharacterPhraseText: String? = null
        var passwordLowerAndUpperCasesInclusionText: String? = null

        // Throws if the next token is not an object start, so a bare string or array is rejected
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"emailEmptyErrorText":"X","extra":1} sets the first local to "X" via
            // branch 0 and skips "extra" via -1.
            when (reader.selectName(options)) {
                0 -> {
                    emailEmptyErrorText = stringAdapter.fromJson(reader)
                    // An explicit null throws JsonDataException through Util.unexpectedNull,
                    // naming the field and the reader path; only an absent key gets the default.
                    if (emailEmptyErrorText == null) throw Util.unexpectedNull("emailEmptyErrorText", "emailEmptyErrorText", reader)
                }
                1 -> {
                    passwordLengthMessageText = stringAdapter.fromJson(reader)
                    if (passwordLengthMessageText == null) throw Util.unexpectedNull("passwordLengthMessageText", "passwordLengthMessageText", reader)
                }
                2 -> {
                    passwordEmptyErrorTextValue = stringAdapter.fromJson(reader)
                    if (passwordEmptyErrorTextValue == null) throw Util.unexpectedNull("passwordEmptyErrorTextValue", "passwordEmptyErrorTextValue", reader)
                }
                3 -> {
                    passwordNumericInclusionText = stringAdapter.fromJson(reader)
                    if (passwordNumericInclusionText == null) throw Util.unexpectedNull("passwordNumericInclusionText", "passwordNumericInclusionText", reader)
                }
                4 -> {
                    emailIncorrectnessMessage = stringAdapter.fromJson(reader)
                    if (emailIncorrectnessMessage == null) throw Util.unexpectedNull("emailIncorrectnessMessage", "emailIncorrectnessMessage", reader)
                }
                5 -> {
                    duplicateAccountErrorMessage = stringAdapter.fromJson(reader)
                    if (duplicateAccountErrorMessage == null) throw Util.unexpectedNull("duplicateAccountErrorMessage", "duplicateAccountErrorMessage", reader)
                }
                6 -> {
                    duplicateAccountGoToProfileErrorMessage = stringAdapter.fromJson(reader)
                    if (duplicateAccountGoToProfileErrorMessage == null) throw Util.unexpectedNull("duplicateAccountGoToProfileErrorMessage", "duplicateAccountGoToProfileErrorMessage", reader)
                }
                7 -> {
                    passwordSpecialCharacterPhraseText = stringAdapter.fromJson(reader)
                    if (passwordSpecialCharacterPhraseText == null) throw Util.unexpectedNull("passwordSpecialCharacterPhraseText", "passwordSpecialCharacterPhraseText", reader)
                }
                8 -> {
                    passwordLowerAndUpperCasesInclusionText = stringAdapter.fromJson(reader)
                    if (passwordLowerAndUpperCasesInclusionText == null) throw Util.unexpectedNull("passwordLowerAndUpperCasesInclusionText", "passwordLowerAndUpperCasesInclusionText", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is left just after this object.
        reader.endObject()

        // Each default here repeats the constructor default, so a missing key and an omitted
        // argument give the same text. With the earlier example, only emailEmptyErrorText is "X";
        // the other eight keep their defaults.
        return ErrorMessagesSignUp(
            emailEmptyErrorText = emailEmptyErrorText ?: "Profile:enterEmail",
            passwordLengthMessageText = passwordLengthMessageText ?: "Profile:passwordLengthMessage",
            passwordEmptyErrorTextValue = passwordEmptyErrorTextValue ?: "Profile:enterPassword",
            passwordNumericInclusionText = passwordNumericInclusionText ?: "Profile:passwordNumericInclusion",
            emailIncorrectnessMessage = emailIncorrectnessMessage ?: "Profile:invalidEmail",
            duplicateAccountErrorMessage = duplicateAccountErrorMessage ?: "Profile:duplicateEmailError",
            duplicateAccountGoToProfileErrorMessage = duplicateAccountGoToProfileErrorMessage ?: "Profile:duplicateEmailGoToProfileError",
            passwordSpecialCharacterPhraseText = passwordSpecialCharacterPhraseText ?: "Profile:passwordSpecialCharacterPhrase",
            passwordLowerAndUpperCasesInclusionText = passwordLowerAndUpperCasesInclusionText ?: "Profile:passwordLowerAndUpperCasesInclusion",
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ErrorMessagesSignUp?,
    ) {
        // Non-null only. Callers that may pass null need the nullSafe wrapper, which writes a JSON
        // null instead of calling this.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every field is always written, even if it equals its default. Output therefore
        // round-trips through fromJson to an equal object.
        writer.beginObject()
        writer.name("emailEmptyErrorText")
        stringAdapter.toJson(writer, value.emailEmptyErrorText)
        writer.name("passwordLengthMessageText")
        stringAdapter.toJson(writer, value.passwordLengthMessageText)
        writer.name("passwordEmptyErrorTextValue")
        stringAdapter.toJson(writer, value.passwordEmptyErrorTextValue)
        writer.name("passwordNumericInclusionText")
        stringAdapter.toJson(writer, value.passwordNumericInclusionText)
        writer.name("emailIncorrectnessMessage")
        stringAdapter.toJson(writer, value.emailIncorrectnessMessage)
        writer.name("duplicateAccountErrorMessage")
        stringAdapter.toJson(writer, value.duplicateAccountErrorMessage)
        writer.name("duplicateAccountGoToProfileErrorMessage")
        stringAdapter.toJson(writer, value.duplicateAccountGoToProfileErrorMessage)
        writer.name("passwordSpecialCharacterPhraseText")
        stringAdapter.toJson(writer, value.passwordSpecialCharacterPhraseText)
        writer.name("passwordLowerAndUpperCasesInclusionText")
        stringAdapter.toJson(writer, value.passwordLowerAndUpperCasesInclusionText)
        writer.endObject()
    }
}
