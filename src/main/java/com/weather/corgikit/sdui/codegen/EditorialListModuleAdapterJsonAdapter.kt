/*
 * Converts the JSON object for an editorial list module to and from EditorialListModuleAdapter
 * through Moshi. fromJson matches each key against the options table and decodes it with one of
 * the shared per-type adapters. It also records in an int mask which defaulted properties were
 * present. When all of them were present it calls the primary constructor; otherwise it looks up
 * the Kotlin defaults constructor, caches it in constructorRef and invokes it with the mask.
 * toJson writes the same thirteen keys in the same order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * [JsonAdapter] for [EditorialListModuleAdapter].
 */
class EditorialListModuleAdapterJsonAdapter(moshi: Moshi) : JsonAdapter<EditorialListModuleAdapter>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson; a key not listed yields -1 and is skipped with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_type", "_id", "_name", "_impl", "_analyticsName", "_analyticsEvents", "_viewData",
        "videoPageKey", "articlePageKey", "slotName", "videoListIdOverride", "sectionTitle", "onTapActions",
    )
    /**
     * Shared by every non-null string property; it can still return null for a JSON null, which is
     * why each use in fromJson is followed by an unexpectedNull throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")
    /**
     * Used for string properties that accept null, so a JSON null is stored as null instead of
     * raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_analyticsName")
    private val nullableImmutableMapOfStringBooleanAdapter: JsonAdapter<ImmutableMap<String, Boolean>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
        emptySet(), "_analyticsEvents",
    )
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter: JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)),
        emptySet(), "_viewData",
    )
    private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
        emptySet(), "onTapActions",
    )

    /**
     * Cached defaults constructor, filled on first need; volatile so a value stored by one thread
     * is seen by others, while concurrent first calls just look it up twice and store equal
     * constructors.
     */
    @Volatile
    private var constructorRef: Constructor<EditorialListModuleAdapter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"EditorialListModuleAdapter"})"

    @Suppress("CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): EditorialListModuleAdapter {
        // Locals start as null so absent keys can be told apart after the loop; absent required
        // keys are reported there.
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var impl: String? = null
        var analyticsName: String? = null
        var analyticsEvents: ImmutableMap<String, Boolean>? = null
        var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
        var videoPageKey: String? = null
        var articlePageKey: String? = null
        var slotName: String? = null
        var videoListIdOverride: String? = null
        var sectionTitle: String? = null
        var onTapActions: ImmutableList<Action>? = null

        reader.beginObject()
        // All bits start set and a bit is cleared when a defaulted property (positions 0 to 6 and
        // 12) is read, so a set bit means the constructor should use the default. For example,
        // JSON with every key except onTapActions ends with 0xffffff80.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null for a non-null property raises an error naming the key and the
                // reader path, rather than falling back to the default.
                0 -> { type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type", reader); mask = mask and 0x1.inv() }
                1 -> { id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader); mask = mask and 0x2.inv() }
                2 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name", reader); mask = mask and 0x4.inv() }
                3 -> { impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl", reader); mask = mask and 0x8.inv() }
                // A JSON null still clears the bit, so an explicit null replaces the default
                // instead of being treated as absent.
                4 -> { analyticsName = nullableStringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                // No mask bit is cleared for this key or the next one; if either is missing, the
                // checks after the loop raise missingProperty.
                7 -> { videoPageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoPageKey", "videoPageKey", reader) }
                8 -> { articlePageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articlePageKey", "articlePageKey", reader) }
                // No mask bit is cleared for this key or the next two, so when they are absent
                // they stay null and are passed as null on either path.
                9 -> { slotName = nullableStringAdapter.fromJson(reader) }
                10 -> { videoListIdOverride = nullableStringAdapter.fromJson(reader) }
                11 -> { sectionTitle = nullableStringAdapter.fromJson(reader) }
                12 -> { onTapActions = nullableImmutableListOfActionAdapter.fromJson(reader); mask = mask and 0x1000.inv() }
                else -> {}
            }
        }
        reader.endObject()

        // 0xffffef80 is -1 with bits 0x7f and 0x1000 cleared, meaning all eight defaulted
        // properties were read. The casts below then hold because each of those bits is cleared
        // only after a non-null value was stored.
        if (mask == 0xffffef80.toInt()) {
            // Every parameter with a default value was read, so the primary constructor is called directly.
            return EditorialListModuleAdapter(
                _type = type as String,
                _id = id as String,
                _name = name as String,
                _impl = impl as String,
                _analyticsName = analyticsName,
                _analyticsEvents = analyticsEvents,
                _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
                videoPageKey = videoPageKey ?: throw Util.missingProperty("videoPageKey", "videoPageKey", reader),
                articlePageKey = articlePageKey ?: throw Util.missingProperty("articlePageKey", "articlePageKey", reader),
                slotName = slotName,
                videoListIdOverride = videoListIdOverride,
                sectionTitle = sectionTitle,
                onTapActions = onTapActions,
            )
        }

        // Otherwise the synthetic defaults constructor fills in the parameters flagged in the mask.
        val localConstructor = constructorRef ?: run {
            // Parameter types must match the declared order: the thirteen properties, then the int
            // mask and the DefaultConstructorMarker that Kotlin appends to a defaults constructor.
            val found: Constructor<EditorialListModuleAdapter> = EditorialListModuleAdapter::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, ImmutableMap::class.java, ImmutableMap::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, ImmutableList::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = found; found
        }

        // These are checked here too because no mask bit covers them; a missing key fails with a
        // message naming the property instead of reaching the constructor as null.
        val requiredVideoPageKey: String = videoPageKey ?: throw Util.missingProperty("videoPageKey", "videoPageKey", reader)
        val requiredArticlePageKey: String = articlePageKey ?: throw Util.missingProperty("articlePageKey", "articlePageKey", reader)

        // Defaulted parameters whose bit is still set receive null here and are replaced by their
        // defaults inside the constructor; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            type, id, name, impl, analyticsName, analyticsEvents, viewData,
            requiredVideoPageKey, requiredArticlePageKey, slotName, videoListIdOverride, sectionTitle, onTapActions,
            mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditorialListModuleAdapter?) {
        // Only a non-null module can be written; wrapping this adapter with nullSafe lets a null
        // module be written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type"); stringAdapter.toJson(writer, value_._type)
        writer.name("_id"); stringAdapter.toJson(writer, value_._id)
        writer.name("_name"); stringAdapter.toJson(writer, value_._name)
        writer.name("_impl"); stringAdapter.toJson(writer, value_._impl)
        // Null properties go through the nullable adapters, which write JSON null; whether the
        // name and the null actually appear depends on the writer's serializeNulls setting.
        writer.name("_analyticsName"); nullableStringAdapter.toJson(writer, value_._analyticsName)
        writer.name("_analyticsEvents"); nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
        writer.name("_viewData"); nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)
        writer.name("videoPageKey"); stringAdapter.toJson(writer, value_.videoPageKey)
        writer.name("articlePageKey"); stringAdapter.toJson(writer, value_.articlePageKey)
        writer.name("slotName"); nullableStringAdapter.toJson(writer, value_.slotName)
        writer.name("videoListIdOverride"); nullableStringAdapter.toJson(writer, value_.videoListIdOverride)
        writer.name("sectionTitle"); nullableStringAdapter.toJson(writer, value_.sectionTitle)
        writer.name("onTapActions"); nullableImmutableListOfActionAdapter.toJson(writer, value_.onTapActions)
        writer.endObject()
    }
}
