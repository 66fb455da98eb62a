/*
 * Converts AdMetricsAppEvent to and from JSON with Moshi, handing each property to a per-type
 * adapter built once from the Moshi instance passed to the constructor. fromJson matches each name
 * against a fixed options table, reads the value into a local and clears one mask bit per property
 * it sees. It then calls the primary constructor when every property appeared, or a reflective
 * default-filling constructor, looked up once and cached, when some did not. toJson writes the
 * properties in the same order as the options table. The cached constructor is the only field that
 * changes after construction.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AdMetricsAppEventJsonAdapter(moshi: Moshi) : JsonAdapter<AdMetricsAppEvent>() {

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; if two threads
     * race, each only repeats the lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdMetricsAppEvent>? = null

    /**
     * The position of each name is the index selectName returns, and it must match both the when
     * branches and the mask bit, which is 1 shl index; for example "logPayload" is index 10 and
     * clears bit 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errorMessage",
        "type", "errorNetworkRequests", "networkRequestInProgress", "consoleErrors", "adInfoObj",
        "logAppEvent", "isFatalError", "ibvError", "logPayload", "adRequestID", "creativeErrorType")


    /**
     * Reused for message, errorMessage, adRequestID and creativeErrorType; the name argument only
     * labels lookup failures, so sharing it is harmless.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Non-nullable target type: fromJson turns a JSON null for type into an unexpected-null error
     * instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfAdErrorNetworkRequestAdapter: JsonAdapter<List<AdErrorNetworkRequest>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdErrorNetworkRequest::class.java),
            emptySet(), "errorNetworkRequests")

    /**
     * Shared by networkRequestInProgress and consoleErrors, which have the same element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "networkRequestInProgress")

    private val adInfoAdapter: JsonAdapter<AdInfo> =
        moshi.adapter(AdInfo::class.java, emptySet(), "adInfoObj")

    /**
     * Shared by logAppEvent and isFatalError.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "logAppEvent")

    /**
     * Values decode as Moshi's generic object types, so a JSON number inside ibvError arrives as a
     * Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "ibvError")

    private val logPayloadAdapter: JsonAdapter<LogPayload> =
        moshi.adapter(LogPayload::class.java, emptySet(), "logPayload")

    override fun toString(): String {
        // The capacity is only an initial buffer size; the result is
        // "GeneratedJsonAdapter(AdMetricsAppEvent)".
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("AdMetricsAppEvent")
            .append(')').toString()
    }

    /**
     * Reads one JSON object in any key order; a key that appears twice keeps its last value, and
     * an explicit null for a non-nullable property throws JsonDataException naming the property
     * and reader path.
     */
    override fun fromJson(reader: JsonReader): AdMetricsAppEvent {
        var message: String? = null
        var errorMessage: String? = null
        var type: String? = null
        var errorNetworkRequests: List<AdErrorNetworkRequest>? = null
        var networkRequestInProgress: List<String>? = null
        var consoleErrors: List<String>? = null
        var adInfoObj: AdInfo? = null
        // The booleans start as false rather than null because they are primitives; when absent,
        // false is still passed on and the set mask bit is what marks the value as missing.
        var logAppEvent = false
        var isFatalError = false
        var ibvError: Map<String, Any?>? = null
        var logPayload: LogPayload? = null
        var adRequestID: String? = null
        var creativeErrorType: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name outside the options table is skipped together with its value, so
                    // unknown keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Util.unexpectedNull builds the exception with both the property name and the
                    // JSON name, here identical.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    errorNetworkRequests =
                        listOfAdErrorNetworkRequestAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorNetworkRequests",
                                "errorNetworkRequests", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    networkRequestInProgress =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("networkRequestInProgress",
                                "networkRequestInProgress", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    consoleErrors =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("consoleErrors",
                                "consoleErrors", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    adInfoObj = adInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adInfoObj", "adInfoObj", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    logAppEvent = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("logAppEvent", "logAppEvent", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isFatalError = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFatalError", "isFatalError", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // counts as present rather than missing.
                    ibvError = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    logPayload = logPayloadAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("logPayload", "logPayload", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    adRequestID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    creativeErrorType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // 0x1fff covers the thirteen property bits. The mask equals -8192 only when every
        // property appeared, and the casts below hold because each non-null property was either
        // read or rejected.
        if (mask0 == 0x1fff.inv()) {
            return AdMetricsAppEvent(
                message = message,
                errorMessage = errorMessage,
                type = type as String,
                errorNetworkRequests = errorNetworkRequests as List<AdErrorNetworkRequest>,
                networkRequestInProgress = networkRequestInProgress as List<String>,
                consoleErrors = consoleErrors as List<String>,
                adInfoObj = adInfoObj as AdInfo,
                logAppEvent = logAppEvent,
                isFatalError = isFatalError,
                ibvError = ibvError as Map<String, Any>?,
                logPayload = logPayload as LogPayload,
                adRequestID = adRequestID,
                creativeErrorType = creativeErrorType
            )
        }
        // Some properties were absent: the synthetic constructor fills in their defaults
        val localConstructor: Constructor<AdMetricsAppEvent> = this.constructorRef
            ?: AdMetricsAppEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, List::class.java, List::class.java, List::class.java, AdInfo::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Map::class.java,
                LogPayload::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults, and
        // the trailing null fills the marker parameter. For example, JSON lacking only
        // creativeErrorType leaves bit 12 set, giving mask0 = -8192 or 0x1000 = -4096.
        return localConstructor.newInstance(message, errorMessage, type, errorNetworkRequests,
            networkRequestInProgress, consoleErrors, adInfoObj, logAppEvent, isFatalError, ibvError,
            logPayload, adRequestID, creativeErrorType, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AdMetricsAppEvent?) {
        // Null is rejected here rather than written, so a nullable value must go through
        // nullSafe(), which writes the JSON null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written in options order. A null message, errorMessage, ibvError,
        // adRequestID or creativeErrorType is dropped unless the writer serializes nulls.
        writer.name("message")
        // Property adapters are called directly after each name, so every adapter must write
        // exactly one JSON value.
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("errorNetworkRequests")
        listOfAdErrorNetworkRequestAdapter.toJson(writer, value_.errorNetworkRequests)
        writer.name("networkRequestInProgress")
        listOfStringAdapter.toJson(writer, value_.networkRequestInProgress)
        writer.name("consoleErrors")
        listOfStringAdapter.toJson(writer, value_.consoleErrors)
        writer.name("adInfoObj")
        adInfoAdapter.toJson(writer, value_.adInfoObj)
        writer.name("logAppEvent")
        booleanAdapter.toJson(writer, value_.logAppEvent)
        writer.name("isFatalError")
        booleanAdapter.toJson(writer, value_.isFatalError)
        writer.name("ibvError")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.ibvError)
        writer.name("logPayload")
        logPayloadAdapter.toJson(writer, value_.logPayload)
        writer.name("adRequestID")
        nullableStringAdapter.toJson(writer, value_.adRequestID)
        writer.name("creativeErrorType")
        nullableStringAdapter.toJson(writer, value_.creativeErrorType)
        writer.endObject()
    }
}
