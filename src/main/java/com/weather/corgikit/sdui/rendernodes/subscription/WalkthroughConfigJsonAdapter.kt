/*
 * Reads and writes WalkthroughConfig as JSON for Moshi. fromJson walks the object's names, passes
 * the one known field to a nested adapter, skips all other names, and records in a bit mask which
 * constructor parameters it saw. When every parameter was seen it calls the normal constructor.
 * Otherwise it calls the Kotlin default-argument constructor, found by reflection and cached, so
 * the declared default applies.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalkthroughConfigJsonAdapter(moshi: Moshi) : JsonAdapter<com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig>() {

    /**
     * Index 0 from selectName means premiumPerksCard, and -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("premiumPerksCard")
    private val nullablePremiumPerksCardConfigAdapter: JsonAdapter<PremiumPerksCardConfig?> = moshi.adapter(PremiumPerksCardConfig::class.java, emptySet(), "premiumPerksCard")

    /**
     * Caches the default-argument constructor, and volatile makes a lookup done on one thread
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig>? = null

    override fun fromJson(reader: JsonReader): com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig {
        var premiumPerksCard: PremiumPerksCardConfig? = null
        // Bit 0 stays set while "premiumPerksCard" is absent, so its default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    premiumPerksCard = nullablePremiumPerksCardConfigAdapter.fromJson(reader)
                    // Clears bit 0 even when the JSON value is null, so an explicit null counts as
                    // present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is tracked, so 0xfffffffe means the field appeared and the plain constructor
        // is enough.
        if (mask0 == 0xfffffffe.toInt()) {
            return com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig(
                premiumPerksCard = premiumPerksCard
            )
        } else {
            val localConstructor: Constructor<com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig> =
                this.constructorRef
                    ?: com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig::class.java.getDeclaredConstructor(
                        PremiumPerksCardConfig::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Passes the mask so that each set bit selects the declared default, and null for the
            // marker parameter.
            return localConstructor.newInstance(
                premiumPerksCard,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig?) {
        if (value_ == null) {
            // Null values are rejected here, and nullSafe() wraps the adapter to handle them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premiumPerksCard")
        nullablePremiumPerksCardConfigAdapter.toJson(writer, value_.premiumPerksCard)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "WalkthroughConfig" + ")")
    }
}
