/*
 * Supplies a ViewDataAdapter for any type assignable to ViewData, wrapping the adapter Moshi would
 * otherwise choose; returning null for other types lets Moshi try its next factory.
 */
package com.weather.corgikit.sdui.viewdata.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.util.logging.Logger
import java.lang.reflect.Type

data class ViewDataInstanceAdapterFactory(private val logger: Logger) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (!ViewData::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        // nextAdapter skips this factory, so the wrapped adapter cannot be this factory's own
        // adapter again; serializeNulls makes it write null properties instead of dropping them.
        return ViewDataAdapter(
            moshi.nextAdapter<Any>(this, type, annotations).serializeNulls(),
            logger
        )
    }
}
