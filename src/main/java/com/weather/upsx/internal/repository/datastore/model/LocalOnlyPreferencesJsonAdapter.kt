/*
 * Converts LocalOnlyPreferences to and from JSON with Moshi. fromJson reads the five known keys
 * through shared per-type adapters and records in a bit mask which keys appeared. It then picks a
 * constructor from that mask, so absent keys take the class defaults. toJson writes every field
 * back under the same names. The reflective default-argument constructor is looked up once and
 * cached in constructorRef.
 */
package com.weather.upsx.internal.repository.datastore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantNullableReturnType", "RedundantVisibilityModifier")
class LocalOnlyPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<LocalOnlyPreferences>() {
    /**
     * The 42 only presizes the builder; the result is GeneratedJsonAdapter(LocalOnlyPreferences).
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("LocalOnlyPreferences").append(')')
        }

    /**
     * Key order here fixes the indices that selectName returns in fromJson, from 0 for
     * mapOverlayKey to 4 for mapLayerOrder, so reordering these keys breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "mapOverlayKey",
            "userHasSelectedLayer",
            "userHasSelectedStyle",
            "mapAddOns",
            "mapLayerOrder"
            )

    /**
     * Typed as String? so that an explicit JSON null is read as null instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "mapOverlayKey")

    /**
     * javaObjectType asks for the boxed Boolean so that null can be represented; this one adapter
     * serves both flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "userHasSelectedLayer")

    /**
     * Shared by mapAddOns and mapLayerOrder, which are both read as a JSON array of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "mapAddOns")

    @Volatile
    private var constructorRef: Constructor<LocalOnlyPreferences>? = null

            public override fun fromJson(reader: JsonReader): LocalOnlyPreferences {
        var mapOverlayKey: String? = null
        var userHasSelectedLayer: Boolean? = null
        var userHasSelectedStyle: Boolean? = null
        var mapAddOns: List<String?>? = null
        var mapLayerOrder: List<String?>? = null
        // Starts with all bits set, and each key read clears its bit, from bit 0 for mapOverlayKey
        // to bit 4 for mapLayerOrder. A key present with the value null still clears its bit, so
        // that field ends up null rather than taking its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
            mapOverlayKey = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
        }
                1 -> {
            userHasSelectedLayer = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
        }
                2 -> {
            userHasSelectedStyle = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
        }
                3 -> {
            mapAddOns = nullableListOfStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
        }
                4 -> {
            mapLayerOrder = nullableListOfStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000010.inv()
        }
                -1 -> {
            // selectName gives -1 for names not in options; skipping both the name and its value
            // keeps the reader positioned on the next key.
            reader.skipName()
            reader.skipValue()
        }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, so it means every key appeared and the
        // plain constructor can take the values directly.
        if (mask0 == 0xffffffe0.toInt()) {
            return LocalOnlyPreferences(
                mapOverlayKey  ,
                userHasSelectedLayer  ,
                userHasSelectedStyle  ,
                mapAddOns  ,
                mapLayerOrder  
            )
        }
        // Otherwise the Kotlin default-argument constructor is needed: it takes the five values,
        // the mask and a marker, and fills each field whose bit is still set with its declared
        // default.
        val localConstructor: Constructor<LocalOnlyPreferences> = this.constructorRef ?:
                LocalOnlyPreferences::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                // Example: {"mapOverlayKey":"x"} leaves mask0 at 0xfffffffe, so bits 1 to 4 stay
                // set; both flags become false and both lists empty, while mapOverlayKey is x.
                return localConstructor.newInstance(
                mapOverlayKey,
                userHasSelectedLayer,
                userHasSelectedStyle,
                mapAddOns,
                mapLayerOrder,
                mask0,
                null
                )
    }
            
            
    public override fun toJson(writer: JsonWriter, value_: LocalOnlyPreferences?) {
        if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Every field is written under the same key that fromJson reads, so the output reads
            // back in; null field values are handed to the nullable adapters.
            writer.beginObject()
            writer.name("mapOverlayKey")
            nullableStringAdapter.toJson(writer, value_.mapOverlayKey)
            writer.name("userHasSelectedLayer")
            nullableBooleanAdapter.toJson(writer, value_.userHasSelectedLayer)
            writer.name("userHasSelectedStyle")
            nullableBooleanAdapter.toJson(writer, value_.userHasSelectedStyle)
            writer.name("mapAddOns")
            nullableListOfStringAdapter.toJson(writer, value_.mapAddOns)
            writer.name("mapLayerOrder")
            nullableListOfStringAdapter.toJson(writer, value_.mapLayerOrder)
            writer.endObject()
        }
        }
