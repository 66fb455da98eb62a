package com.weather.corgikit

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlin.collections.filterNotNullTo

/**
 * Similar to Kotlin's `buildList` but creates an [ImmutableList]
 */
inline fun <ElementT> buildImmutableList(
    builder: (PersistentList.Builder<ElementT>) -> Unit
): ImmutableList<ElementT> =
    persistentListOf<ElementT>().builder().also(builder).build()

/**
 * Similar to [Iterable.filter] but returns an [ImmutableList]
 */
inline fun <ElementT> Iterable<ElementT>.filterImmutable(predicate: (ElementT) -> Boolean): ImmutableList<ElementT> =
    persistentListOf<ElementT>().builder().also {
        // Elements go into one mutable builder and are frozen once by build(), instead of making a
        // new persistent list for each add. Source order is kept.
        for (element in this) {
            if (predicate(element)) it.add(element)
        }
    }.build()

/**
 * Similar to [Iterable.filterNotNull] but returns an [ImmutableList]
 */
inline fun <ElementT : Any> Iterable<ElementT?>.filterNotNullImmutable(): ImmutableList<ElementT> =
    filterNotNullTo(persistentListOf<ElementT>().builder()).build()

/**
 * Similar to [Iterable.map] but returns an [ImmutableList]
 */
inline fun <InputT, OutputT> Iterable<InputT>.mapImmutable(mapper: (InputT) -> OutputT): ImmutableList<OutputT> =
    persistentListOf<OutputT>().builder().also {
        // The output has exactly one element per input element, in the same order.
        for (element in this) {
            it.add(mapper(element))
        }
    }.build()

/**
 * Similar to [Iterable.mapNotNull] but returns an [ImmutableList]
 */
inline fun <InputT, OutputT> Iterable<InputT>.mapNotNullImmutable(mapper: (InputT) -> OutputT?): ImmutableList<OutputT> =
    persistentListOf<OutputT>().builder().also {
        for (element in this) {
            val result = mapper(element)
            // Null results are dropped, so the output can be shorter than the input.
            if (result != null) it.add(result)
        }
    }.build()
