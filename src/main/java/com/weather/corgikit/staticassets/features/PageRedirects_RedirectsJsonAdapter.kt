/*
 * Converts PageRedirects.Redirects to and from a JSON object that holds two required, non-null
 * strings, original and redirect. No property has a default, so fromJson always calls the
 * constructor directly and needs no mask or reflection.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageRedirects_RedirectsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageRedirects.Redirects>() {
    /**
     * selectName returns 0 for original and 1 for redirect, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("original", "redirect")

    /**
     * One adapter reads and writes both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "original")

    /**
     * 45 = 21 + 23 + 1, the exact length of the output.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PageRedirects.Redirects").append(')') }

    /**
     * Names other than the two are skipped and a repeated name keeps its last value. An explicit
     * null throws unexpectedNull at once, while a missing name throws missingProperty only after
     * endObject, once the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): PageRedirects.Redirects {
        var original: String? = null
        var redirect: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> original = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("original", "original", reader)
                1 -> redirect = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("redirect", "redirect", reader)
            }
        }
        reader.endObject()
        return PageRedirects.Redirects(
            original = original ?: throw Util.missingProperty("original", "original", reader),
            redirect = redirect ?: throw Util.missingProperty("redirect", "redirect", reader)
        )
    }

    /**
     * Rejects a null value; wrap this adapter with nullSafe() to allow one.
     */
    override fun toJson(writer: JsonWriter, value: PageRedirects.Redirects?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("original")
        stringAdapter.toJson(writer, value.original)
        writer.name("redirect")
        stringAdapter.toJson(writer, value.redirect)
        writer.endObject()
    }
}
