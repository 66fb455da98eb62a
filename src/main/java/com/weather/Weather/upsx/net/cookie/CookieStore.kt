package com.weather.Weather.upsx.net.cookie

/**
 * A [CookieStore] holds cookies
 */
interface CookieStore {

    /**
     * Adds the cookie
     */
    fun add(cookie: String)

    /**
     * Allows the [CookieStore] to be iterable via a for loop
     */
    operator fun iterator(): Iterator<String>
}
