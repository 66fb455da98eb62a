package com.weather.Weather.map.interactive.pangea.prefs

import com.weather.util.prefs.Prefs
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An Int property kept in a Prefs file under key: it reads defaultValue until a value is stored.
 */
class PrefInt<K>(private val key: K, private val defaultValue: Int) : ReadWriteProperty<Prefs<K>, Int> {

    override fun getValue(thisRef: Prefs<K>, property: KProperty<*>): Int = thisRef.getInt(key, defaultValue)

    override fun setValue(thisRef: Prefs<K>, property: KProperty<*>, value: Int) {
        thisRef.putInt(key, value)
    }
}
