/*
 * Returns the EventType2 constant whose value matches; throws NoSuchElementException when none
 * does.
 */
package com.mediatrust.mediafilter

fun findByValue(value: String): EventType2 = EventType2.values().first { it.value == value }
