/*
 * Converts between JSON objects and ExceptionBasedInterceptorControlFeature.Config instances using
 * Moshi. fromJson reads each known key through a per-type delegate adapter and clears one mask bit
 * per key seen. Every one of the seven properties has a constructor default, so any key may be
 * omitted, though five of them reject an explicit null. When all seven keys appear, the
 * constructor is called directly; otherwise a cached reflective constructor receives the mask, so
 * absent properties take their defaults. toJson writes the seven keys in table order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.ExceptionBasedInterceptorControlFeature.Config
import java.lang.reflect.Constructor

class ExceptionBasedInterceptorControlFeature_ConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<Config>() {
    /**
     * The order fixes the indices that selectName returns, and the when branches in fromJson rely
     * on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
            "config", "retryStrategy", "maxRetries", "retryIntervalSeconds", "retryOnErrorCodes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * A non-null map adapter, so a JSON null for config throws instead of producing null.
     */
    private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
                    "config")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "retryStrategy")

    /**
     * The primitive Int and Long adapters reject a JSON null and any value that does not fit their
     * type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "maxRetries")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "retryIntervalSeconds")

    /**
     * Elements use the boxed Integer type because list elements are objects. The list itself must
     * not be null.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Int::class.javaObjectType), emptySet(), "retryOnErrorCodes")

    /**
     * Caches the reflective constructor after its first lookup. The volatile write makes it
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Config>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExceptionBasedInterceptorControlFeature.Config)"
    }

    override fun fromJson(reader: JsonReader): Config {
        var name: String? = null
        var description: String? = null
        var config: Map<String, List<String>>? = null
        var retryStrategy: String? = null
        // maxRetries and retryIntervalSeconds start at zero rather than null because they fill
        // primitive int and long parameters of the reflective constructor. When a key is absent,
        // its mask bit stays set and the constructor's default replaces the zero.
        var maxRetries: Int? = 0
        var retryIntervalSeconds: Long? = 0L
        var retryOnErrorCodes: List<Int>? = null
        // Bits 0–6 start set and are cleared one per key read. Any bit still set tells the
        // defaults constructor to substitute that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must come before
                    // skipValue discards the value.
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    // Unlike name and description, config and the four keys after it reject an
                    // explicit JSON null, though each may still be omitted entirely.
                    config = mapOfStringListOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("config", "config", reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    retryStrategy = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("retryStrategy",
                            "retryStrategy", reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    maxRetries = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxRetries",
                            "maxRetries", reader)
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    retryIntervalSeconds = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("retryIntervalSeconds", "retryIntervalSeconds", reader)
                    mask0 = mask0 and 0x0020.inv()
                }
                6 -> {
                    retryOnErrorCodes = listOfIntAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("retryOnErrorCodes", "retryOnErrorCodes", reader)
                    mask0 = mask0 and 0x0040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly bits 0–6 cleared, so it matches only when all seven keys were
        // read, and that is why the !! assertions below hold. Example: JSON with only maxRetries
        // clears bit 4, giving 0xffffffef. The reflective path then runs and the other six
        // properties take their defaults.
        if (mask0 == 0xffffff80.toInt()) {
// All parameters with defaults are set, invoke the constructor directly
            return Config(
                    name = name,
                    description = description,
                    config = config!!,
                    retryStrategy = retryStrategy!!,
                    maxRetries = maxRetries!!,
                    retryIntervalSeconds = retryIntervalSeconds!!,
                    retryOnErrorCodes = retryOnErrorCodes!!
            )
        } else {
// Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            var localConstructor = this.constructorRef
            // Looked up once per adapter. The types list the seven properties, then the Int mask
            // and the marker, using primitive int and long where the class declares them.
            if (localConstructor == null) {
                localConstructor =
                        Config::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                                Map::class.java, String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
// Invoke the constructor (pass null for DefaultConstructorMarker)
            return localConstructor.newInstance(
                    name,
                    description,
                    config,
                    retryStrategy,
                    maxRetries,
                    retryIntervalSeconds,
                    retryOnErrorCodes,
                    mask0,
                    null // DefaultConstructorMarker
            )
        }
    }

    /**
     * Rejects a null value_ and writes every property under its key. name and description may be
     * null, and the nullable delegate writes them as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("config")
        mapOfStringListOfStringAdapter.toJson(writer, value_.config)
        writer.name("retryStrategy")
        stringAdapter.toJson(writer, value_.retryStrategy)
        writer.name("maxRetries")
        intAdapter.toJson(writer, value_.maxRetries)
        writer.name("retryIntervalSeconds")
        longAdapter.toJson(writer, value_.retryIntervalSeconds)
        writer.name("retryOnErrorCodes")
        listOfIntAdapter.toJson(writer, value_.retryOnErrorCodes)
        writer.endObject()
    }
}
