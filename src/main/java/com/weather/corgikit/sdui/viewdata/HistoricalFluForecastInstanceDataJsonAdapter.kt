/*
 * Reads and writes HistoricalFluForecastInstanceData as a JSON object through Moshi, handing each
 * field to a list adapter taken from the Moshi instance at construction. Reading matches each name
 * against a fixed options table and records which of the six fields appeared by clearing a bit in
 * a mask. The mask then picks how the object is built: the plain constructor when all six fields
 * appeared, or a reflective default-arguments constructor otherwise. That constructor is looked up
 * once and kept in a volatile field shared by later calls. Writing emits all six names in a fixed
 * order.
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

@OptIn(ExperimentalStdlibApi::class)
class HistoricalFluForecastInstanceDataJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<HistoricalFluForecastInstanceData>() {
	/**
	 * The order of these names fixes the indices selectName returns, which the when branches in
	 * fromJson depend on; reordering one without the other sends values to the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("adminDistrict", "adminDistrictCode", "fluOutbreakColor", "fluOutbreakDescription", "fluOutbreakNumericDescription", "reportTimeLocal")
    
	/**
	 * Shared by all four string-list fields.
	 */
	private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "adminDistrict")
    
	/**
	 * Int::class.javaObjectType gives the boxed Integer, since a List type argument cannot be the
	 * primitive int.
	 */
	private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "fluOutbreakNumericDescription")
    
	private val nullableListOfNullableDateISO8601Adapter: JsonAdapter<List<DateISO8601>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, DateISO8601::class.java), emptySet(), "reportTimeLocal")
    
	@Volatile
	private var constructorRef: Constructor<HistoricalFluForecastInstanceData>? =
		null
    
	override fun toString(): String = buildString(55) {
		append("GeneratedJsonAdapter(").append("HistoricalFluForecastInstanceData").append(')')
	}
    
	override fun fromJson(reader: JsonReader) = reader.run {
		beginObject()
		var adminDistrict: List<String>? = null
		var adminDistrictCode: List<String>? = null
		var fluOutbreakColor: List<String>? = null
		var fluOutbreakDescription: List<String>? = null
		var fluOutbreakNumericDescription: List<Int>? = null
		var reportTimeLocal: List<DateISO8601>? = null
		// Starts as all ones, and each field read clears its own bit, from bit 0 for adminDistrict
		// to bit 5 for reportTimeLocal, so any bit still set marks a field left to its default.
		var mask0 = -1
		while (hasNext()) {
			when (this.selectName(options)) {
			    -1 -> {
			        // Unknown name, skip it.
			        skipName()
			        // Unknown names are dropped together with their values, so extra fields do not
			        // make parsing fail.
			        skipValue()
			    }
			    0 -> {
			        adminDistrict = nullableListOfNullableStringAdapter.fromJson(this)
			        // An explicit JSON null still clears the bit, so the field ends up null rather
			        // than the empty-list default.
			        mask0 = mask0 and 0x0000001.inv()
			    }
			    1 -> {
			        adminDistrictCode = nullableListOfNullableStringAdapter.fromJson(this)
			        mask0 = mask0 and 0x0000002.inv()
			    }
			    2 -> {
			        fluOutbreakColor = nullableListOfNullableStringAdapter.fromJson(this)
			        mask0 = mask0 and 0x0000004.inv()
			    }
			    3 -> {
			        fluOutbreakDescription = nullableListOfNullableStringAdapter.fromJson(this)
			        mask0 = mask0 and 0x0000008.inv()
			    }
			    4 -> {
			        fluOutbreakNumericDescription = nullableListOfNullableIntAdapter.fromJson(this)
			        mask0 = mask0 and 0x0000010.inv()
			    }
			    5 -> {
			        reportTimeLocal = nullableListOfNullableDateISO8601Adapter.fromJson(this)
			        mask0 = mask0 and 0x0000020.inv()
			    }
			}
		}
		endObject()
		// -64 is all ones with the low six bits cleared, meaning every field appeared; if only
		// reportTimeLocal is missing, the mask is -32 and the else branch runs.
		if (mask0 == -64) {
		    HistoricalFluForecastInstanceData(
		        adminDistrict,
		        adminDistrictCode,
		        fluOutbreakColor,
		        fluOutbreakDescription,
		        fluOutbreakNumericDescription,
		        reportTimeLocal,
		    )
		} else {
		    // Kotlin's default-arguments constructor takes the six lists, an int mask and a
		    // marker, and applies the declared empty-list default for each set bit.
		    val localConstructor = this@HistoricalFluForecastInstanceDataJsonAdapter.constructorRef ?:
		        HistoricalFluForecastInstanceData::class.java.getDeclaredConstructor(
		        List::class.java,
		        List::class.java,
		        List::class.java,
		        List::class.java,
		        List::class.java,
		        List::class.java,
		        Int::class.javaPrimitiveType,
		        Util.DEFAULT_CONSTRUCTOR_MARKER,
		    ).also { this@HistoricalFluForecastInstanceDataJsonAdapter.constructorRef = it }
		    // The mask goes in the int slot, and null goes in the marker slot that the constructor
		    // signature requires.
		    localConstructor.newInstance(
		        adminDistrict,
		        adminDistrictCode,
		        fluOutbreakColor,
		        fluOutbreakDescription,
		        fluOutbreakNumericDescription,
		        reportTimeLocal,
		        mask0,
		        null,
		    )
		}
	}
    
	override fun toJson(writer: JsonWriter, value: HistoricalFluForecastInstanceData?) {
        // Rejects null rather than writing JSON null; a nullable value needs the nullSafe()
        // wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("adminDistrict")
		nullableListOfNullableStringAdapter.toJson(writer, value.adminDistrict)
        writer.name("adminDistrictCode")
		nullableListOfNullableStringAdapter.toJson(writer, value.adminDistrictCode)
        writer.name("fluOutbreakColor")
		nullableListOfNullableStringAdapter.toJson(writer, value.fluOutbreakColor)
        writer.name("fluOutbreakDescription")
		nullableListOfNullableStringAdapter.toJson(writer, value.fluOutbreakDescription)
        writer.name("fluOutbreakNumericDescription")
		nullableListOfNullableIntAdapter.toJson(writer, value.fluOutbreakNumericDescription)
        writer.name("reportTimeLocal")
		nullableListOfNullableDateISO8601Adapter.toJson(writer, value.reportTimeLocal)
        writer.endObject()
	}
}
