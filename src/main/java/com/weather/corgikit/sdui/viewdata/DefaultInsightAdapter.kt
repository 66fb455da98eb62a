/*
 * Routes Moshi reads and writes of untyped values through a DefaultInsightJsonAdapter that init
 * builds. Until init runs, fromJson returns null and toJson writes nothing.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

object DefaultInsightAdapter : JsonAdapter<Any?>() {
    lateinit var moshi: Moshi
    private var delegate: DefaultInsightJsonAdapter? = null

    fun init(moshi: Moshi) {
        this.moshi = moshi
        delegate = DefaultInsightJsonAdapter(moshi)
    }

    override fun fromJson(reader: JsonReader): Any? {
        return delegate?.fromJson(reader) ?: return null
    }

    /**
     * The cast is skipped while the delegate is null. After init, a value of another type fails
     * the cast.
     */
    override fun toJson(writer: JsonWriter, value: Any?) {
        return delegate?.toJson(writer, value as DefaultInsight) ?: return
    }
}
