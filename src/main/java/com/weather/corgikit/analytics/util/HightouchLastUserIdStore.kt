/*
 * Declares saving, reading and clearing a user id; reads may yield null.
 */
package com.weather.corgikit.analytics.util

interface HightouchLastUserIdStore {
    fun save(userId: String)
    fun get(): String?
    fun clear()
}
