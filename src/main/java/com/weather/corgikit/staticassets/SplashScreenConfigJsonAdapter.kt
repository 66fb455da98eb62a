/*
 * Converts the splash screen configuration between SplashScreenConfig and a JSON object with
 * defaultAnimation and samsungAnimation keys. Both nested values go through one Animation adapter
 * obtained from Moshi. Reading records which of the two keys arrived in a bit mask. When both keys
 * arrived it calls the plain constructor; otherwise it uses a cached reflective constructor so the
 * class supplies the missing default. Writing emits both keys in a fixed order.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SplashScreenConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SplashScreenConfig>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("defaultAnimation",
            "samsungAnimation")

    private val animationAdapter: JsonAdapter<SplashScreenConfig.Animation> =
            moshi.adapter(SplashScreenConfig.Animation::class.java, emptySet(),
            "defaultAnimation")

    /**
     * Filled on the first read that lacks a key; concurrent first reads may each look it up, and
     * later reads reuse the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<SplashScreenConfig>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(SplashScreenConfig)"

    public override fun fromJson(reader: JsonReader): SplashScreenConfig {
        var defaultAnimation: SplashScreenConfig.Animation? = null
        var samsungAnimation: SplashScreenConfig.Animation? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to a default.
                    defaultAnimation = animationAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("defaultAnimation", "defaultAnimation", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    samsungAnimation = animationAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("samsungAnimation", "samsungAnimation", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bits 0 and 1 leaves binary ...11100, which is -4, so this
        // holds only when both keys were read.
        if (mask0 == -4) {
            return SplashScreenConfig(
                    defaultAnimation = defaultAnimation as SplashScreenConfig.Animation,
                    samsungAnimation = samsungAnimation as SplashScreenConfig.Animation
                    )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<SplashScreenConfig> = this.constructorRef
                ?: SplashScreenConfig::class.java.getDeclaredConstructor(
                        SplashScreenConfig.Animation::class.java,
                        SplashScreenConfig.Animation::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Set bits of mask0 tell Kotlin's default-argument constructor which parameters take their
        // declared defaults, and the trailing null fills the marker parameter; with only
        // defaultAnimation present, mask0 is -2, so bit 1 stays set and samsungAnimation is
        // defaulted.
        return localConstructor.newInstance(defaultAnimation, samsungAnimation, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: SplashScreenConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultAnimation")
        animationAdapter.toJson(writer, value_.defaultAnimation)
        writer.name("samsungAnimation")
        animationAdapter.toJson(writer, value_.samsungAnimation)
        writer.endObject()
    }
}
