/*
 * Converts HeliosGeneralConfig, which holds a name, an enabled flag and a nested
 * HeliosGeneralConfigData, to and from JSON. fromJson clears one mask bit per key it reads. It
 * builds the object directly when all three keys are present; otherwise it goes through the cached
 * defaults constructor so the missing properties get their defaults. toJson writes the three names
 * in fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeliosGeneralConfigJsonAdapter(moshi: Moshi) : JsonAdapter<HeliosGeneralConfig>() {

	// ================================================================================================================
	// region // -> Adapter Setup
	private val options: JsonReader.Options = JsonReader.Options.of(
			"name",
			"enabled",
			"config"
	)
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")
	/**
	 * The nested config object is parsed by the adapter Moshi supplies for
	 * HeliosGeneralConfigData, so errors in the nested object surface from this parse.
	 */
	private val heliosGeneralConfigDataAdapter: JsonAdapter<HeliosGeneralConfigData> = moshi.adapter(
			HeliosGeneralConfigData::class.java, emptySet(), "config"
	)
	// endregion -> Adapter Setup


	// ================================================================================================================
	// region // -> JsonAdapter interface functions
	override fun toString(): String = StringBuilder(41).run {
		// The capacity of 41 is the exact result length: 20 for the prefix, 2 for the parentheses
		// and 19 for the class name.
		append("GeneratedJsonAdapter")
				.append('(').append("HeliosGeneralConfig").append(')')
				.toString()
	}

	override fun fromJson(reader: JsonReader): HeliosGeneralConfig {
		var name: String? = null
		// This starts at false rather than null because the defaults constructor takes a primitive
		// boolean; when the key is missing, the set bit 0x2 makes the default win.
		var enabled: Boolean? = false
		var config: HeliosGeneralConfigData? = null
		// Bits 0x1, 0x2 and 0x4 track name, enabled and config; any other keys are skipped.
		var mask = -1

		with(reader) {
			beginObject()
			while (hasNext()) {
				when (selectName(options)) {
					0 -> {
						name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
						mask = mask and 0x1.inv()
					}
					1 -> {
						enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
						mask = mask and 0x2.inv()
					}
					2 -> {
						config = heliosGeneralConfigDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
						mask = mask and 0x4.inv()
					}

					else -> {
						// Unknown Name, skip it.
						skipName()
						skipValue()
					}
				}
			}
			endObject()

			return when {
				// Example: {"name":"x"} leaves the mask at 0xFFFFFFFE, which does not equal
				// 0xFFFFFFF8, so enabled and config are filled from their defaults.
				mask == 0xFFFFFFF8.toInt() -> {
					// All bits accounted for
					HeliosGeneralConfig(
							name!!,
							enabled!!,
							config!!
					)
				}
				else -> {
					// The constructor is looked up once per adapter instance and reused on later
					// parses.
					val constructorRef = constructorRef ?: HeliosGeneralConfig::class.java.getDeclaredConstructor(
							String::class.java, java.lang.Boolean.TYPE, HeliosGeneralConfigData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
					).also {
						this@HeliosGeneralConfigJsonAdapter.constructorRef = it
					}
					// Some fields missing, let the synthetic constructor apply their defaults
					constructorRef.newInstance(
							name,
							enabled,
							config,
                            mask,
                            null
					)
				}
            }
		}
	}

	/**
	 * A null value throws; all three names are always written.
	 */
	override fun toJson(writer: JsonWriter, value_: HeliosGeneralConfig?) {
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

		with(writer) {
			beginObject()

			name("name")
			stringAdapter.toJson(writer, value_.name)

			name("enabled")
			booleanAdapter.toJson(writer, value_.enabled)

			name("config")
			heliosGeneralConfigDataAdapter.toJson(writer, value_.config)

			endObject()
		}
	}
	// endregion -> JsonAdapter interface functions

	@Volatile
    private var constructorRef: Constructor<HeliosGeneralConfig>? = null

}
