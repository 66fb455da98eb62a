/*
 * JVM helpers: identity hashes that bypass overridden hashCode, stepping a Double to an adjacent
 * Float, and random UUID strings.
 */
@file:JvmName("UtilsJvmKt")

package com.weather.pangea.core

import java.util.UUID

fun Any.identityHash(): Int = System.identityHashCode(this)

/** The next float value above this value, widened back to a Double. */
fun Double.nextFloatUp(): Double = Math.nextUp(this.toFloat()).toDouble()

/** The next float value below this value, widened back to a Double. */
fun Double.nextFloatDown(): Double = Math.nextAfter(this.toFloat(), Double.NEGATIVE_INFINITY).toDouble()

fun createUuid(): String = UUID.randomUUID().toString()
