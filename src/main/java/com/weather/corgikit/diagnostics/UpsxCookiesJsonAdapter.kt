/*
 * Converts UpsxCookies to and from a JSON object with three numeric fields, reading and writing
 * each one through a single shared Long adapter. As fromJson reads each field, it clears that
 * field's bit in a mask. When all three fields are present it calls the constructor directly.
 * Otherwise it passes the mask to the synthetic defaults constructor, which is found by reflection
 * once and cached, so any absent field takes its declared default. toJson writes all three fields
 * in a fixed order.
 */
package com.weather.corgikit.diagnostics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsxCookiesJsonAdapter(moshi: Moshi) : JsonAdapter<UpsxCookies>() {
	/**
	 * Option indexes 0, 1 and 2 match the when branches in fromJson, so reordering these names
	 * changes which property each value fills.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
	    "accessTokenDurationInSeconds", "refreshTokenDurationInSeconds",
	    "idTokenDurationInSeconds")
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
			emptySet(), "accessTokenDurationInSeconds")

	/**
	 * Volatile, so a constructor that one thread looks up and caches is visible to other threads
	 * that read this field.
	 */
	@Volatile
	private var constructorRef: Constructor<UpsxCookies>? = null
	override fun toString(): String = buildString(33) {
		append("GeneratedJsonAdapter(").append("UpsxCookies").append(')')
	}

	override fun fromJson(reader: JsonReader): UpsxCookies {
		reader.beginObject()
		var accessTokenDurationInSeconds: Long? = 0L
		var refreshTokenDurationInSeconds: Long? = 0L
		var idTokenDurationInSeconds: Long? = 0L
		// Starts with every bit set, and reading field 0, 1 or 2 clears that bit. For example,
		// when all three fields are read, -1 with its low three bits cleared becomes -8.
		var mask: Int = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// An explicit JSON null throws here instead of falling back to the default,
					// because the property is a non-null Long.
					accessTokenDurationInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"accessTokenDurationInSeconds", "accessTokenDurationInSeconds",
							reader)
					mask = mask and 1.inv()
				}
				1 -> {
					refreshTokenDurationInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"refreshTokenDurationInSeconds", "refreshTokenDurationInSeconds",
							reader)
					mask = mask and 2.inv()
				}
				2 -> {
					idTokenDurationInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"idTokenDurationInSeconds", "idTokenDurationInSeconds",
							reader)
					mask = mask and 4.inv()
				}
			}
		}
		reader.endObject()
		// -8 means bits 0 to 2 are all cleared. If only the access field was read, the mask is -2,
		// and the else branch fills the other two fields from their defaults.
		if (mask == -8) {
			// Every property was present, so the primary constructor can be called directly.
			return UpsxCookies(
					accessTokenDurationInSeconds = accessTokenDurationInSeconds!!,
					refreshTokenDurationInSeconds = refreshTokenDurationInSeconds!!,
					idTokenDurationInSeconds = idTokenDurationInSeconds!!)
		} else {
			// Reflectively invoke the synthetic defaults constructor.
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<UpsxCookies> = this.constructorRef ?:
					UpsxCookies::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
							Long::class.javaPrimitiveType , Long::class.javaPrimitiveType,
							Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
			// Unread locals still hold 0L, but their set bits in the mask tell the constructor to
			// use the declared defaults. The trailing null fills the marker parameter.
			return localConstructor.newInstance(
					accessTokenDurationInSeconds,
					refreshTokenDurationInSeconds,
					idTokenDurationInSeconds,
					mask,
					null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: UpsxCookies?) {
		// Null is rejected here, so a caller that wants null output must wrap this adapter with
		// nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to writ"
					+ "e nullable values.")
		}
		writer.beginObject()
		writer.name("accessTokenDurationInSeconds")
		longAdapter.toJson(writer, value_.accessTokenDurationInSeconds)
		writer.name("refreshTokenDurationInSeconds")
		longAdapter.toJson(writer, value_.refreshTokenDurationInSeconds)
		writer.name("idTokenDurationInSeconds")
		longAdapter.toJson(writer, value_.idTokenDurationInSeconds)
		writer.endObject()
	}
}
