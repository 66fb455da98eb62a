/*
 * Converts SubscriptionOfferMessageFeature.Config between JSON and objects with Moshi. It reads
 * the keys name, description and offerIdConfig and skips any other key. fromJson records in a bit
 * mask which of the three keys it saw. When all three are present it calls the constructor
 * directly; otherwise it uses a reflected constructor that fills the absent ones with their
 * declared defaults. The offer map is parsed by the Moshi adapter for SubscriptionOffer values, so
 * per-offer rules are enforced there.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionOfferMessageFeature_ConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionOfferMessageFeature.Config>() {
    /**
     * Each key's position in this list is the branch number that fromJson's when receives, so
     * reordering the keys would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "offerIdConfig")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val mapOfStringSubscriptionOfferAdapter: JsonAdapter<Map<String, SubscriptionOfferMessageFeature.SubscriptionOffer>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        SubscriptionOfferMessageFeature.SubscriptionOffer::class.java), emptySet(), "offerIdConfig")

    /**
     * The defaults constructor is looked up by reflection once and then reused; Volatile makes a
     * stored value visible to other threads, and concurrent first calls may simply repeat the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionOfferMessageFeature.Config>? = null

    public override fun toString(): String = buildString(capacity = 60) {
        append("GeneratedJsonAdapter(").append("SubscriptionOfferMessageFeature.Config").append(')') }

    public override fun fromJson(reader: JsonReader): SubscriptionOfferMessageFeature.Config {
        var name: String? = null
        var description: String? = null
        var offerIdConfig: Map<String, SubscriptionOfferMessageFeature.SubscriptionOffer>? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared when name, description and
        // offerIdConfig are read, and any bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    // An explicit JSON null for offerIdConfig fails here, while leaving the key
                    // out is allowed and ends in the default.
                    offerIdConfig = mapOfStringSubscriptionOfferAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerIdConfig", "offerIdConfig", reader)
                    mask = mask and (4.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so the direct call needs all three
        // keys; for example JSON with only name and offerIdConfig leaves 0xfffffffa and takes the
        // reflective branch.
        return if (mask == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            SubscriptionOfferMessageFeature.Config(
                name = name,
                description = description,
                offerIdConfig = offerIdConfig!!
            )
        } else {
            val localConstructor: Constructor<SubscriptionOfferMessageFeature.Config> = this.constructorRef ?:
                    SubscriptionOfferMessageFeature.Config::class.java.getDeclaredConstructor(String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // An absent field arrives here as null with its mask bit set, so the constructor
            // substitutes the default; the trailing null fills the marker parameter.
            localConstructor.newInstance(name, description, offerIdConfig, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SubscriptionOfferMessageFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("offerIdConfig")
        mapOfStringSubscriptionOfferAdapter.toJson(writer, value_.offerIdConfig)
        writer.endObject()
    }
}
