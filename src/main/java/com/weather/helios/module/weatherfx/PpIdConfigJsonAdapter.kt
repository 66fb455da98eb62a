/*
 * Converts JSON objects with the keys "config", "enabled" and "name" to PpIdConfig and back
 * through Moshi. fromJson reads the keys in any order and rejects a JSON null for enabled or name,
 * but allows one for config. It records the keys it saw in a bit mask, and the mask decides
 * between the plain constructor and a defaults constructor found by reflection and cached in
 * constructorRef.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PpIdConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PpIdConfig>() {
    /**
     * Indexes 0, 1 and 2 are config, enabled and name, and both the when branches and the mask
     * bits follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("config","enabled","name")

    /**
     * Built from a parameterized Map<String, String> type so that Moshi resolves a typed map
     * adapter rather than a raw one.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter( Types.newParameterizedType(MutableMap::class.java,String::class.java,String::class.java ),emptySet(),"config" )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),"enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,emptySet(),"name")

    @Volatile
    private var constructorRef: Constructor<PpIdConfig>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PpIdConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): PpIdConfig{
        var config: Map<String, String>? = null
        var enabled: Boolean? = false
        var name: String? = null
        // For example, {"enabled":true} clears only bit 1 and leaves 0xfffffffd. The defaults
        // constructor then sets config to null and name to "ppid.config.name.not.specify".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()){
            when(reader.selectName(options)){
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields
                    // never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    config = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if(enabled == null){
                        throw Util.unexpectedNull("enabled","enabled",reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if(name == null){
                        throw Util.unexpectedNull("name","name",reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All three keys were seen, and a config that was JSON null is passed on as null.
        if(mask0 == 0xfffffff8.toInt()){
            return PpIdConfig(
                config = config,
                enabled = enabled!!,
                name = name!!
            )
        } else {
            // MutableMap::class.java resolves to java.util.Map, the erased config parameter type,
            // and Boolean::class.java and Int::class.java are the primitive classes here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PpIdConfig> = this.constructorRef ?: PpIdConfig::class.java.getDeclaredConstructor(
                MutableMap::class.java,Boolean::class.java,String::class.java,Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

            // enabled is still false when its key is absent, which gives the primitive slot a
            // value, and the null fills the marker.
            return localConstructor.newInstance(config,enabled,name,mask0,null)
        }
    }

    override fun toJson(writer: JsonWriter,value_: PpIdConfig?){
        // Null is refused, and callers can wrap the adapter with nullSafe() to allow it.
        if(value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        nullableMapOfStringStringAdapter.toJson(writer, value_.config)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
