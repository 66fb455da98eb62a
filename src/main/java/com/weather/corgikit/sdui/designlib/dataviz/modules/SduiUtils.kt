/*
 * Groups small inline helpers for the data-visualisation modules. They cover atomic
 * compare-and-set loops that report whether a value or the first error was stored, builders that
 * append fixed pieces in a set order, a Compose group swap, a routine that closes several kinds of
 * resources, and thin wrappers over fonts, flows, actions and localized strings. The helpers share
 * no state; each works only on its arguments. The file-level suppression lets the code reach
 * members it could not otherwise see, such as UNINITIALIZED_VALUE and throwSQLiteException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.weather.corgikit.sdui.designlib.dataviz.modules

import android.content.res.TypedArray
import android.media.MediaMetadataRetriever

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.sqlite.throwSQLiteException

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.pangea.core.LogConfigState
import com.weather.pangea.mapbox.serialization.NullForUndefined
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.FontStyle
import com.weather.pangea.visual.FontWeight
import com.weather.util.android.Version
import com.weather.util.ui.ResourceProvider

import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.UNINITIALIZED_VALUE
import kotlin.time.Instant

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

object SduiUtils {

/**
 * Returns true once the reference holds newState, and false as soon as it holds an object other
 * than expected, compared by identity; the loop retries only while the held value is still
 * expected.
 */
internal fun compareAndSetState(atomicReference: AtomicReference<Any?>, expected: Any?, newState: LogConfigState): Boolean {
    while (!atomicReference.compareAndSet(expected, newState)) {
        if (atomicReference.get() !== expected) {
            return false
        }
    }
    return true
}

/**
 * Same loop as compareAndSetState for any new value; with expected null it succeeds only while the
 * reference is still empty.
 */
internal fun compareAndSetValue(atomicReference: AtomicReference<Any?>, expected: Any?, newValue: Any?): Boolean {
    while (!atomicReference.compareAndSet(expected, newValue)) {
        if (atomicReference.get() !== expected) {
            return false
        }
    }
    return true
}

/**
 * Stores newThrowable only into an empty reference, so the first error kept wins; returns false
 * when a throwable is already present and leaves that one untouched.
 */
internal fun setThrowableIfAbsent(atomicReference: AtomicReference<Throwable?>, newThrowable: Throwable): Boolean {
    while (!atomicReference.compareAndSet(null, newThrowable)) {
        if (atomicReference.get() != null) {
            return false
        }
    }
    return true
}

/**
 * Field-updater form of the same loop: instanceRef must be an object of the class the updater was
 * made for, and success needs its field to still hold currentValue by identity.
 */
internal inline fun compareAndSetFieldValue(
    atomicReferenceFieldUpdater: AtomicReferenceFieldUpdater<Any?, Any?>,
    instanceRef: Any?,
    currentValue: UNINITIALIZED_VALUE,
    newValue: Any?,
): Boolean {
    while (!atomicReferenceFieldUpdater.compareAndSet(instanceRef, currentValue, newValue)) {
        if (atomicReferenceFieldUpdater.get(instanceRef) !== currentValue) {
            return false
        }
    }
    return true
}

/**
 * Clears the cached x position on the selection state first, then returns the length of the
 * selection's whole text.
 */
internal inline fun resetCachedXAndGetTextLength(selection: BaseTextPreparedSelection<*>): Int {
    selection.state.resetCachedX()
    return selection.text.length
}

internal inline fun newNodeId(
    dataIndex: Int,
    nodeId: String,
    datasetId: String,
): ViewDataProvider.NodeId = ViewDataProvider.NodeId(datasetId)

internal inline fun getModuleKey(
    dataIndex: Int,
    nodeId: String,
    viewDataProvider: ViewDataProvider,
): Any? = viewDataProvider.moduleKeyMap.value

