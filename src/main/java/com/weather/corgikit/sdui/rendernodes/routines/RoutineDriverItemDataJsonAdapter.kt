/*
 * Converts RoutineDriverItemData to and from JSON objects with Moshi, delegating each property to
 * a per-type adapter fetched once from the supplied Moshi instance. Reading gathers each known
 * name into a local and rejects a null or absent value for required properties. It also records in
 * a bitmask which properties that have defaults were seen. If all of them were seen, it calls the
 * constructor directly; otherwise it reflects on the synthetic defaults constructor, caches it and
 * passes the mask so the class fills in the rest. Writing emits the same nineteen names in the
 * order of the read options.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

/**
 * Every delegate adapter is looked up eagerly here, so constructing this adapter fails if the
 * Moshi instance cannot supply one for ImpactLevel or for the function type used by onTap.
 */
class RoutineDriverItemDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutineDriverItemData>() {
  /**
   * selectName returns the position of a matched name in this list, so the numbered branches in
   * fromJson must change whenever this order does; any unlisted name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "location",
      "temperature", "weatherIconCode", "precipitation", "humidity", "windSpeed", "uvIndex",
      "nextDate", "startTime", "endTime", "timezone", "isRecurring", "impactLevel",
      "daysUntilImpactAvailable", "isLoading", "scheduleLabel", "onTap")

  /**
   * Shared by every String property that must not be null; a null read through it is turned into a
   * Util.unexpectedNull error by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The boxed Int type lets a JSON null become a Kotlin null; weatherIconCode and
   * daysUntilImpactAvailable both use this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "weatherIconCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uvIndex")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isRecurring")

  private val nullableImpactLevelAdapter: JsonAdapter<ImpactLevel?> =
      moshi.adapter(ImpactLevel::class.java, emptySet(), "impactLevel")

  /**
   * A Kotlin () -> Unit is a Function0 at runtime, so the Moshi instance must have an adapter
   * registered for Function0 of Unit.
   */
  private val nullableFunction0OfUnitAdapter: JsonAdapter<(() -> Unit)?> =
      moshi.adapter(Types.newParameterizedType(Function0::class.java, Unit::class.java),
      emptySet(), "onTap")

  @Volatile
  private var constructorRef: Constructor<RoutineDriverItemData>? = null

