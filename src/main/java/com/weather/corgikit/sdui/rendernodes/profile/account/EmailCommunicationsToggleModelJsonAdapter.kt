/*
 * Reads and writes EmailCommunicationsToggleModel as JSON by hand, using Moshi's generated-adapter
 * pattern. Child adapters for strings, booleans and the communication type are built once from the
 * supplied Moshi instance and reused on every call. fromJson collects each field into a nullable
 * local and records in a bitmask whether isLoading appeared. It then builds the model either
 * through the primary constructor or through Kotlin's synthetic defaults constructor, found by
 * reflection and cached. toJson writes the same seven keys, so output can be read back by
 * fromJson.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.account.email.model.EmailCommunicationType
import java.lang.reflect.Constructor

class EmailCommunicationsToggleModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<EmailCommunicationsToggleModel>() {

    /**
     * The key order here fixes the indexes that selectName returns, so it must match the 0–6
     * branches in fromJson; "communincationType" has to match the spelling in the JSON.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "toggleTitle", "toggleSubtitle", "active", "usOnly", "communincationType",
        "isLoading"
    )

    /**
     * A single string adapter serves id, toggleTitle and toggleSubtitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Primitive boolean type, used for the non-null active and usOnly fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "active"
    )

    private val emailCommunicationTypeAdapter: JsonAdapter<EmailCommunicationType> =
        moshi.adapter(
            EmailCommunicationType::class.java, emptySet(),
            "communicationType"
        )

    /**
     * Boxed Boolean type, so an explicit JSON null for isLoading is accepted and not rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isLoading"
    )

    override fun toString(): String {
        return buildString(52) { append("GeneratedJsonAdapter(EmailCommunicationsToggleModel)") }
    }

    @Volatile
    private var constructorRef: Constructor<EmailCommunicationsToggleModel>? = null

    override fun fromJson(reader: JsonReader): EmailCommunicationsToggleModel {

        reader.beginObject()

        var id: String? = null

        var toggleTitle: String? = null

        var toggleSubtitle: String? = null

        var active: Boolean? = null

        var usOnly: Boolean? = null

        var communicationType: EmailCommunicationType? = null

        var isLoading_: Boolean? = null

        // Bit i set means constructor parameter i should take its default; only isLoading
        // (parameter 6, bit value 64) has a default, and all bits start set.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so unknown fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null value for a required field fails immediately with
                    // unexpectedNull, naming both the property and the JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }

                1 -> {
                    toggleTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "toggleTitle",
                        "toggleTitle", reader
                    )
                }

                2 -> {
                    toggleSubtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "toggleSubtitle",
                        "toggleSubtitle", reader
                    )
                }

                3 -> {
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "active", "active", reader
                    )
                }

                4 -> {
                    usOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "usOnly", "usOnly", reader
                    )
                }

                5 -> {
                    communicationType = emailCommunicationTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "communicationType",
                            "communincationType", reader
                        )
                }

                6 -> {
                    isLoading_ = nullableBooleanAdapter.fromJson(reader)

                    // Clears bit 6: -1 and -65 gives -65, marking that isLoading was present, even
                    // when its value was null.
                    mask0 = mask0 and -65
                }
            }
        }
        reader.endObject()
        // When isLoading was present the mask is exactly -65 and the primary constructor is called
        // with the parsed value. Otherwise the mask stays -1 and the defaults constructor below
        // applies false.
        if (mask0 == -65) {
            @Suppress("UNCHECKED_CAST")
            return EmailCommunicationsToggleModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                toggleTitle = toggleTitle
                    ?: throw Util.missingProperty(
                        "toggleTitle", "toggleTitle",
                        reader
                    ),
                toggleSubtitle = toggleSubtitle
                    ?: throw Util.missingProperty(
                        "toggleSubtitle",
                        "toggleSubtitle", reader
                    ),
                active = active ?: throw Util.missingProperty("active", "active", reader),
                usOnly = usOnly ?: throw Util.missingProperty("usOnly", "usOnly", reader),
                communicationType = communicationType
                    ?: throw Util.missingProperty(
                        "communicationType",
                        "communincationType", reader
                    ),
                isLoading = isLoading_
            )
        }

        // Signature of the synthetic defaults constructor: the seven property types, then the Int
        // mask, then the DefaultConstructorMarker slot.
        @Suppress("UnusedEquals")
        val localConstructor: Constructor<EmailCommunicationsToggleModel> =
            this.constructorRef ?: EmailCommunicationsToggleModel::class
                .java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    EmailCommunicationType::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
        // Example:
        // {"id":"a","toggleTitle":"t","toggleSubtitle":"s","active":true,"usOnly":false,"communincationType":…}
        // has no isLoading, so the call passes null with mask -1 and the model gets isLoading =
        // false. A required key missing from the JSON still throws missingProperty here.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            toggleTitle
                ?: throw Util.missingProperty("toggleTitle", "toggleTitle", reader),
            toggleSubtitle
                ?: throw Util.missingProperty(
                    "toggleSubtitle",
                    "toggleSubtitle", reader
                ),
            active ?: throw Util.missingProperty("active", "active", reader),
            usOnly ?: throw Util.missingProperty("usOnly", "usOnly", reader),
            communicationType ?: throw Util.missingProperty(
                "communicationType",
                "communincationType", reader
            ),
            isLoading_,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailCommunicationsToggleModel?) {
        // A null model is rejected outright. Callers needing null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Fields are written in a fixed order using the same key names fromJson expects.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("toggleTitle")
        stringAdapter.toJson(writer, value_.toggleTitle)
        writer.name("toggleSubtitle")
        stringAdapter.toJson(writer, value_.toggleSubtitle)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("usOnly")
        booleanAdapter.toJson(writer, value_.usOnly)
        writer.name("communincationType")
        emailCommunicationTypeAdapter.toJson(writer, value_.communicationType)
        writer.name("isLoading")
        nullableBooleanAdapter.toJson(writer, value_.isLoading)
        writer.endObject()
    }
}