/**
 * Expects the caller to have a replace group open: it closes that group, opens a new one under
 * key, and reads the remembered value inside the new group, so the order of these three calls
 * matters.
 */
internal inline fun replaceGroupAndRemember(composer: Composer, key: Int): Any? {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.rememberedValue()
}

/**
 * Appends string, string1, then long, and returns all of the builder's text, including anything
 * already in it; for example, a builder holding "id=" with "a", "b", 7 yields "id=ab7".
 */
internal inline fun appendLongAndToString(long: Long, string: String, string1: String, stringBuilder: StringBuilder): String {
    stringBuilder.append(string)
    stringBuilder.append(string1)
    stringBuilder.append(long)
    return stringBuilder.toString()
}

internal inline fun classToString(`class`: Class<*>, string: String, string1: String, int: Int): String {
    return StringBuilder(string1).append(`class`).toString()
}

/**
 * Looks up resource item with one substitution, in which the placeholder named description is
 * replaced by string1.
 */
internal inline fun getLocalizedString(description: String, string1: String, resourceProvider: ResourceProvider, item: String): String {
    return resourceProvider.string(item, mapOf(Pair<String, String>(description, string1)))
}

internal inline fun concatStrings(string: String, string1: String, string2: String, string3: String): String {
    return StringBuilder(string2).append(string3).toString()
}

internal inline fun buildIntPairString(stringBuilder: StringBuilder, int: Int, string: String, int1: Int, string1: String): String {
    stringBuilder.append(int)
    stringBuilder.append(string)
    stringBuilder.append(int1)
    stringBuilder.append(string1)
    return stringBuilder.toString()
}

internal inline fun buildBooleanListString(stringBuilder: StringBuilder, boolean: Boolean?, string: String, list: List<*>, string1: String): String {
    stringBuilder.append(boolean)
    stringBuilder.append(string)
    stringBuilder.append(list)
    stringBuilder.append(string1)
    return stringBuilder.toString()
}

/**
 * Formats with only the first int elements of objectList; Arrays.copyOf pads with nulls when int
 * exceeds the array size and throws when int is negative. For example, [1.5] with "%.1f" and
 * Locale.GERMANY gives "1,5".
 */
internal inline fun formatLocalized(
    objectList: Array<Any?>,
    int: Int,
    locale: Locale,
    string: String,
    string1: String,
): String = String.format(locale, string, *Arrays.copyOf(objectList, int))

internal inline fun buildLongStringBuilder(long: Long, string: String, string1: String, string2: String): StringBuilder {
    return StringBuilder(string).append(long).append(string1).append(string2)
}

internal inline fun buildClassStringBuilder(
    string: String,
    `class`: Class<*>,
    string1: String,
    string2: String,
    string3: String,
): StringBuilder {
    return StringBuilder(string).append(`class`).append(string1).append(string2).append(string3)
}

internal inline fun buildListStringBuilder(
    string: String,
    string1: String,
    string2: String,
    string3: String,
    immutableList: ImmutableList<*>,
): StringBuilder {
    return StringBuilder(string).append(string1).append(string2).append(immutableList).append(string3)
}

/**
 * Wraps the converted parameters in a one-entry map keyed by class, the type that
 * invokeActionWithDependencies takes.
 */
internal inline fun mapOfNavigationParams(map: Map<out NavigationParam, String>, `class`: Class<*>): Map<Class<*>, Any> {
    return mapOf(`class` to map.toActionNavigationParams())
}

/**
 * The return type Nothing means the call never returns normally, so callers may use it where a
 * value is expected.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun throwSqliteException(resultCode: Int, sourceQuery: String): Nothing {
    throwSQLiteException(resultCode, sourceQuery)
}

/**
 * Pairs a Font built from string, weight and style with item; either string may be null.
 */
internal inline fun pairFont(string: String?, fontWeight: FontWeight, fontStyle: FontStyle, item: String?): Pair<Font, String?> {
    return Pair<Font, String?>(Font(string, fontWeight, fontStyle), item)
}

