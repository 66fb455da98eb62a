/*
 * Converts PageViewData to and from a JSON object with the keys viewData, contextData and
 * contextParams, handing each value to an adapter taken from the Moshi instance at construction.
 * fromJson records which keys appeared in a bit mask. When all three did, it calls the primary
 * constructor directly. Otherwise it reflectively calls a constructor that fills in the declared
 * defaults for the missing ones.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.viewdata.ViewDataModel
import java.lang.reflect.Constructor

class PageViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageViewData>() {

    /**
     * Key order fixes the indexes that selectName returns: 0 viewData, 1 contextData, 2
     * contextParams.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("viewData", "contextData", "contextParams")

    private val viewDataModelAdapter: JsonAdapter<ViewDataModel> =
        moshi.adapter(ViewDataModel::class.java, emptySet(), "viewData")

    private val contextDataModelAdapter: JsonAdapter<ContextDataModel> =
        moshi.adapter(ContextDataModel::class.java, emptySet(), "contextData")

    /**
     * Values decode as Moshi's generic types: maps, lists, strings, doubles, booleans or null.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, @JvmSuppressWildcards Any?>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Any::class.java
        ), emptySet(), "contextParams"
    )

    /**
     * Cached after the first reflective lookup; Volatile makes the stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PageViewData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"PageViewData"})"

    override fun fromJson(reader: JsonReader): PageViewData {
        var viewData: ViewDataModel? = null
        var contextData: ContextDataModel? = null
        var contextParams: Map<String, Any?>? = null
        // All bits start set, and each key read clears its bit (1, 2 or 4), so a bit still set
        // marks a parameter that needs its default.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    viewData = viewDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "viewData", "viewData",
                        reader
                    )
                        mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    contextData = contextDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contextData", "contextData",
                        reader
                    )
                        mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    contextParams = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contextParams", "contextParams",
                        reader
                    )
                        mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 1, 2 and 4 were all cleared, so every field was read and the casts
        // below cannot fail.
        if (mask == 0xfffffff8.toInt()) {
            return PageViewData(
                viewData = viewData as ViewDataModel,
                contextData = contextData as ContextDataModel,
                contextParams = contextParams as Map<String, Any?>
            )
        }
        // Example: when only viewData is present, mask is 0xfffffffe, so contextData gets
        // ContextDataModel.NULL and contextParams gets an empty map; the trailing null fills the
        // marker argument.
        val localConstructorRef = this.constructorRef
        return (localConstructorRef
            ?: PageViewData::class.java.getDeclaredConstructor(
                ViewDataModel::class.java, ContextDataModel::class.java,
                MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }).newInstance(
                viewData,
                contextData,
                contextParams,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, defaults included, so the output always holds all three keys.
        writer.beginObject()
        writer.name("viewData")
        viewDataModelAdapter.toJson(writer, value_.viewData)
        writer.name("contextData")
        contextDataModelAdapter.toJson(writer, value_.contextData)
        writer.name("contextParams")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.contextParams)
        writer.endObject()
    }
}
