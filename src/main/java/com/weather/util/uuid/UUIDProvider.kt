/*
 * Supplies a persisted UUID and, by default, fresh random UUID strings.
 */
package com.weather.util.uuid

import java.util.UUID

fun interface UUIDProvider {

    companion object Defualt {
        fun random(): String = UUID.randomUUID().toString()
    }

    fun persistedUUID () : String

    fun random(): String =
        Defualt.random()
}
