package com.weather.Weather.upsx.net.cookie

/**
 * An [InMemoryCookieStore] stores [CookieStore] cookies into memory
 */
class InMemoryCookieStore : CookieStore {
    /**
     * Linked set drops exact duplicate strings and iterates in insertion order.
     */
    private val backingSet = linkedSetOf<String>()
    override fun add(cookie: String) {
        backingSet.add(cookie)
    }

    override operator fun iterator(): Iterator<String> = backingSet.iterator()
}
