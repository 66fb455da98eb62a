@file:JvmName("UpsxStoreKt")

package com.weather.Weather.upsx.repository

/**
 * Replaces the first [T] object for which [replaceThis] returns true with the new one, otherwise appends the object
 * to the end of the list.
 */
fun <T> List<T>.replaceOrAddWhere(newItem: T, replaceThis: (T) -> Boolean) : List<T> {
    // Only the first match is replaced. The receiver is never modified and a new list is returned.
    forEachIndexed { index, item ->
        if (replaceThis(item)) {
            val list = toMutableList()
            list[index] = newItem
            return list
        }
    }
    return this + newItem
}

/**
 * [list] with [newItem] in place of its first item matching [replaceThis], or added at the end.
 */
@JvmName("replaceOrAddWhereIn")
fun <T> replaceOrAddWhere(list: List<T>, newItem: T, replaceThis: (T) -> Boolean): List<T> =
    list.replaceOrAddWhere(newItem, replaceThis)
