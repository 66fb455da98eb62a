/*
 * Wraps a Comparator with a name, delegating every comparison to it.
 */
package com.weather.pangea.core

internal class ComparatorReference<T>(
    val name: String,
    comparator: Comparator<T>,
) : Comparator<T> by (comparator)