/**
 * Suspends until the collector has handled the pair.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun emitPair(flowCollector: FlowCollector<Any?>, pair: Pair<Any?, Any?>) {
    flowCollector.emit(pair)
}

internal inline fun appendInteger(integer: Int?, string: String, string1: String, string2: String, stringBuilder: StringBuilder) {
    stringBuilder.append(string)
    stringBuilder.append(string1)
    stringBuilder.append(integer)
    stringBuilder.append(string2)
}

/**
 * Branches are tested in order, so an AutoCloseable object is closed by the first branch even if
 * it also matches a later type; null and any other type throw IllegalArgumentException.
 */
internal inline fun closeResource(`object`: Any?) {
    when (`object`) {
        is AutoCloseable -> {
            `object`.close()
        }
        is ExecutorService -> {
            // The shared common pool is left running.
            if (`object` === ForkJoinPool.commonPool()) {
                return
            }
            // An executor that has already terminated is left as is; otherwise shutdown stops new
            // tasks and the loop below waits for running ones, one day per attempt.
            if (!`object`.isTerminated) {
                `object`.shutdown()
                var interrupted = false
                var terminated = false
                // Keeps waiting for termination; the first interruption forces an immediate shutdown.
                while (!terminated) {
                    try {
                        terminated = `object`.awaitTermination(1, TimeUnit.DAYS)
                    } catch (ignore: InterruptedException) {
                        if (!interrupted) {
                            `object`.shutdownNow()
                            interrupted = true
                        }
                    }
                }

                // Restores the interrupt flag that catching InterruptedException cleared, so the
                // caller still sees the interruption.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        is TypedArray -> {
            // This method will prevent using this TypedArray again.
            `object`.recycle()
        }
        is MediaMetadataRetriever -> {
            // Frees the retriever's resources; it must not be used afterward.
            `object`.release()
        }
        else -> throw IllegalArgumentException()
    }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun appendVersions(
    stringBuilder: StringBuilder,
    appVersion: Version,
    string: String,
    minOsVersion: Version,
    string1: String,
) {
    stringBuilder.append(appVersion)
    stringBuilder.append(string)
    stringBuilder.append(minOsVersion)
    stringBuilder.append(string1)
}

/**
 * A null object or integer is appended as the text "null".
 */
internal inline fun appendObjectInteger(stringBuilder: StringBuilder, `object`: Any?, string: String, integer: Int?, string1: String) {
    stringBuilder.append(`object`)
    stringBuilder.append(string)
    stringBuilder.append(integer)
    stringBuilder.append(string1)
}

internal inline fun appendInstant(stringBuilder: StringBuilder, string: String, string1: String, instant: Instant, string2: String) {
    stringBuilder.append(string)
    stringBuilder.append(string1)
    stringBuilder.append(instant)
    stringBuilder.append(string2)
}

/**
 * Hands the action a LocalActionDependencyProvider over map; with the default empty map, no
 * dependencies are supplied.
 */
internal inline fun invokeActionWithDependencies(map: Map<Class<*>, Any> = emptyMap(), action: Action) {
    action.invoke(LocalActionDependencyProvider(map))
}

/**
 * Same first-wins rule as setThrowableIfAbsent, but the caller is not told whether the store
 * happened.
 */
internal inline fun setRuntimeExceptionIfAbsent(atomicReference: AtomicReference<RuntimeException?>, newThrowable: RuntimeException) {
    while (!atomicReference.compareAndSet(null, newThrowable)) {
        if (atomicReference.get() != null) {
            break
        }
    }
}

/**
 * Wraps object in NullForUndefined and compares it with other, so the result rests on how
 * NullForUndefined defines equals.
 */
internal inline fun isUndefinedEqual(`object`: Any?, other: NullForUndefined<*>): Boolean {
    return other == NullForUndefined(`object`)
}
}
