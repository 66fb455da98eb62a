/*
 * Converts BucketingChange to and from a JSON object whose three fields all pass through one
 * nullable string adapter. As fromJson reads each field, it clears that field's bit in a mask.
 * With all three fields read it calls the constructor directly. Otherwise it calls the synthetic
 * defaults constructor, which is looked up by reflection on first use and cached in a volatile
 * field. toJson writes the three fields in declaration order and rejects a null value.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BucketingChangeJsonAdapter(moshi: Moshi) : JsonAdapter<BucketingChange>() {
	private val options: JsonReader.Options = JsonReader.Options.of("key", "variant", "change")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "key")

	@Volatile
	private var constructorRef: Constructor<BucketingChange>? = null
	override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(").append("BucketingChange").append(')')
	}

	override fun fromJson(reader: JsonReader): BucketingChange {
		reader.beginObject()
		var key: String? = null
		var variant: String? = null
		var change: String? = null
		// Bit 0 is key, bit 1 is variant and bit 2 is change, and a bit that is still set means
		// that field was not seen.
		var mask: Int = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// An explicit JSON null is kept as null and still clears the bit, so it counts
					// as present rather than defaulted.
					key = nullableStringAdapter.fromJson(reader)
					mask = mask and 1.inv()
				}
				1 -> {
					variant = nullableStringAdapter.fromJson(reader)
					mask = mask and 2.inv()
				}
				2 -> {
					change = nullableStringAdapter.fromJson(reader)
					mask = mask and 4.inv()
				}
			}
		}
		reader.endObject()
		// For example, a body with only change gives -1 with bit 2 cleared, which is -5, so the
		// defaults constructor sets key and variant to their null defaults.
		if (mask == -8) {
			// Every property was present, so the primary constructor can be called directly.
			return BucketingChange(
					key = key,
					variant = variant,
					change = change)
		} else {
			// Reflectively invoke the synthetic defaults constructor.
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<BucketingChange> = this.constructorRef ?:
					BucketingChange::class.java.getDeclaredConstructor(String::class.java,
							String::class.java , String::class.java, Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
			// The trailing null fills the marker parameter, and the mask selects which arguments
			// are replaced by defaults.
			return localConstructor.newInstance(
					key,
					variant,
					change,
					mask,
					null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: BucketingChange?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("key")
		nullableStringAdapter.toJson(writer, value_.key)
		writer.name("variant")
		nullableStringAdapter.toJson(writer, value_.variant)
		writer.name("change")
		nullableStringAdapter.toJson(writer, value_.change)
		writer.endObject()
	}
}
