/*
 * Moshi adapter that reads and writes YouTabConfig by hand. It fails if id or title is absent or
 * null. Optional fields clear a bit in a mask when present. When all four optional fields appear,
 * the adapter calls the plain constructor. Otherwise it passes the mask to a defaults-aware
 * constructor, which it looks up once and caches.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class YouTabConfigJsonAdapter(moshi: Moshi) : JsonAdapter<YouTabConfig>() {
    /**
     * Option order fixes the indexes that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "pageKey", "emptyState", "unregisteredEmptyState", "addButtonTitle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pageKey")

    private val nullableYouTabEmptyStateAdapter: JsonAdapter<YouTabEmptyState?> = moshi.adapter(YouTabEmptyState::class.java, emptySet(), "emptyState")

    /**
     * Volatile so a cached lookup is seen across threads; a race only repeats the reflection
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<YouTabConfig>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("YouTabConfig").append(')') }

    override fun fromJson(reader: JsonReader): YouTabConfig {
        // Bits 0x4, 0x8, 0x10 and 0x20 stand for pageKey, emptyState, unregisteredEmptyState and
        // addButtonTitle.
        reader.beginObject()
        // Bits are cleared for optional properties that were present in the JSON
        var mask = -1
        var id: String? = null
        var title: String? = null
        var pageKey: String? = null
        var emptyState: YouTabEmptyState? = null
        var unregisteredEmptyState: YouTabEmptyState? = null
        var addButtonTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here, while an absent field
                // throws later as missing.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> {
                    pageKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    emptyState = nullableYouTabEmptyStateAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    unregisteredEmptyState = nullableYouTabEmptyStateAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    addButtonTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with 0x3C cleared is -61, meaning every optional field was present, even if present
        // as null.
        if (mask == -61) {
            return YouTabConfig(id ?: throw Util.missingProperty("id", "id", reader), title ?: throw Util.missingProperty("title", "title", reader), pageKey, emptyState, unregisteredEmptyState, addButtonTitle)
        }
        // The set bits in the mask tell this constructor which parameters take their Kotlin
        // defaults.
        val localConstructor: Constructor<YouTabConfig> = this.constructorRef
            ?: YouTabConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                YouTabEmptyState::class.java,
                YouTabEmptyState::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            pageKey,
            emptyState,
            unregisteredEmptyState,
            addButtonTitle,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: YouTabConfig?) {
        // A null value throws here; this adapter does not write null itself.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every field is handed to the writer, null or not.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("pageKey")
        nullableStringAdapter.toJson(writer, value.pageKey)
        writer.name("emptyState")
        nullableYouTabEmptyStateAdapter.toJson(writer, value.emptyState)
        writer.name("unregisteredEmptyState")
        nullableYouTabEmptyStateAdapter.toJson(writer, value.unregisteredEmptyState)
        writer.name("addButtonTitle")
        nullableStringAdapter.toJson(writer, value.addButtonTitle)
        writer.endObject()
    }
}
