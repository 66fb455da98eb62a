/*
 * Converts Events to and from a JSON object with Moshi, using one String adapter for all five
 * fields. fromJson accepts known names in any order, skips unknown ones and records which fields
 * arrived in a bit mask. If every field arrived, it calls the plain constructor; otherwise it
 * calls the defaults constructor, so absent fields keep their declared values. toJson always
 * writes all five fields in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EventsJsonAdapter(moshi: Moshi) : JsonAdapter<Events>() {
    /**
     * The order of these names fixes the index that selectName returns, and so which mask bit each
     * field clears: createOneText is bit 0 and requestResetLinkText is bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createOneText",
        "dontHaveAccountText", "forgotPasswordText", "loginText", "requestResetLinkText")

    /**
     * Every field is a non-null String, so this single adapter serves all of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "createOneText")

    /**
     * Holds the reflective constructor, which is looked up on the first read that lacks a field
     * and then reused; the volatile annotation makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Events>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Events").append(')')
    }

    override fun fromJson(reader: JsonReader): Events {
        var createOneText: String? = null
        var dontHaveAccountText: String? = null
        var forgotPasswordText: String? = null
        var loginText: String? = null
        var requestResetLinkText: String? = null
        // Starts with all 32 bits set, and each field read clears its bit. Any bit still set tells
        // the defaults constructor to use that parameter's default, so an empty object leaves -1
        // and gets all five defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under a known name throws instead of falling back to the
                    // default. If a name is repeated, the later value overwrites the earlier one.
                    createOneText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createOneText", "createOneText", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    dontHaveAccountText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dontHaveAccountText",
                                    "dontHaveAccountText", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    forgotPasswordText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("forgotPasswordText",
                                    "forgotPasswordText", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    loginText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loginText", "loginText", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    requestResetLinkText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("requestResetLinkText",
                                    "requestResetLinkText", reader)
                    mask = mask and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every field was read. For
        // example, if only loginText is present, the mask is 0xfffffff7: bits 0, 1, 2 and 4 stay
        // set and select defaults.
        return if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Events(
                createOneText as String,
                dontHaveAccountText as String,
                forgotPasswordText as String,
                loginText as String,
                requestResetLinkText as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Events> = this.constructorRef ?:
                Events::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask and a null marker fill the two trailing parameters of the defaults
            // constructor; null locals are placeholders that the defaults replace.
            localConstructor.newInstance(
                createOneText,
                dontHaveAccountText,
                forgotPasswordText,
                loginText,
                requestResetLinkText,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Events?) {
        // Null is rejected here; a nullSafe wrapper has to handle nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written like any other value, so the output always contains all five
        // names.
        writer.beginObject()
        writer.name("createOneText")
        stringAdapter.toJson(writer, value_.createOneText)
        writer.name("dontHaveAccountText")
        stringAdapter.toJson(writer, value_.dontHaveAccountText)
        writer.name("forgotPasswordText")
        stringAdapter.toJson(writer, value_.forgotPasswordText)
        writer.name("loginText")
        stringAdapter.toJson(writer, value_.loginText)
        writer.name("requestResetLinkText")
        stringAdapter.toJson(writer, value_.requestResetLinkText)
        writer.endObject()
    }
}
