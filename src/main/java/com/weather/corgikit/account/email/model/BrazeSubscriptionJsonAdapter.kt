/*
 * Moshi adapter that reads and writes BrazeSubscription as a JSON object with the keys
 * "subscriptionGroupName" and "isSubscribed". While reading, fromJson records which keys appeared
 * in a bit mask. If both keys appeared, it calls the plain constructor. Otherwise it passes the
 * mask to Kotlin's defaults constructor, so each missing field takes its declared default. toJson
 * always writes both keys.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BrazeSubscriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrazeSubscription>() {

    /**
     * The order matters: selectName returns 0 for the first name and 1 for the second, matching
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscriptionGroupName",
        "isSubscribed",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subscriptionGroupName",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isSubscribed",
    )

    /**
     * Caches the reflective constructor lookup. Two threads that race only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BrazeSubscription>? = null

    override fun toString() = buildString(39) { append("GeneratedJsonAdapter(BrazeSubscription)") }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BrazeSubscription {
        var subscriptionGroupName: String? = null
        // Starts as false rather than null, so the primitive boolean parameter of the defaults
        // constructor gets a value when the key is absent.
        var isSubscribed: Boolean? = false
        // All bits start set, and each bit means "use the default". Bit 0 is subscriptionGroupName
        // and bit 1 is isSubscribed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here rather than falling back to the default.
                    subscriptionGroupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscriptionGroupName",
                        "subscriptionGroupName",
                        reader,
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    isSubscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSubscribed",
                        "isSubscribed",
                        reader,
                    )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing both bits from -1 gives -4. With only isSubscribed present, mask0 is -3, so bit
        // 0 stays set and subscriptionGroupName becomes "".
        return if (mask0 == -4) BrazeSubscription(subscriptionGroupName!!, isSubscribed!!) else {
            // Missing fields fall back to the defaults through the synthetic constructor
            val localConstructor: Constructor<BrazeSubscription> = this.constructorRef
                ?: BrazeSubscription::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                subscriptionGroupName,
                isSubscribed,
                mask0,
                null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BrazeSubscription?) {
        // Null values are written only through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionGroupName")
        stringAdapter.toJson(writer, value_.subscriptionGroupName)
        writer.name("isSubscribed")
        booleanAdapter.toJson(writer, value_.isSubscribed)
        writer.endObject()
    }
}
