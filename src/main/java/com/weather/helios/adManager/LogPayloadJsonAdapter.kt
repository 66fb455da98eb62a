/*
 * Converts LogPayload objects to and from JSON objects with Moshi, using one adapter per property
 * obtained from the Moshi instance when this object is built. Reading matches each name against a
 * fixed option list and stores the decoded value in a local. It also clears that property's bit in
 * a presence mask, and unknown names are skipped. After the object closes, the mask decides
 * between calling the plain constructor and calling a defaults constructor that is found by
 * reflection and cached across calls. Writing emits all fifteen properties in option-list order.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogPayload>() {
    /**
     * Each name's position in this list is the index selectName returns, so it must stay aligned
     * with the when branches in fromJson and with the mask bits, where index n clears bit 1 shl n;
     * for example "ibv" is index 9 and clears 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prebid", "amazon", "ias", "dv",
        "networkErrorURL", "networkErrorCode", "adomain", "bidPrice", "winningBidder", "ibv", "hasMraid",
        "winningBidBidder", "mtype", "cat", "ext")

    /**
     * Shared by prebid and amazon; the last argument only names a property for messages if the
     * lookup fails, it does not restrict which JSON key is read.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =

        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "prebid")
    private val iASMetricAdapter: JsonAdapter<IASMetric> =

        moshi.adapter(IASMetric::class.java, emptySet(), "ias")

    private val dVObjAdapter: JsonAdapter<DVObj> =

        moshi.adapter(DVObj::class.java, emptySet(), "dv")

    /**
     * Shared by all six nullable string properties; stringAdapter below differs only in its
     * declared non-null type, so winningBidder rejects a JSON null explicitly in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =

        moshi.adapter(String::class.java, emptySet(), "networkErrorURL")

    private val stringAdapter: JsonAdapter<String> =

        moshi.adapter(String::class.java, emptySet(), "winningBidder")

    private val booleanAdapter: JsonAdapter<Boolean> =

        moshi.adapter(Boolean::class.java, emptySet(), "ibv")

    /**
     * Uses the boxed Integer type so a JSON null can be read, which matches the Integer parameter
     * in the reflective constructor lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =

        moshi.adapter(Int::class.javaObjectType, emptySet(), "mtype")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =

        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cat")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =

        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "ext")

    /**
     * Holds the defaults constructor, looked up on the first read that lacks some property and
     * reused afterwards; it is volatile so a reference stored by one thread is seen by others, and
     * concurrent first reads may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LogPayload>? = null

    override fun fromJson(reader: JsonReader): LogPayload {
        var prebid: Map<String, Any>? = null
        var amazon: Map<String, Any>? = null
        var ias: IASMetric? = null
        var dv: DVObj? = null
        var networkErrorURL: String? = null
        var networkErrorCode: String? = null
        var adomain: String? = null
        var bidPrice: String? = null
        var winningBidder: String? = null
        // Absent booleans hold false rather than null because the defaults constructor takes
        // primitive booleans; when the key is missing, its mask bit stays set, so this placeholder
        // is not the value the object keeps.
        var ibv: Boolean? = false
        var hasMraid: Boolean? = false
        var winningBidBidder: String? = null
        var mtype: Int? = null
        var cat: List<String>? = null
        var ext: Map<String, Any>? = null
        // All bits start set; a set bit among the low fifteen marks a property not seen in the
        // JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, and the mask
                    // is left unchanged.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here throws the exception built by Util.unexpectedNull
                    // instead of falling back to the default, and a repeated key simply overwrites
                    // the earlier value.
                    prebid = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prebid",
                        "prebid", reader)
                    // 1.inv() is all ones except bit 0, so this and clears only prebid's bit.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    amazon = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amazon",
                        "amazon", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    ias = iASMetricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ias", "ias",
                        reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    dv = dVObjAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dv", "dv", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    // A JSON null is stored as null and still clears the bit, so the constructor
                    // receives null rather than the property's default.
                    networkErrorURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    networkErrorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    adomain = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    bidPrice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    winningBidder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "winningBidder", "winningBidder", reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    ibv = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ibv", "ibv",
                        reader)
                    mask0 = mask0 and (0x200.inv())
                }
                10 -> {
                    hasMraid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMraid",
                        "hasMraid", reader)
                    mask0 = mask0 and (0x400.inv())
                }
                11 -> {
                    winningBidBidder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x800.inv())
                }
                12 -> {
                    mtype = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1000.inv())
                }
                13 -> {
                    cat = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2000.inv())
                }
                14 -> {
                    ext = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4000.inv())
                }
            }
        }
        reader.endObject()
        // 0xffff8000 has exactly bits 0 to 14 cleared, which is reached only when all fifteen keys
        // appeared at least once; a duplicate key clears the same bit again and changes nothing.
        if (mask0 == 0xffff8000.toInt()) {
            // All parameters with defaults are set, invoke the constuctor directly
            @Suppress("UNCHECKED_CAST")
            return LogPayload(
                prebid = prebid!!,
                amazon = amazon!!,
                ias = ias!!,
                dv = dv!!,
                networkErrorURL = networkErrorURL,
                networkErrorCode = networkErrorCode,
                adomain = adomain,
                bidPrice = bidPrice,
                winningBidder = winningBidder!!,
                ibv = ibv!!,
                hasMraid = hasMraid!!,
                winningBidBidder = winningBidBidder,
                mtype = mtype,
                cat = cat,
                ext = ext
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LogPayload> = this.constructorRef ?:
            LogPayload::class.java.getDeclaredConstructor(
                Map::class.java,
                Map::class.java,
                IASMetric::class.java,
                DVObj::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Integer::class.java,
                List::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the Kotlin defaults-constructor layout: the fifteen properties,
            // then the mask, where each set bit makes the constructor use that property's default
            // and ignore the passed null or false, then null for the marker parameter. For
            // example, JSON lacking only cat gives mask 0xffff8000 or 0x2000, which is 0xffffa000.
            val result: LogPayload = localConstructor.newInstance(
                prebid,
                amazon,
                ias,
                dv,
                networkErrorURL,
                networkErrorCode,
                adomain,
                bidPrice,
                winningBidder,
                ibv,
                hasMraid,
                winningBidBidder,
                mtype,
                cat,
                ext,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: LogPayload?) {
        // Only non-null values are accepted here; wrapping this adapter with nullSafe makes a null
        // value come out as JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the same order as the options list; for the nullable ones,
        // whether a null value's name appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("prebid")
        mapOfStringAnyAdapter.toJson(writer, value.prebid)
        writer.name("amazon")
        mapOfStringAnyAdapter.toJson(writer, value.amazon)
        writer.name("ias")
        iASMetricAdapter.toJson(writer, value.ias)
        writer.name("dv")
        dVObjAdapter.toJson(writer, value.dv)
        writer.name("networkErrorURL")
        nullableStringAdapter.toJson(writer, value.networkErrorURL)
        writer.name("networkErrorCode")
        nullableStringAdapter.toJson(writer, value.networkErrorCode)
        writer.name("adomain")
        nullableStringAdapter.toJson(writer, value.adomain)
        writer.name("bidPrice")
        nullableStringAdapter.toJson(writer, value.bidPrice)
        writer.name("winningBidder")
        stringAdapter.toJson(writer, value.winningBidder)
        writer.name("ibv")
        booleanAdapter.toJson(writer, value.ibv)
        writer.name("hasMraid")
        booleanAdapter.toJson(writer, value.hasMraid)
        writer.name("winningBidBidder")
        nullableStringAdapter.toJson(writer, value.winningBidBidder)
        writer.name("mtype")
        nullableIntAdapter.toJson(writer, value.mtype)
        writer.name("cat")
        nullableListOfStringAdapter.toJson(writer, value.cat)
        writer.name("ext")
        nullableMapOfStringAnyAdapter.toJson(writer, value.ext)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(LogPayload)"
}
