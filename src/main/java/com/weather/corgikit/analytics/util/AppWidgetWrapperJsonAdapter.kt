/*
 * Moshi adapter that reads and writes AppWidgetWrapper as a JSON object with appWidgets and
 * timestamp keys. Reading collects values into locals and records in a bit mask which constructor
 * parameters were present. It then builds the object through the primary constructor, or through
 * the synthetic defaults constructor when timestamp was absent. That constructor is looked up by
 * reflection and cached.
 */
package com.weather.corgikit.analytics.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppWidgetWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<AppWidgetWrapper>() {
    /**
     * Indexes match the selectName branches: 0 is appWidgets, 1 is timestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appWidgets",
        "timestamp"
    )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "appWidgets"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "timestamp"
    )

    /**
     * Reflective defaults constructor, looked up on first use and cached; Volatile makes the
     * cached value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<AppWidgetWrapper>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AppWidgetWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): AppWidgetWrapper {
        var appWidgetsValue: List<String>? = null
        var timestampValue: Long? = 0L
        // Bit mask of parameters still missing; a cleared bit means the value was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                appWidgetsValue = nullableListOfStringAdapter.fromJson(reader)
              }
              1 -> {
                // Clears bit 1 (-1 and -3 gives -3, binary ...11101) to mark timestamp as read;
                // appWidgets sets no bit.
                mask0 = mask0 and -3
                // An explicit JSON null for timestamp throws rather than falling back to a
                // default.
                timestampValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp",
                    "timestamp",
                    reader
                )
              }
              -1 -> {
                // Unknown name, skip.
                reader.skipName()
                reader.skipValue()
              }
            }
        }
        reader.endObject()
        // A mask of -3 means timestamp was read, so the primary constructor gets every value
        // directly.
        if (mask0 == -3) {
          return AppWidgetWrapper(
                appWidgetsValue,
                timestampValue!!
            )
        } else {
          // Otherwise timestamp was missing; the mask tells the defaults constructor to substitute
          // the declared default for timestamp.
          val localConstructor = constructorRef
                ?: (AppWidgetWrapper::class.java.getDeclaredConstructor(
                    List::class.java, Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
                )).also { constructorRef = it }
          return localConstructor.newInstance(
              appWidgetsValue,
              timestampValue,
              mask0,
              /*DefaultConstructorMarker*/ null
          )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppWidgetWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appWidgets")
        nullableListOfStringAdapter.toJson(writer, value_.appWidgets)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
