package com.weather.Weather.ui

/**
 * One choice of a drop-down: the text shown (name) and the value it stands for (key).
 */
data class KeyValue(val name: String, val key: String) {
    override fun toString(): String = name
}
