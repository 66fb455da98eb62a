/*
 * Converts SplashScreenConfig.Animation between Kotlin objects and a JSON object of seven keys,
 * using one Moshi adapter per value type. fromJson matches each key against the options list and
 * stores the value in a local. It clears that key's bit in mask0 and discards unknown keys with
 * their values. When all seven keys arrived it calls the plain constructor. Otherwise it passes
 * the locals and the mask to a reflective default-argument constructor that is looked up once and
 * cached. toJson writes every property back in the same key order.
 */
package com.weather.corgikit.staticassets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SplashScreenConfig_AnimationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SplashScreenConfig.Animation>() {
    /**
     * Each name's index here is the value selectName returns and the bit number cleared in mask0,
     * so reordering means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("friendlyName", "resourceName",
            "loops", "backgroundColor", "backgroundImage", "secondsToDisplay", "scale")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "friendlyName")

    /**
     * Shared by resourceName, backgroundColor and backgroundImage, all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "resourceName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "loops")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "secondsToDisplay")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "scale")

    /**
     * Looked up on the first read that lacks a key and reused by every later such read.
     */
    @Volatile
    private var constructorRef: Constructor<SplashScreenConfig.Animation>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(SplashScreenConfig.Animation)"

    public override fun fromJson(reader: JsonReader): SplashScreenConfig.Animation {
        // These primitive starting values are handed to the reflective constructor for absent
        // keys, but a set mask bit makes that constructor use the declared default instead.
        var loops: Boolean = false
        var secondsToDisplay: Long = 0L
        var scale: Float = 0.0f
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        var friendlyName: String? = null
        var resourceName: String? = null
        var backgroundColor: String? = null
        var backgroundImage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // friendlyName is non-null, so a JSON null here throws instead of deferring to
                    // a default.
                    friendlyName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("friendlyName", "friendlyName", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // A JSON null is kept and still clears bit 1, so an explicit null overrides
                    // whatever default resourceName declares.
                    resourceName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // loops, secondsToDisplay and scale reject JSON null the same way, even though
                    // their locals are primitives with starting values.
                    loops = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loops",
                            "loops", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    backgroundImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    secondsToDisplay = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("secondsToDisplay", "secondsToDisplay", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    scale = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("scale", "scale", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // Keys outside options are discarded along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, one per name in options, so every key was
        // read.
        if (mask0 == -128) {
            return SplashScreenConfig.Animation(
                    friendlyName = friendlyName as String,
                    resourceName = resourceName,
                    loops = loops,
                    backgroundColor = backgroundColor,
                    backgroundImage = backgroundImage,
                    secondsToDisplay = secondsToDisplay,
                    scale = scale
                    )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<SplashScreenConfig.Animation> = this.constructorRef
                ?: SplashScreenConfig.Animation::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // If only friendlyName and loops arrive, bits 0 and 2 are cleared: -1 & ~1 & ~4 = -6, so
        // the other five parameters come from their defaults.
        return localConstructor.newInstance(friendlyName, resourceName, loops, backgroundColor,
                backgroundImage, secondsToDisplay, scale, mask0, null)
    }

    /**
     * Writes all seven keys in options order, handing null nullable strings to their adapter as
     * they are.
     */
    public override fun toJson(writer: JsonWriter, value_: SplashScreenConfig.Animation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friendlyName")
        stringAdapter.toJson(writer, value_.friendlyName)
        writer.name("resourceName")
        nullableStringAdapter.toJson(writer, value_.resourceName)
        writer.name("loops")
        booleanAdapter.toJson(writer, value_.loops)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("backgroundImage")
        nullableStringAdapter.toJson(writer, value_.backgroundImage)
        writer.name("secondsToDisplay")
        longAdapter.toJson(writer, value_.secondsToDisplay)
        writer.name("scale")
        floatAdapter.toJson(writer, value_.scale)
        writer.endObject()
    }
}
