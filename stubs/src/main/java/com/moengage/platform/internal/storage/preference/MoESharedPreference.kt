// Stand-in for MoEngage's MoESharedPreference (the SDK is not served): the key-value store its
// plain and encrypted shared-preference implementations share.
package com.moengage.platform.internal.storage.preference

interface MoESharedPreference {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(key: String, defaultValue: Int): Int

    fun getLong(key: String, defaultValue: Long): Long

    fun getString(key: String, defaultValue: String?): String?

    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>?

    fun putBoolean(key: String, value: Boolean)

    fun putFloat(key: String, value: Float)

    fun putInt(key: String, value: Int)

    fun putLong(key: String, value: Long)

    fun putString(key: String, value: String)

    fun putStringSet(key: String, stringSet: Set<String>)

    fun removeKey(key: String)
}
