/*
 * Turns a List<Int> into a JSON array string and back, so the list fits in a TEXT column. Both
 * converters share one Moshi adapter that is built lazily in the companion object.
 */
package com.weather.corgikit.sdui.rendernodes.routines.database

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class RoutinesTypeConverters {

    companion object {
        private val moshi: Moshi by lazy { Moshi.Builder().build() }

        private val intListType: ParameterizedType by lazy {
            // javaObjectType gives Integer, because a generic type argument cannot be the
            // primitive int.
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
        }

        private val intListAdapter: JsonAdapter<List<Int>> by lazy { moshi.adapter(intListType) }
    }

    @TypeConverter
    fun fromIntList(list: List<Int>?): String? =
        list?.let { intListAdapter.toJson(it) }

    @TypeConverter
    fun toIntList(json: String?): List<Int>? =
        json?.let { intListAdapter.fromJson(it) }
}
