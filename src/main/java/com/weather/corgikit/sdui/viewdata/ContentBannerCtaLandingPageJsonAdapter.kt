/*
 * Moshi adapter for ContentBannerCtaLandingPage, whose id is required and whose other five
 * properties default to null. fromJson records each optional key it sees in a bit mask and rejects
 * a missing or null id. It picks the primary constructor when all keys were present, or else a
 * reflectively found default-argument constructor whose lookup is cached. toJson writes all six
 * keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ContentBannerCtaLandingPageJsonAdapter(moshi: Moshi) : JsonAdapter<ContentBannerCtaLandingPage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "pathSegments", "slug", "type", "baseLink")

    /**
     * Used only for id; a null result from it is rejected rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by name, slug, type and baseLink, all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "pathSegments"
    )

    @Volatile
    private var constructorRef: Constructor<ContentBannerCtaLandingPage>? = null

    override fun toString(): String =
        buildString(49) { append("GeneratedJsonAdapter(ContentBannerCtaLandingPage)") }

    /**
     * Keys may arrive in any order and unknown keys are skipped; a repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): ContentBannerCtaLandingPage {
        reader.beginObject()
        // Each cleared bit marks an optional property that was present in the JSON.
        var mask = -1
        var id: String? = null
        var name: String? = null
        var pathSegments: List<String>? = null
        var slug: String? = null
        var type: String? = null
        var baseLink: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id clears no mask bit because it has no default. A present but null id fails
                    // here, while an absent id fails after the loop.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // An explicit null still clears the bit, but it yields the same null the
                    // default would.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    pathSegments = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    baseLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Bit 0 is never cleared, so clearing bits 1 to 5 from -1 gives -63 only when all five
        // optional keys appeared. With just id and name present the mask is -3, and the
        // default-argument path runs.
        if (mask == -63) {
            return ContentBannerCtaLandingPage(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                pathSegments,
                slug,
                type,
                baseLink
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in their defaults.
        val constructor: Constructor<ContentBannerCtaLandingPage> = this.constructorRef
            ?: ContentBannerCtaLandingPage::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The id check is repeated here because this path runs whenever any optional key is
        // absent, and id has not yet been verified.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            pathSegments,
            slug,
            type,
            baseLink,
            mask,
            null
        )
    }

    /**
     * Null optional values are handed to the nullable adapter; whether a JSON null is actually
     * emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ContentBannerCtaLandingPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("pathSegments")
        nullableListOfStringAdapter.toJson(writer, value_.pathSegments)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("baseLink")
        nullableStringAdapter.toJson(writer, value_.baseLink)
        writer.endObject()
    }
}
