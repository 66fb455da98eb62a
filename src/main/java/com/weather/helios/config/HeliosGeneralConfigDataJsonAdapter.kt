/*
 * Converts HeliosGeneralConfigData to and from JSON with Moshi. Each property is handed to a child
 * adapter that is built once in the constructor. fromJson reads keys in any order and matches them
 * against the fixed options list. It records every key it has seen by clearing one bit of a mask.
 * When all nine keys are present it calls the primary constructor directly; otherwise it looks up
 * the defaults constructor once by reflection, caches it in constructorRef, and passes the mask so
 * the missing properties get their declared defaults. toJson writes all nine names in the same
 * fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeliosGeneralConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<HeliosGeneralConfigData>() {

	// ================================================================================================================
	// region // -> Adapter Setup
	private val options: JsonReader.Options = JsonReader.Options.of(
			"disableRefreshForErrorCodes",
			"registeredUserConfig",
			"breakingNewsTagPageKeys",
			"sspsEnabledCountries",
			"biddingTimeoutInMs",
			"contentGenreRules",
			"subscriptionAndPrivacyReadyTimeoutInMs",
			"webPreloadOrder",
			"webConfig"
	)
	/**
	 * Generic list elements must be objects, so the element type is the boxed Integer; the
	 * trailing property name is passed to Moshi for its error messages.
	 */
	private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
			Types.newParameterizedType(List::class.java, Integer::class.javaObjectType),
			emptySet(), "disableRefreshForErrorCodes"
	)
	private val nullableRegisteredUserConfigAdapter: JsonAdapter<RegisteredUserConfig?> = moshi.adapter(
			RegisteredUserConfig::class.java, emptySet(), "registeredUserConfig"
	)
	/**
	 * Shared by breakingNewsTagPageKeys and sspsEnabledCountries, since both are non-null string
	 * lists.
	 */
	private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
			Types.newParameterizedType(List::class.java, String::class.java),
			emptySet(), "breakingNewsTagPageKeys"
	)
	/**
	 * Shared by both millisecond timeouts, biddingTimeoutInMs and
	 * subscriptionAndPrivacyReadyTimeoutInMs.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "biddingTimeoutInMs")
	private val listOfContentGenreRuleAdapter: JsonAdapter<List<ContentGenreRule>> = moshi.adapter(
			Types.newParameterizedType(List::class.java, ContentGenreRule::class.java),
			emptySet(), "contentGenreRules"
	)
	/**
	 * Same element type as listOfStringAdapter but typed nullable, because webPreloadOrder accepts
	 * a JSON null where the other string lists reject one.
	 */
	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
			Types.newParameterizedType(List::class.java, String::class.java),
			emptySet(), "webPreloadOrder"
	)
	private val nullableWebConfigDataAdapter: JsonAdapter<WebConfigData?> = moshi.adapter(
			WebConfigData::class.java, emptySet(), "webConfig"
	)
	// endregion -> Adapter Setup


	// ================================================================================================================
	// region // -> JsonAdapter interface functions
	override fun toString(): String = StringBuilder(45).run {
		// The capacity of 45 is the exact length of the result: 20 for the prefix, 2 for the
		// parentheses and 23 for the class name.
		append("GeneratedJsonAdapter")
				.append('(').append("HeliosGeneralConfigData").append(')')
				.toString()
	}

	/**
	 * The reader must be positioned at a JSON object. A JSON null for any non-null property throws
	 * the exception built by Util.unexpectedNull, and a failing child adapter aborts the whole
	 * parse.
	 */
	override fun fromJson(reader: JsonReader): HeliosGeneralConfigData {
		var disableRefreshForErrorCodes: List<Int>? = null
		var registeredUserConfig: RegisteredUserConfig? = null
		var breakingNewsTagPageKeys: List<String>? = null
		var sspsEnabledCountries: List<String>? = null
		// This starts at 0L rather than null because the defaults constructor takes a primitive
		// long, and reflection cannot pass null into it. If the key is missing, its mask bit stays
		// set and the constructor uses the declared default instead of this 0L.
		var biddingTimeoutInMs: Long? = 0L
		var contentGenreRules: List<ContentGenreRule>? = null
		var subscriptionAndPrivacyReadyTimeoutInMs: Long? = 0L
		var webPreloadOrder: List<String>? = null
		var webConfig: WebConfigData? = null
		// -1 sets every bit. Bit n stands for option n, from 0x1 for disableRefreshForErrorCodes
		// up to 0x100 for webConfig, and it is cleared once that key is read. A duplicate key
		// simply overwrites the earlier value.
		var mask = -1

		with(reader) {
			beginObject()
			while (hasNext()) {
				// selectName returns the index of the matched name in options, so the branch
				// numbers must follow the order of that list; a name not in the list falls to
				// else.
				when (selectName(options)) {

					// Parse values and clear the field's bit in the mask
					0 -> {
						disableRefreshForErrorCodes = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
								"disableRefreshForErrorCodes", "disableRefreshForErrorCodes", reader
						)
						mask = mask and 0x1.inv()
					}
					1 -> {
						// A JSON null is accepted here and still clears the bit, so an explicit
						// null replaces the default instead of triggering it.
						registeredUserConfig = nullableRegisteredUserConfigAdapter.fromJson(reader)
						mask = mask and 0x2.inv()
					}
					2 -> {
						breakingNewsTagPageKeys = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
								"breakingNewsTagPageKeys", "breakingNewsTagPageKeys", reader
						)
						mask = mask and 0x4.inv()
					}
					3 -> {
						sspsEnabledCountries = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
								"sspsEnabledCountries", "sspsEnabledCountries", reader
						)
						mask = mask and 0x8.inv()
					}
					4 -> {
						biddingTimeoutInMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
								"biddingTimeoutInMs", "biddingTimeoutInMs", reader
						)
						mask = mask and 0x10.inv()
					}
					5 -> {
						contentGenreRules = listOfContentGenreRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
								"contentGenreRules", "contentGenreRules", reader
						)
						mask = mask and 0x20.inv()
					}
					6 -> {
						subscriptionAndPrivacyReadyTimeoutInMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
								"subscriptionAndPrivacyReadyTimeoutInMs", "subscriptionAndPrivacyReadyTimeoutInMs", reader
						)
						mask = mask and 0x40.inv()
					}
					7 -> {
						webPreloadOrder = nullableListOfStringAdapter.fromJson(reader)
						mask = mask and 0x80.inv()
					}
					8 -> {
						webConfig = nullableWebConfigDataAdapter.fromJson(reader)
						mask = mask and 0x100.inv()
					}

					else -> {

						// Unknown Name, skip it.
						skipName()
						// Both the unknown key and its whole value are discarded, so the next
						// hasNext and selectName start at the following key.
						skipValue()
					}
				}
			}
			endObject()

			return when {
				// 0xFFFFFE00 is -1 with its low nine bits cleared, meaning every key was read. In
				// that case the !! below cannot fail, because each required branch has already
				// thrown on null.
				mask == 0xFFFFFE00.toInt() -> {
					// All bits accounted for
					HeliosGeneralConfigData(
							disableRefreshForErrorCodes!!,
							registeredUserConfig,
							breakingNewsTagPageKeys!!,
							sspsEnabledCountries!!,
							biddingTimeoutInMs!!,
							contentGenreRules!!,
							subscriptionAndPrivacyReadyTimeoutInMs!!,
							webPreloadOrder,
							webConfig
					)
				}
				else -> {
					// Example: if the JSON holds only biddingTimeoutInMs and webConfig, the mask
					// is -1 with 0x10 and 0x100 cleared, which gives 0xFFFFFEEF. That does not
					// equal 0xFFFFFE00, so this branch runs and the seven properties whose bits
					// are still set take their defaults.
					val constructorRef = constructorRef ?: HeliosGeneralConfigData::class
							.java.getDeclaredConstructor(
							List::class.java, RegisteredUserConfig::class.java, List::class.java, List::class.java, Long::class
									.java,
							List::class.java, Long::class.java,
							List::class.java, WebConfigData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
					).also {
						// Two threads calling this for the first time at once may each do the
						// reflective lookup, but both store the same constructor; @Volatile makes
						// the stored reference visible to later calls on other threads.
						this@HeliosGeneralConfigDataJsonAdapter.constructorRef = it
					}

					// Some fields missing, let the synthetic constructor apply their defaults
					constructorRef.newInstance(
							disableRefreshForErrorCodes,
							registeredUserConfig,
							breakingNewsTagPageKeys,
							sspsEnabledCountries,
							biddingTimeoutInMs,
							contentGenreRules,
							subscriptionAndPrivacyReadyTimeoutInMs,
							webPreloadOrder,
							webConfig,
                            mask,
                            null
					)
				}
            }
		}
	}

	/**
	 * The value must be non-null. All nine names are always written, in the order of options, and
	 * each nullable property goes through its nullable adapter.
	 */
	override fun toJson(writer: JsonWriter, value_: HeliosGeneralConfigData?) {
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

		with(writer) {
			beginObject()

			name("disableRefreshForErrorCodes")
			listOfIntAdapter.toJson(writer, value_.disableRefreshForErrorCodes)

			name("registeredUserConfig")
			nullableRegisteredUserConfigAdapter.toJson(writer, value_.registeredUserConfig)

			name("breakingNewsTagPageKeys")
			listOfStringAdapter.toJson(writer, value_.breakingNewsTagPageKeys)

			name("sspsEnabledCountries")
			listOfStringAdapter.toJson(writer, value_.sspsEnabledCountries)

			name("biddingTimeoutInMs")
			longAdapter.toJson(writer, value_.biddingTimeoutInMs)

			name("contentGenreRules")
			listOfContentGenreRuleAdapter.toJson(writer, value_.contentGenreRules)

			name("subscriptionAndPrivacyReadyTimeoutInMs")
			longAdapter.toJson(writer, value_.subscriptionAndPrivacyReadyTimeoutInMs)

			name("webPreloadOrder")
			nullableListOfStringAdapter.toJson(writer, value_.webPreloadOrder)

			name("webConfig")
			nullableWebConfigDataAdapter.toJson(writer, value_.webConfig)

			endObject()
		}
	}
	// endregion -> JsonAdapter interface functions

	@Volatile
    private var constructorRef: Constructor<HeliosGeneralConfigData>? = null

}
