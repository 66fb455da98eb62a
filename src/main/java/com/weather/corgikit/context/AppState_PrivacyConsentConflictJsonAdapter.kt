/*
 * Converts AppState.PrivacyConsentConflict to and from a JSON object with two string keys,
 * consentId and modalKey. fromJson rejects explicit nulls and marks each key it reads in mask0.
 * With both keys present it calls the constructor directly; otherwise it calls the
 * default-arguments constructor through reflection so that the missing string takes its declared
 * default.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppState_PrivacyConsentConflictJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppState.PrivacyConsentConflict>() {
    /**
     * Index 0 is consentId and index 1 is modalKey, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("consentId", "modalKey")

    /**
     * The one String adapter is used for both properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "consentId")

    @Volatile
    private var constructorRef: Constructor<AppState.PrivacyConsentConflict>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppState.PrivacyConsentConflict)"

    override fun fromJson(reader: JsonReader): AppState.PrivacyConsentConflict {
        var consentId: String? = null
        var modalKey: String? = null
        // Bit 0 marks consentId as read and bit 1 marks modalKey.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null is rejected here and not treated as absent, so {"consentId":null}
                    // fails instead of using a default.
                    consentId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consentId", "consentId", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    modalKey = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modalKey", "modalKey", reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -4; with modalKey missing the mask is -2, and modalKey is filled
        // by its default on the reflective path.
        if (mask0 == -4) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppState.PrivacyConsentConflict(
                consentId = consentId as String,
                modalKey = modalKey as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RestrictedApi")
            val localConstructor: Constructor<AppState.PrivacyConsentConflict> =
                this.constructorRef ?:
                AppState.PrivacyConsentConflict::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The null passed for a missing string is replaced by the constructor's default
            // because its bit in mask0 is still set.
            return localConstructor.newInstance(
                consentId,
                modalKey, mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppState.PrivacyConsentConflict?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, so this output round-trips through the direct constructor
        // path.
        writer.beginObject()
        writer.name("consentId")
        this.stringAdapter.toJson(writer, value_.consentId)
        writer.name("modalKey")
        this.stringAdapter.toJson(writer, value_.modalKey)
        writer.endObject()
    }
}
