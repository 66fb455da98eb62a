/*
 * Converts AdsState to and from a JSON object holding only its four persisted fields. fromJson
 * matches keys against options, reads each value with one of two shared adapters, and clears one
 * mask bit per field seen. With all four fields present it calls the constructor directly.
 * Otherwise it reflectively calls Kotlin's defaults-aware constructor, cached in constructorRef,
 * and the mask picks the defaults for the missing fields.
 */
package com.weather.helios

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsStateJsonAdapter(moshi: Moshi) : JsonAdapter<AdsState>() {

    /**
     * Position in this list is the value selectName returns, so the when branches 0 to 3 depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "lastInterstitialAdDisplayDateTime", "lastInterstitialAdDisplaySession", "lastInterstitialDismissedDateTime",
            "totalNumberOfSessions"
    )

    /**
     * One Long adapter and one Int adapter each serve both fields of their type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "lastInterstitialAdDisplayDateTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lastInterstitialAdDisplaySession")

    override fun fromJson(reader: JsonReader): AdsState {
        var lastInterstitialAdDisplayDateTime: Long? = 0L
        val defaultInt: Int? = 0
        var lastInterstitialDismissedDateTime: Long?
        reader.beginObject()
        var lastInterstitialAdDisplaySession: Int? = defaultInt
        var totalNumberOfSessions: Int? = lastInterstitialAdDisplaySession
        // Starts with all bits set; clearing bit n marks constructor parameter n as read, and a
        // bit still set means use that parameter's default.
        var index = -1
        lastInterstitialDismissedDateTime = lastInterstitialAdDisplayDateTime
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are both skipped so the reader stays
            // aligned.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with the field name and JSON path rather
                    // than stored.
                    lastInterstitialAdDisplayDateTime = this.longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastInterstitialAdDisplayDateTime", "lastInterstitialAdDisplayDateTime", reader)
                    index = index and 0x1.inv()
                }
                1 -> {
                    lastInterstitialAdDisplaySession = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastInterstitialAdDisplaySession", "lastInterstitialAdDisplaySession", reader)
                    index = index and 0x2.inv()
                }
                2 -> {
                    lastInterstitialDismissedDateTime = this.longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastInterstitialDismissedDateTime", "lastInterstitialDismissedDateTime", reader)
                    index = index and 0x4.inv()
                }
                3 -> {
                    totalNumberOfSessions = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalNumberOfSessions", "totalNumberOfSessions", reader)
                    index = index and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Only all four keys leave -16; for example, keys 0 and 2 alone give -1 & ~1 & ~4 = -6,
        // which takes the reflective path.
        return if (index == -16) {
            AdsState(
                    lastInterstitialAdDisplayDateTime = lastInterstitialAdDisplayDateTime
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long"),
                    lastInterstitialAdDisplaySession = lastInterstitialAdDisplaySession
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int"),
                    lastInterstitialDismissedDateTime = lastInterstitialDismissedDateTime
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long"),
                    totalNumberOfSessions = totalNumberOfSessions
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
            )

        } else {
            // Takes the ten parameters in declaration order, then an Int mask and the marker; the
            // lookup runs only until a constructor is cached.
            val constructor = this.constructorRef ?: AdsState::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits 4 to 8 stay set, so the placeholder transient values are replaced by their
            // declared defaults; index is the mask and null fills the marker slot.
            val args: Array<Any?> = arrayOf(lastInterstitialAdDisplayDateTime, lastInterstitialAdDisplaySession, lastInterstitialDismissedDateTime, totalNumberOfSessions, false, defaultInt, defaultInt, false, false, index, null)
            constructor.newInstance(*args)
        }


    }

    override fun toJson(writer: JsonWriter, value_: AdsState?) {
        if (value_ == null) {
            // A null AdsState cannot be written here; nullable values need the nullSafe() wrapper
            // named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the same four fields as options, so a round trip drops all transient state.
        writer.beginObject()
        writer.name("lastInterstitialAdDisplayDateTime")
        this.longAdapter.toJson(writer, value_.lastInterstitialAdDisplayDateTime)
        writer.name("lastInterstitialAdDisplaySession")
        this.intAdapter.toJson(writer, value_.lastInterstitialAdDisplaySession)
        writer.name("lastInterstitialDismissedDateTime")
        this.longAdapter.toJson(writer, value_.lastInterstitialDismissedDateTime)
        writer.name("totalNumberOfSessions")
        this.intAdapter.toJson(writer, value_.totalNumberOfSessions)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<AdsState>? = null

    /**
     * Capacity 30 is exactly the length of the label built here.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("AdsState")
        append(')')
    }
}
