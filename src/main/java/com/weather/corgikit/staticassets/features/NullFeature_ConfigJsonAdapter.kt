package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressWarnings("ALL")
internal class NullFeature_ConfigJsonAdapter(
	moshi: Moshi
) : JsonAdapter<NullFeature.Config>() {

	/**
	 * Indices 0 and 1 must match the branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("name", "description")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "name")

	@Volatile
	private var constructorRef: Constructor<NullFeature.Config>? = null

	override fun toString(): String = buildString(40) {
			append("GeneratedJsonAdapter(").append("NullFeature.Config").append(')') }

	override fun fromJson(reader: JsonReader): NullFeature.Config {
		var name: String? = null
		var description: String? = null
		// Bit 0 is name and bit 1 is description. A bit still set after reading means that
		// parameter takes its default.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit null clears the bit, so it overrides the default, unlike an
					// absent key.
					name = nullableStringAdapter.fromJson(reader)
					mask = mask and 1.inv()
				}

				1 -> {
					description = nullableStringAdapter.fromJson(reader)
					// $mask is inverted, so 'AND NOT' will set the respective bit.
					mask = mask and 2.inv()
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// -4 is the inverse of 3: both bits are cleared, so every parameter was supplied.
		return if (mask == -4) {
			// Every JSON property was present, so the constructor can be called directly
			@Suppress("UNCHECKED_CAST")
			NullFeature.Config(
					name = name,
					description = description
			)
		} else {
			// Some properties are missing, so the synthetic constructor fills in the defaults
			// for every parameter whose bit is still set in the mask.
			val localConstructorRef = this.constructorRef ?:
					NullFeature.Config::class.java.getDeclaredConstructor(
							String::class.java,
							String::class.java,
							Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER
					).also { this.constructorRef = it }
			// The mask tells the constructor which of the two parameters to replace with defaults.
			// For example, mask -3 means only description was absent.
			localConstructorRef.newInstance(
					name,
					description,
					mask,
					/* DefaultConstructorMarker */ null
			)
		}
	}

	/**
	 * Null values throw; wrap the adapter with nullSafe() to accept them.
	 */
	override fun toJson(writer: JsonWriter, value_: NullFeature.Config?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("name")
		nullableStringAdapter.toJson(writer, value_.name)

		writer.name("description")
		nullableStringAdapter.toJson(writer, value_.description)

		writer.endObject()
	}
}
