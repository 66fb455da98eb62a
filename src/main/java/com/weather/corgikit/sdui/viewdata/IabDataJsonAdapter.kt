/*
 * Reads and writes IabData as a JSON object with keys v1, v2 and v3, all through one shared
 * list-of-strings adapter. fromJson tracks which keys appeared in a bitmask. When all three appear
 * it calls the primary constructor. Otherwise it calls Kotlin's default-argument constructor by
 * reflection, so absent fields get their empty-list defaults. toJson always writes all three keys.
 */
package com.weather.corgikit.sdui.viewdata

class IabDataJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.weather.corgikit.sdui.viewdata.IabData>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("v1", "v2", "v3")
    private val nullableListOfStringAdapter: com.squareup.moshi.JsonAdapter<List<String>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java),
        setOf(),
        "v1"
    )
    /**
     * Looked up on the first reflective call and reused; concurrent first calls may each look it
     * up.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<com.weather.corgikit.sdui.viewdata.IabData>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.weather.corgikit.sdui.viewdata.IabData {
        var v1: List<String>? = null
        var v2: List<String>? = null
        var v3: List<String>? = null
        // All bits start set, and bit 0, 1 or 2 is cleared when v1, v2 or v3 is read. A bit left
        // set marks a field that takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null stores null and still clears the bit, so it overrides
                    // the default; a repeated key keeps its last value.
                    v1 = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    v2 = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    v3 = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three keys read, -1 with bits 0 to 2 cleared is -8. Reading only v1 leaves -2,
        // so the reflective path runs.
        if (mask0 == -8) {
            return com.weather.corgikit.sdui.viewdata.IabData(
                v1 = v1,
                v2 = v2,
                v3 = v3
            )
        } else {
            val localConstructor: java.lang.reflect.Constructor<com.weather.corgikit.sdui.viewdata.IabData> = this.constructorRef ?: com.weather.corgikit.sdui.viewdata.IabData::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                v1,
                v2,
                v3,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.weather.corgikit.sdui.viewdata.IabData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v1")
        this.nullableListOfStringAdapter.toJson(writer, value_.v1)
        writer.name("v2")
        this.nullableListOfStringAdapter.toJson(writer, value_.v2)
        writer.name("v3")
        this.nullableListOfStringAdapter.toJson(writer, value_.v3)
        writer.endObject()
    }

    /**
     * 29 is the exact length of GeneratedJsonAdapter(IabData): 21, 7 and 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("IabData").append(')')
    }
}
