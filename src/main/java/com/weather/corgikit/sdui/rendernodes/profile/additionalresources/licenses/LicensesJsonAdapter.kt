/*
 * Moshi adapter that reads and writes a Licenses object as a JSON object with the keys license and
 * license_url. fromJson copies each recognised key into a local and clears one bit of a mask per
 * key seen. If both keys were seen it calls the plain constructor. Otherwise it calls Kotlin's
 * default-argument constructor through reflection, passing the mask so the unseen parameters take
 * their defaults. That constructor is looked up once and cached in a volatile field. toJson writes
 * both keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LicensesJsonAdapter(moshi: Moshi) : JsonAdapter<Licenses>() {

    /**
     * The order here sets the index that selectName returns: 0 for license, 1 for license_url, and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("license", "license_url")

    /**
     * A single nullable adapter serves both fields, so a JSON null is accepted for either one.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "license")

    /**
     * Filled on first use; volatile makes the cached constructor visible across threads, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Licenses>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Licenses)"

    override fun fromJson(reader: JsonReader): com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.Licenses {
        var license: String? = null
        var licenseUrl: String? = null
        // A set bit means that field was absent. For example, with only license present, -1 and ~1
        // gives -2, which differs from 3.inv() (-4), so the reflective branch runs.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields don't fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    license = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    licenseUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 0 and 1 are both cleared, meaning both keys appeared.
        if (mask0 == 3.inv()) {
            return Licenses(license, licenseUrl)
        } else {
            val localConstructor: Constructor<Licenses> =
                this.constructorRef ?: Licenses::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter of the synthetic constructor.
            return localConstructor.newInstance(license, licenseUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.Licenses?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("license")
        nullableStringAdapter.toJson(writer, value_.license)
        writer.name("license_url")
        nullableStringAdapter.toJson(writer, value_.licenseUrl)
        writer.endObject()
    }
}
