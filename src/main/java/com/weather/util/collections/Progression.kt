/*
 * Cursor contract: step either way, read or set the position, check the ends.
 */
package com.weather.util.collections

interface Progression<Type> {
    fun next(): Type?
    fun previous(): Type?
    val isFirst: Boolean
    val isLast: Boolean
    var current: Type?
    var currentIndex: Int
}