  /**
   * 43 is the exact length of the resulting text, used as the builder's initial capacity.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RoutineDriverItemData").append(')') }

  override fun fromJson(reader: JsonReader): RoutineDriverItemData {
    var id: String? = null
    var title: String? = null
    var location: String? = null
    var temperature: String? = null
    var weatherIconCode: Int? = null
    var precipitation: String? = null
    var humidity: String? = null
    var windSpeed: String? = null
    var uvIndex: String? = null
    var nextDate: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var timezone: String? = null
    // These primitive starting values matter only on the direct path. When the name is absent, its
    // mask bit stays set and the class default is used instead.
    var isRecurring: Boolean = false
    var impactLevel: ImpactLevel? = null
    var daysUntilImpactAvailable: Int? = null
    var isLoading: Boolean = false
    var scheduleLabel: String? = null
    var onTap: (() -> Unit)? = null
    // Each cleared bit marks a parameter with a default value that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate names are not rejected: a later value simply overwrites an earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required name throws here with unexpectedNull; a name that never
        // appears is caught after the loop with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        3 -> temperature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature",
            "temperature", reader)
        // weatherIconCode has no mask bit, so an absent name and an explicit null both reach the
        // constructor as null.
        4 -> weatherIconCode = nullableIntAdapter.fromJson(reader)
        5 -> precipitation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "precipitation", "precipitation", reader)
        6 -> humidity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humidity",
            "humidity", reader)
        7 -> windSpeed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windSpeed",
            "windSpeed", reader)
        8 -> {
          uvIndex = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so for uvIndex null replaces the class
          // default rather than falling back to it.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> nextDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextDate",
            "nextDate", reader)
        10 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        11 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        12 -> {
          timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
              "timezone", reader)
          // Bit 12 is cleared only after a non-null value is read, which is what lets the direct
          // path below cast timezone to String.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          isRecurring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isRecurring", "isRecurring", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          impactLevel = nullableImpactLevelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        15 -> {
          daysUntilImpactAvailable = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        16 -> {
          isLoading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoading",
              "isLoading", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        17 -> {
          scheduleLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        18 -> {
          onTap = nullableFunction0OfUnitAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xff98ceff is all ones with bits 8, 12, 13, 16, 17, 18, 21 and 22 cleared, matching the
    // eight defaultable properties read above. Bits 14, 15, 19 and 20 are never cleared. Those
    // parameters therefore always take their defaults, either by being omitted from the direct
    // call or through the mask.
    if (mask0 == 0xff98ceff.toInt()) {
      // All parameters with defaults were present, so the constructor is called directly.
      return RoutineDriverItemData(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          location = location ?: throw Util.missingProperty("location", "location", reader),
          temperature = temperature ?: throw Util.missingProperty("temperature", "temperature",
              reader),
          weatherIconCode = weatherIconCode,
          precipitation = precipitation ?: throw Util.missingProperty("precipitation",
              "precipitation", reader),
          humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
          windSpeed = windSpeed ?: throw Util.missingProperty("windSpeed", "windSpeed", reader),
          uvIndex = uvIndex,
          nextDate = nextDate ?: throw Util.missingProperty("nextDate", "nextDate", reader),
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          timezone = timezone as String,
          isRecurring = isRecurring,
          impactLevel = impactLevel,
          daysUntilImpactAvailable = daysUntilImpactAvailable,
          isLoading = isLoading,
          scheduleLabel = scheduleLabel,
          onTap = onTap
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing values.
    val localConstructor: Constructor<RoutineDriverItemData> = this.constructorRef
        ?: RoutineDriverItemData::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, RepeatFrequency::class.java, Set::class.java,
        ImpactLevel::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, LocalDate::class.java, String::class.java,
        Function0::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declared parameter order. Parameters 14, 15, 19 and 20 get null or
    // false placeholders, which their set mask bits tell the constructor to replace with defaults.
    // The final null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        location ?: throw Util.missingProperty("location", "location", reader),
        temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
        weatherIconCode,
        precipitation ?: throw Util.missingProperty("precipitation", "precipitation", reader),
        humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
        windSpeed ?: throw Util.missingProperty("windSpeed", "windSpeed", reader),
        uvIndex,
        nextDate ?: throw Util.missingProperty("nextDate", "nextDate", reader),
        startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        timezone,
        isRecurring,
        null,
        null,
        impactLevel,
        daysUntilImpactAvailable,
        isLoading,
        false,
        null,
        scheduleLabel,
        onTap,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: RoutineDriverItemData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The four constructor properties absent from options are not written, so reading this output
    // back gives them their defaults. Null properties go through the nullable adapters, and
    // whether they appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("temperature")
    stringAdapter.toJson(writer, value_.temperature)
    writer.name("weatherIconCode")
    nullableIntAdapter.toJson(writer, value_.weatherIconCode)
    writer.name("precipitation")
    stringAdapter.toJson(writer, value_.precipitation)
    writer.name("humidity")
    stringAdapter.toJson(writer, value_.humidity)
    writer.name("windSpeed")
    stringAdapter.toJson(writer, value_.windSpeed)
    writer.name("uvIndex")
    nullableStringAdapter.toJson(writer, value_.uvIndex)
    writer.name("nextDate")
    stringAdapter.toJson(writer, value_.nextDate)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("isRecurring")
    booleanAdapter.toJson(writer, value_.isRecurring)
    writer.name("impactLevel")
    nullableImpactLevelAdapter.toJson(writer, value_.impactLevel)
    writer.name("daysUntilImpactAvailable")
    nullableIntAdapter.toJson(writer, value_.daysUntilImpactAvailable)
    writer.name("isLoading")
    booleanAdapter.toJson(writer, value_.isLoading)
    writer.name("scheduleLabel")
    nullableStringAdapter.toJson(writer, value_.scheduleLabel)
    writer.name("onTap")
    nullableFunction0OfUnitAdapter.toJson(writer, value_.onTap)
    writer.endObject()
  }
}
