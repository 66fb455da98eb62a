/*
 * Reads and writes SubscriptionRequest as a JSON object whose one subscriptions key holds an array
 * of BrazeSubscription. Each element goes through the adapter Moshi resolves for that type.
 * fromJson skips other keys and requires the array to be present and non-null. toJson writes that
 * single key.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionRequest>() {
    private val options = JsonReader.Options.of(
        "subscriptions"
    )

    /**
     * The parameterized List type makes Moshi build a collection adapter that hands each element
     * to the BrazeSubscription adapter.
     */
    private val listOfBrazeSubscriptionAdapter = moshi.adapter<List<BrazeSubscription>>(
        Types.newParameterizedType(
            List::class.java,
            BrazeSubscription::class.java
        ),
        emptySet(),
        "subscriptions"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(SubscriptionRequest)"

    override fun fromJson(reader: JsonReader): SubscriptionRequest {
        reader.beginObject()
        var subscriptions: List<BrazeSubscription>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, while an empty array is
                // accepted and gives an empty list.
                0 -> subscriptions = listOfBrazeSubscriptionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null at this point means the key was absent, which missingProperty reports with both
        // names.
        return SubscriptionRequest(
            subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("subscriptions")
        listOfBrazeSubscriptionAdapter.toJson(writer, value.subscriptions)
        writer.endObject()
    }
}
