/*
 * Converts ForYouResponseData to and from a JSON object with snake_case keys such as "user_id" and
 * "total_results". One string adapter serves three keys and one Int adapter serves two. fromJson
 * clears one bit in mask0 for each known key it reads and skips unknown keys. It then calls the
 * plain constructor when all six keys appeared, or the reflective defaults constructor, looked up
 * once and cached, when any key was missing. toJson writes all six names in declaration order and
 * throws on a null object.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForYouResponseData>() {
    /**
     * The index that selectName returns follows this order: 0 for user_id through 5 for items.
     * Mask bit n belongs to index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "total_results",
        "returned_results", "api_version", "process_info", "items")

    /**
     * Shared by user_id, api_version and process_info.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * The boxed Integer type matches the Int? properties, and this adapter reads both
     * total_results and returned_results.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalResults")

    /**
     * The Moshi instance resolves the ForYouItem element adapter. The list type allows null
     * entries.
     */
    private val nullableListOfNullableForYouItemAdapter: JsonAdapter<List<ForYouItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
            ForYouItem::class.java), emptySet(), "items")

    /**
     * Stays null until a response arrives with some key missing.
     */
    @Volatile
    private var constructorRef: Constructor<ForYouResponseData>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ForYouResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): ForYouResponseData {
        var userId: String? = null
        var totalResults: Int? = null
        var returnedResults: Int? = null
        var apiVersion: String? = null
        var processInfo: String? = null
        var items: List<ForYouItem?>? = null
        // All bits start set, meaning every parameter is still missing, and each key found clears
        // its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, and they leave the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    totalResults = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    returnedResults = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    apiVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    processInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    items = nullableListOfNullableForYouItemAdapter.fromJson(reader)
                    // Once all six keys are seen, the low six bits are clear, so the mask equals
                    // 0xffffffc0.
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark parameters missing from the JSON, which take their defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            // Taken only when all six keys appeared. A key with an explicit JSON null still counts
            // as present.
            ForYouResponseData(
                userId,
                totalResults,
                returnedResults,
                apiVersion,
                processInfo,
                items
            )
        } else {
            // For example, JSON with only user_id and items gives a mask of 0xffffffde, so this
            // branch runs and the other four properties take their defaults.
            val localConstructor = constructorRef ?:
                ForYouResponseData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Passes the raw mask so that the constructor applies defaults where bits remain set.
            // The final null fills the marker parameter.
            localConstructor.newInstance(
                userId,
                totalResults,
                returnedResults,
                apiVersion,
                processInfo,
                items,
                mask0,
                null
            )
        }
    }

    /**
     * Unlike fromJson, this always names every key, whichever ones the value came from.
     */
    override fun toJson(writer: JsonWriter, value_: ForYouResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names here must match the options list so that written JSON reads back into the same
        // properties.
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("total_results")
        nullableIntAdapter.toJson(writer, value_.totalResults)
        writer.name("returned_results")
        nullableIntAdapter.toJson(writer, value_.returnedResults)
        writer.name("api_version")
        nullableStringAdapter.toJson(writer, value_.apiVersion)
        writer.name("process_info")
        nullableStringAdapter.toJson(writer, value_.processInfo)
        writer.name("items")
        nullableListOfNullableForYouItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
