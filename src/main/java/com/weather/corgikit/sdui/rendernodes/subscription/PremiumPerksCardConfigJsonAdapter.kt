/*
 * Reads and writes PremiumPerksCardConfig as a JSON object with title, body and perks, passing the
 * strings and the perk list to adapters obtained from Moshi. While reading, each key found clears
 * one bit of a mask, so once the object ends the mask shows which fields were absent. If all three
 * were present, the primary constructor is called directly. Otherwise a constructor that takes the
 * mask fills the absent fields with their Kotlin defaults, which are empty strings and an empty
 * list. Explicit JSON nulls are rejected rather than defaulted.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor

class PremiumPerksCardConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumPerksCardConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "perks")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val immutableListOfPerkEntryAdapter: JsonAdapter<ImmutableList<PerkEntry>> =
        moshi.adapter(
            Types.newParameterizedType(ImmutableList::class.java, PerkEntry::class.java),
            emptySet(),
            "perks",
        )

    /**
     * Holds the reflective handle to the constructor that takes the mask. It is looked up on first
     * use and reused for later reads, and Volatile makes the stored value visible to other
     * threads.
     */
    @Volatile private var constructorRef: Constructor<PremiumPerksCardConfig>? = null

    override fun fromJson(reader: JsonReader): PremiumPerksCardConfig {
        // Each bit marks a property that was absent and takes its default value
        var mask0 = -1
        var title: String? = null
        var body: String? = null
        var perks: ImmutableList<PerkEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    body = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("body", "body", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    perks = this.immutableListOfPerkEntryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("perks", "perks", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 has every bit set except the low three, which means title, body and perks all cleared
        // their bits. For example, JSON with only a title leaves mask0 at -2 and takes the other
        // branch.
        if (mask0 == -8) {
            return PremiumPerksCardConfig(title = title as String, body = body as String, perks = perks as ImmutableList<PerkEntry>)
        } else {
            val localConstructor: Constructor<PremiumPerksCardConfig> = this.constructorRef
                ?: PremiumPerksCardConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    ImmutableList::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter. Fields still null
            // here are exactly the ones whose mask bits ask for their default value.
            return localConstructor.newInstance(title, body, perks, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PremiumPerksCardConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        this.stringAdapter.toJson(writer, value_.body)
        writer.name("perks")
        this.immutableListOfPerkEntryAdapter.toJson(writer, value_.perks)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PremiumPerksCardConfig").append(')')
    }
}
