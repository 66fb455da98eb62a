/*
 * Converts LoginPayload to and from a JSON object with five required string members. Reading walks
 * the object once, matching each name against a fixed option table by index, and holds each value
 * in a local until the end, where any field still null raises a missing-property error. Writing
 * emits all five names in declaration order. Both directions share one string adapter obtained
 * from the Moshi instance at construction.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LoginPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginPayload>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is email and 4 is appId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "endpointId", "version", "appId")

    /**
     * One String adapter serves all five fields; it is looked up once per adapter instance.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(LoginPayload)"

    override fun fromJson(reader: JsonReader): LoginPayload {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        var endpointId: String? = null
        var version: String? = null
        var appId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, naming the property and the
                    // reader's path.
                    if (null == email) throw Util.unexpectedNull("email", "email", reader)
                }

                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (null == password) throw Util.unexpectedNull("password", "password", reader)
                }

                2 -> {
                    endpointId = stringAdapter.fromJson(reader)
                    if (null == endpointId) throw Util.unexpectedNull("endpointId", "endpointId", reader)
                }

                3 -> {
                    version = stringAdapter.fromJson(reader)
                    if (null == version) throw Util.unexpectedNull("version", "version", reader)
                }

                4 -> {
                    appId = stringAdapter.fromJson(reader)
                    if (null == appId) throw Util.unexpectedNull("appId", "appId", reader)
                }

                -1 -> {
                    // Unknown names, such as an extra member, are skipped together with their
                    // values so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required member absent from the object leaves its local null and fails here; a
        // duplicate member keeps its last value.
        if (null == email) throw Util.missingProperty("email", "email", reader)
        if (null == password) throw Util.missingProperty("password", "password", reader)
        if (null == endpointId) throw Util.missingProperty("endpointId", "endpointId", reader)
        if (null == version) throw Util.missingProperty("version", "version", reader)
        if (null == appId) throw Util.missingProperty("appId", "appId", reader)
        return LoginPayload(email, password, endpointId, version, appId)
    }

    override fun toJson(writer: JsonWriter, value_: LoginPayload?) {
        // A null payload is refused outright rather than written as JSON null.
        if (null == value_) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)

        writer.name("password")
        stringAdapter.toJson(writer, value_.password)

        writer.name("endpointId")
        stringAdapter.toJson(writer, value_.endpointId)

        writer.name("version")
        stringAdapter.toJson(writer, value_.version)

        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)

        writer.endObject()
    }
}
