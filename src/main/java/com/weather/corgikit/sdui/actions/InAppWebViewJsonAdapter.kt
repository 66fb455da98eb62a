/*
 * Converts an InAppWebView action to and from a JSON object. url and _actionType are required and
 * may not be null; the other nine keys are optional, and fromJson records which of them appeared
 * by clearing one bit each in mask0. When all nine appeared it calls the ordinary constructor;
 * otherwise it calls the defaults constructor through reflection, looked up once and kept in
 * constructorRef, so absent keys take the class's declared defaults. toJson writes all eleven keys
 * in the order of the options list.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

class InAppWebViewJsonAdapter(moshi: Moshi) :
    JsonAdapter<InAppWebView>() {

    @Volatile
    private var constructorRef: Constructor<InAppWebView>? = null

    /**
     * Each index here is a branch number in fromJson, and each optional index n maps to mask bit 1
     * shl n: for example, "method" at 2 is 0x4 and "isSupportRequest" at 10 is 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "_actionType",
        "method",
        "body",
        "anchor",
        "openLinksOnWebBrowser",
        "openInBrowser",
        "headers",
        "analyticsName",
        "isPrivacyUrl",
        "isSupportRequest"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    /**
     * Shared by all five nullable String keys; a JSON null yields null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "method"
    )

    /**
     * Shared by all four Boolean keys; a JSON null reaches the ?: throw in fromJson and fails.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "openLinksOnWebBrowser"
    )

    private val nullableImmutableMapOfStringStringAdapter: JsonAdapter<ImmutableMap<String, String>?> = moshi.adapter(
        Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java),
        emptySet(),
        "headers"
    )

    override fun fromJson(reader: JsonReader): InAppWebView {
        // When a key is absent, its false value is still passed to the defaults constructor, but
        // because that key's mask bit stays set, the declared default is used instead.
        var openLinksOnWebBrowser: Boolean = false
        var openInBrowser: Boolean = false
        var isPrivacyUrl: Boolean = false
        var isSupportRequest: Boolean = false
        reader.beginObject()
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        var url: String? = null
        var _actionType: String? = null
        var method: String? = null
        var body: String? = null
        var anchor: String? = null
        var headers: ImmutableMap<String, String>? = null
        var analyticsName: String? = null

        // A repeated key is read again and its last value wins; its mask bit is simply cleared a
        // second time.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys have no mask bit, so bits 0x1 and 0x2 stay set. A JSON null fails
                // immediately, and an absent key fails after the loop.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> _actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_actionType", "_actionType", reader)
                2 -> {
                    // A JSON null still clears the bit, so an explicit null overrides the declared
                    // default, while an absent key does not.
                    method = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    anchor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    openLinksOnWebBrowser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openLinksOnWebBrowser", "openLinksOnWebBrowser", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    openInBrowser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openInBrowser", "openInBrowser", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    headers = nullableImmutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    analyticsName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    isPrivacyUrl = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivacyUrl", "isPrivacyUrl", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isSupportRequest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSupportRequest", "isSupportRequest", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        // Required keys are checked only after endObject, so a missing url is reported once the
        // whole object has been read.
        reader.endObject()
        // -2045 is -1 with bits 0x4 through 0x400 cleared (their sum is 0x7FC = 2044). It means
        // every optional key was present, so the plain constructor serves without reflection.
        if (mask0 == -2045) {
            return InAppWebView(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                _actionType = _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader),
                method = method,
                body = body,
                anchor = anchor,
                openLinksOnWebBrowser = openLinksOnWebBrowser,
                openInBrowser = openInBrowser,
                headers = headers,
                analyticsName = analyticsName,
                isPrivacyUrl = isPrivacyUrl,
                isSupportRequest = isSupportRequest
            )
        }
        // Some optional properties are missing: use the synthetic defaults constructor
        val localConstructor: Constructor<InAppWebView> = this.constructorRef
            ?: InAppWebView::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                ImmutableMap::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing mask0 tells the defaults constructor which parameters take their declared
        // defaults: its set bits are the absent keys. For example, JSON with only url, _actionType
        // and method gives -1 and 0x4.inv() = -5, so method is used as parsed, while body through
        // isSupportRequest get defaults. The final null fills the marker parameter.
        return localConstructor.newInstance(
            url ?: throw Util.missingProperty("url", "url", reader),
            _actionType ?: throw Util.missingProperty("_actionType", "_actionType", reader),
            method,
            body,
            anchor,
            openLinksOnWebBrowser,
            openInBrowser,
            headers,
            analyticsName,
            isPrivacyUrl,
            isSupportRequest,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InAppWebView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written in options order; for a null value, whether its key appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("_actionType")
        stringAdapter.toJson(writer, value_._actionType)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("anchor")
        nullableStringAdapter.toJson(writer, value_.anchor)
        writer.name("openLinksOnWebBrowser")
        booleanAdapter.toJson(writer, value_.openLinksOnWebBrowser)
        writer.name("openInBrowser")
        booleanAdapter.toJson(writer, value_.openInBrowser)
        writer.name("headers")
        nullableImmutableMapOfStringStringAdapter.toJson(writer, value_.headers)
        writer.name("analyticsName")
        nullableStringAdapter.toJson(writer, value_.analyticsName)
        writer.name("isPrivacyUrl")
        booleanAdapter.toJson(writer, value_.isPrivacyUrl)
        writer.name("isSupportRequest")
        booleanAdapter.toJson(writer, value_.isSupportRequest)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InAppWebView)"
}
