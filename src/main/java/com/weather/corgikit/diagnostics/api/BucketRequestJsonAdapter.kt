/*
 * Reads and writes BucketRequest as a JSON object. It uses a non-null string adapter for key and
 * variant and a nullable one for mpid and deviceId. Because the class declares no defaults,
 * fromJson collects fields into nullable locals and calls the constructor directly once the object
 * ends, failing if a required field never appeared. Unknown names are skipped in both required and
 * optional positions.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BucketRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BucketRequest>() {
	private val options: JsonReader.Options = JsonReader.Options.of("key", "variant",
	    "mpid", "deviceId")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "key")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "mpid")

	override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("BucketRequest").append(')')
	}

	override fun fromJson(reader: JsonReader): BucketRequest {
		reader.beginObject()
		var key: String? = null
		var variant: String? = null
		var mpid: String? = null
		var deviceId: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				// A key or variant that is present but null fails at once with unexpectedNull. A
				// name that never appears fails differently, with the missingProperty error raised
				// after the loop.
				0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
						reader)
				1 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant",
						"variant", reader)
				// An absent mpid and an explicit JSON null both leave mpid as null, because
				// neither case throws.
				2 -> mpid = nullableStringAdapter.fromJson(reader)
				3 -> deviceId = nullableStringAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return BucketRequest(
				key = key ?: throw Util.missingProperty("key", "key", reader),
				variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
				mpid = mpid,
				deviceId = deviceId)
	}

	override fun toJson(writer: JsonWriter, value_: BucketRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// All four names are written in a fixed order, and the optional ones go through the
		// nullable adapter.
		writer.beginObject()
		writer.name("key")
		stringAdapter.toJson(writer, value_.key)
		writer.name("variant")
		stringAdapter.toJson(writer, value_.variant)
		writer.name("mpid")
		nullableStringAdapter.toJson(writer, value_.mpid)
		writer.name("deviceId")
		nullableStringAdapter.toJson(writer, value_.deviceId)
		writer.endObject()
	}
}
