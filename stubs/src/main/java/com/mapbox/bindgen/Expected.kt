// Stand-in for Mapbox Common's bindgen Expected (not served): holds either an error or a value.
package com.mapbox.bindgen

class Expected<E, V> private constructor(val error: E?, val value: V?, val isError: Boolean) {

    val isValue: Boolean get() = !isError

    fun getValueOrElse(fallback: (E) -> V): V = if (isError) fallback(error as E) else value as V

    fun onValue(action: (V) -> Unit): Expected<E, V> { if (!isError) action(value as V); return this }

    fun onError(action: (E) -> Unit): Expected<E, V> { if (isError) action(error as E); return this }

    companion object {
        fun <E, V> value(value: V): Expected<E, V> = Expected(null, value, false)
        fun <E, V> error(error: E): Expected<E, V> = Expected(error, null, true)
    }
}

/** Stand-in for bindgen's None, the value of an Expected that carries no result. */
class None private constructor() {
    companion object {
        @JvmStatic fun getInstance(): None = INSTANCE
        private val INSTANCE = None()
    }
}
