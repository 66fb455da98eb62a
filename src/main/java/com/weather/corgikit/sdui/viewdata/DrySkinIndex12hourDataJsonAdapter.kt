/*
 * Converts the dry-skin 12-hour view data to and from JSON with Moshi. fromJson reads the seven
 * known keys through three shared list adapters and records in a bit mask which keys appeared. It
 * then calls either the plain constructor or a reflective constructor that fills in defaults.
 * toJson writes the same keys back in a fixed order. The only state kept across calls is the
 * cached reflective constructor.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.util.datetime.DateISO8601
import java.lang.reflect.Constructor

/**
 * Json adapter that converts JSON to and from the view data object.
 */
class DrySkinIndex12hourDataJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<DrySkinIndex12hourData>() {

	/**
	 * The order of these names fixes the index that selectName returns, and index n maps to mask
	 * bit 1 shl n, so reordering the names means changing the when branches and the masks
	 * together.
	 */
	private val options = JsonReader.Options.of(
		"fcstValid",
		"fcstValidLocal",
		"dayInd",
		"num",
		"daypartName",
		"drySkinIndex",
		"drySkinCategory",
	)
	/**
	 * One adapter serves every Int list key (fcstValid, num, drySkinIndex); the last argument only
	 * names the property in Moshi's error messages.
	 */
	private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> = moshi.adapter(
		Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
		emptySet(),
		"fcstValid",
	)
	private val nullableListOfNullableDateISO8601Adapter: JsonAdapter<List<DateISO8601?>?> = moshi.adapter(
		Types.newParameterizedType(List::class.java, DateISO8601::class.java),
		emptySet(),
		"fcstValidLocal",
	)
	/**
	 * Shared by the dayInd, daypartName and drySkinCategory keys.
	 */
	private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
		Types.newParameterizedType(List::class.java, String::class.java),
		emptySet(),
		"dayInd",
	)

	/**
	 * Looked up on the first read that lacks a key and then reused; volatile so other threads see
	 * the cached value.
	 */
	@Volatile
	private var constructorRef: Constructor<DrySkinIndex12hourData>? = null

	override fun fromJson(reader: JsonReader): DrySkinIndex12hourData {
		var fcstValid: List<Int?>? = null
		var fcstValidLocal: List<DateISO8601?>? = null
		var dayInd: List<String?>? = null
		var num: List<Int?>? = null
		var daypartName: List<String?>? = null
		var drySkinIndex: List<Int?>? = null
		var drySkinCategory: List<String?>? = null
		// Starts with all bits set; each key read clears its bit even when its JSON value is null,
		// so a bit still set means that key was absent.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					fcstValid = nullableListOfNullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x1.inv()
				}

				1 -> {
					fcstValidLocal = nullableListOfNullableDateISO8601Adapter.fromJson(reader)
					mask0 = mask0 and 0x2.inv()
				}

				2 -> {
					dayInd = nullableListOfNullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x4.inv()
				}

				3 -> {
					num = nullableListOfNullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x8.inv()
				}

				4 -> {
					daypartName = nullableListOfNullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x10.inv()
				}

				5 -> {
					drySkinIndex = nullableListOfNullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0x20.inv()
				}

				6 -> {
					drySkinCategory = nullableListOfNullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x40.inv()
				}
			}
		}
		reader.endObject()
		// 0xFFFFFF80 is -1 with the low seven bits cleared, meaning every key was present, so the
		// primary constructor is used; the casts that drop element nullability are not checked at
		// runtime.
		if (mask0 == 0xFFFFFF80.toInt()) {
			@Suppress("UNCHECKED_CAST")
			return DrySkinIndex12hourData(
				fcstValid = (fcstValid as List<Int>?),
				fcstValidLocal = (fcstValidLocal as List<DateISO8601>?),
				dayInd = (dayInd as List<String>?),
				num = (num as List<Int>?),
				daypartName = (daypartName as List<String>?),
				drySkinIndex = (drySkinIndex as List<Int>?),
				drySkinCategory = (drySkinCategory as List<String>?),
			)
		} else {
			// Example: if only fcstValid and num arrive, mask0 is 0xFFFFFFF6; the constructor with
			// the extra Int mask and marker parameters uses the set bits to give each missing
			// property its default value.
			val localConstructor: Constructor<DrySkinIndex12hourData>? =
				constructorRef
			val constructor = localConstructor
				?: DrySkinIndex12hourData::class.java.getDeclaredConstructor(
					List::class.java,
					List::class.java,
					List::class.java,
					List::class.java,
					List::class.java,
					List::class.java,
					List::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER,
				)
					.also { constructorRef = it }
			return constructor.newInstance(
				fcstValid,
				fcstValidLocal,
				dayInd,
				num,
				daypartName,
				drySkinIndex,
				drySkinCategory,
				mask0,
				null,
			)
		}
	}

	/**
	 * Every key is written on each call, in the same order as options.
	 */
	override fun toJson(writer: JsonWriter, value_: DrySkinIndex12hourData?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("fcstValid")
		nullableListOfNullableIntAdapter.toJson(writer, value_.fcstValid)
		writer.name("fcstValidLocal")
		nullableListOfNullableDateISO8601Adapter.toJson(writer, value_.fcstValidLocal)
		writer.name("dayInd")
		nullableListOfNullableStringAdapter.toJson(writer, value_.dayInd)
		writer.name("num")
		nullableListOfNullableIntAdapter.toJson(writer, value_.num)
		writer.name("daypartName")
		nullableListOfNullableStringAdapter.toJson(writer, value_.daypartName)
		writer.name("drySkinIndex")
		nullableListOfNullableIntAdapter.toJson(writer, value_.drySkinIndex)
		writer.name("drySkinCategory")
		nullableListOfNullableStringAdapter.toJson(writer, value_.drySkinCategory)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(DrySkinIndex12hourData)"
}
