package com.weather.util.json

import com.google.gson.Gson

/**
 * One shared [Gson], for the classes that only need the default one.
 */
object GsonInstance {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
