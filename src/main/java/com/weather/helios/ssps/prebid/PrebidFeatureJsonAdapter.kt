/*
 * Converts PrebidFeature objects to and from a JSON object with Moshi, mapping sixteen JSON names
 * such as "prebidConfig" and "storeURL" onto differently named properties. Each value goes through
 * a child adapter taken from the Moshi instance at construction, with one adapter per value type
 * shared by the properties of that type. fromJson records in a bit mask which names it saw, then
 * builds the object either through the primary constructor or through a cached reflective defaults
 * constructor. toJson writes all sixteen names in a fixed order. Reading depends on the names in
 * options staying in the same order as the when branches and their mask bits.
 */
package com.weather.helios.ssps.prebid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PrebidFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrebidFeature>() {
    @Volatile
    private var constructorRef: Constructor<PrebidFeature>? = null

    /**
     * The position of each name here is the index selectName returns, and it must match the branch
     * number in fromJson; for example "prebidConfig" is index 7, so it fills prebidAdUnits and
     * clears bit 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prebidServerAccountId",
        "prebidServerHost", "prebidTimeoutMs", "prebidAutoRefresh", "enableAppExtData",
        "enableGeoLocationInBids", "prebidBidReject", "prebidConfig", "bapp", "bseat", "bcat",
        "badv", "ortb2", "omidPartnerName", "omidPartnerVersion", "storeURL")

    /**
     * Shared by the five nullable string properties: accountId, serverHost, omidPartnerName,
     * omidPartnerVersion and storeUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "accountId")

    /**
     * The boxed Long type lets a JSON null come back as null; timeoutInMs and autoRefreshInSeconds
     * share this adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "timeoutInMs")

    /**
     * Boxed Boolean shared by enableAppExtData, enableGeoLocationInBids and prebidBidReject, so
     * each can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableAppExtData")

    private val listOfPrebidConfigDataAdapter: JsonAdapter<List<PrebidConfigData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PrebidConfigData::class.java),
        emptySet(), "prebidAdUnits")

    /**
     * Shared by bapp, bseat, bcat and badv; its nullable result is checked in fromJson because
     * those properties take non-null lists.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "bapp")

    /**
     * Free-form map for "ortb2"; nested values come back as Moshi's generic Map, List, String,
     * Double, Boolean or null, so JSON numbers arrive as Double.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Any::class.java), emptySet(), "ortb2")

    /**
     * The capacity of 35 is exactly the length of the fixed label.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(PrebidFeature)")
    }

    public override fun fromJson(reader: JsonReader): PrebidFeature {
        // Every local starts as null, so after the loop a null can mean either an absent name or
        // an explicit JSON null; only the mask tells the two apart.
        var accountId: String? = null
        var serverHost: String? = null
        var timeoutInMs: Long? = null
        var autoRefreshInSeconds: Long? = null
        var enableAppExtData: Boolean? = null
        var enableGeoLocationInBids: Boolean? = null
        var prebidBidReject: Boolean? = null
        var prebidAdUnits: List<PrebidConfigData>? = null
        var bapp: List<String>? = null
        var bseat: List<String>? = null
        var bcat: List<String>? = null
        var badv: List<String>? = null
        var ortb2: Map<String, Any?>? = null
        var omidPartnerName: String? = null
        var omidPartnerVersion: String? = null
        var storeUrl: String? = null
        // A set bit marks a property that was not read, so its default value applies.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name missing from options yields -1; a repeated name runs its branch again, so the
            // later value wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so it
                    // overrides the property's default instead of falling back to it.
                    accountId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    serverHost = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    timeoutInMs = this.nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    autoRefreshInSeconds = this.nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    enableAppExtData = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    enableGeoLocationInBids = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    prebidBidReject = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // A JSON null for a non-null list is rejected with a JsonDataException that
                    // names both the property and its JSON name; an absent name instead leaves the
                    // bit set.
                    prebidAdUnits = this.listOfPrebidConfigDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("prebidAdUnits", "prebidConfig", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    bapp = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bapp", "bapp", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    bseat = this.listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("bseat", "bseat", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    bcat = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bcat", "bcat", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    badv = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badv", "badv", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    ortb2 = this.nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    omidPartnerName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    omidPartnerVersion = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    storeUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
            }
        }
        // The loop stops at the closing brace, and endObject consumes it; beginObject earlier
        // throws if the next token is not an object.
        reader.endObject()
        // Only the low 16 bits stand for properties, and the upper 16 stay set from the initial
        // -1, so 0xffff0000 means all sixteen names were read; if only "storeURL" was missing,
        // mask is 0xffff8000 and the else branch runs.
        if (mask == 0xffff0000.toInt()) {
            // Every property was read, so the primary constructor can be used.
            return PrebidFeature(
                accountId = accountId,
                serverHost = serverHost,
                timeoutInMs = timeoutInMs,
                autoRefreshInSeconds = autoRefreshInSeconds,
                enableAppExtData = enableAppExtData,
                enableGeoLocationInBids = enableGeoLocationInBids,
                prebidBidReject = prebidBidReject,
                prebidAdUnits = prebidAdUnits as List<PrebidConfigData>,
                bapp = bapp as List<String>,
                bseat = bseat as List<String>,
                bcat = bcat as List<String>,
                badv = badv as List<String>,
                ortb2 = ortb2,
                omidPartnerName = omidPartnerName,
                omidPartnerVersion = omidPartnerVersion,
                storeUrl = storeUrl
            )
        } else {
            // Use the synthetic defaults constructor so missing properties get their default values.
            val localConstructor: Constructor<PrebidFeature> = this.constructorRef
                ?: PrebidFeature::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, Map::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The constructor takes mask as the Int parameter and uses a default for each property
            // whose bit is still set, ignoring the null passed in that slot; the final null fills
            // the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                accountId,
                serverHost,
                timeoutInMs,
                autoRefreshInSeconds,
                enableAppExtData,
                enableGeoLocationInBids,
                prebidBidReject,
                prebidAdUnits,
                bapp,
                bseat,
                bcat,
                badv,
                ortb2,
                omidPartnerName,
                omidPartnerVersion,
                storeUrl,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; wrapping the adapter with nullSafe()
     * handles null before this method is reached.
     */
    public override fun toJson(writer: JsonWriter, value_: PrebidFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether properties that hold null appear in the output depends on the writer's
        // serializeNulls setting, not on this method.
        writer.beginObject()
        writer.name("prebidServerAccountId")
        this.nullableStringAdapter.toJson(writer, value_.accountId)
        writer.name("prebidServerHost")
        this.nullableStringAdapter.toJson(writer, value_.serverHost)
        writer.name("prebidTimeoutMs")
        this.nullableLongAdapter.toJson(writer, value_.timeoutInMs)
        writer.name("prebidAutoRefresh")
        this.nullableLongAdapter.toJson(writer, value_.autoRefreshInSeconds)
        writer.name("enableAppExtData")
        this.nullableBooleanAdapter.toJson(writer, value_.enableAppExtData)
        writer.name("enableGeoLocationInBids")
        this.nullableBooleanAdapter.toJson(writer, value_.enableGeoLocationInBids)
        writer.name("prebidBidReject")
        this.nullableBooleanAdapter.toJson(writer, value_.prebidBidReject)
        // prebidAdUnits is written under "prebidConfig", the same name that options index 7 reads,
        // so the output reads back into the same property.
        writer.name("prebidConfig")
        this.listOfPrebidConfigDataAdapter.toJson(writer, value_.prebidAdUnits)
        writer.name("bapp")
        this.listOfStringAdapter.toJson(writer, value_.bapp)
        writer.name("bseat")
        this.listOfStringAdapter.toJson(writer, value_.bseat)
        writer.name("bcat")
        this.listOfStringAdapter.toJson(writer, value_.bcat)
        writer.name("badv")
        this.listOfStringAdapter.toJson(writer, value_.badv)
        writer.name("ortb2")
        this.nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.ortb2)
        writer.name("omidPartnerName")
        this.nullableStringAdapter.toJson(writer, value_.omidPartnerName)
        writer.name("omidPartnerVersion")
        this.nullableStringAdapter.toJson(writer, value_.omidPartnerVersion)
        // The capitalization of "storeURL" must match the entry in options exactly, because
        // selectName compares names with case sensitivity.
        writer.name("storeURL")
        this.nullableStringAdapter.toJson(writer, value_.storeUrl)
        writer.endObject()
    }
}
