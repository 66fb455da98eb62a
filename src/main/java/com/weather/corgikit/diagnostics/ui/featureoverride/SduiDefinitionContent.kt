/*
 * Standalone helpers that share no state: each takes everything it needs as parameters and
 * finishes within the call. The string helpers write into the caller's StringBuilder, and several
 * return its entire contents, not just what they appended. The two compare-and-set loops stop as
 * soon as they win or see a different value. closeResource picks close, shutdown, recycle or
 * release from the runtime type. The composable helpers must be called during composition.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride

import android.content.res.TypedArray
import android.media.MediaMetadataRetriever
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.pangea.core.LogConfigState
import com.weather.pangea.mapbox.serialization.NullForUndefined
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.FontStyle
import com.weather.pangea.visual.FontWeight
import com.weather.resources.getAppColors
import com.weather.util.android.Version
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import com.weather.weatherkit.WeatherResult
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shared helpers: string building, hash combining, atomic compare-and-set
 * loops, small Compose snippets and resource closing.
 */
internal object FeatureOverrideHelpers {

    /**
     * Builds a fresh LocalActionDependencyProvider on every call and hands it to action: bit 1 of
     * i set means map is left out and the provider gets its default (no dependencies). Nothing is
     * kept between calls.
     */
    public fun runAction(map: Map<Class<*>, Any>?, i: Int, marker: DefaultConstructorMarker?, action: Action) {
        action.invoke(if (i and 1 != 0 || map == null) LocalActionDependencyProvider() else LocalActionDependencyProvider(map))
    }

    /**
     * Joins prefix, first, second and then elapsed: elapsed 42, "", " took " and "[main] - Dependency X "
     * give "[main] - Dependency X  took 42".
     */
    public fun concatWithElapsed(elapsed: Long, first: String, second: String, prefix: String): String =
        prefix + first + second + elapsed

    /**
     * Wraps value in a new NullForUndefined, so the result follows that type's equals, not
     * identity.
     */
    public fun equalsUndefined(value: Any?, undefined: NullForUndefined<*>): Boolean =
        undefined == NullForUndefined(value)

    /**
     * Tries to swap [expected] for [newState] in [ref], retrying while the slot
     * still holds [expected]. Returns `false` once another value was installed.
     */
    public fun compareAndSetState(
        ref: AtomicReference<Any?>,
        expected: Any?,
        newState: LogConfigState,
    ): Boolean {
        // compareAndSet compares by identity, so an equal but distinct object in ref counts as a
        // different value. The loop repeats only while a failed swap is followed by a read that
        // still returns expected. Any other object ends it with false.
        do {
            if (ref.compareAndSet(expected, newState)) return true
        } while (ref.get() === expected)
        return false
    }

    public fun compareAndSetField(
        updater: AtomicReferenceFieldUpdater<Any?, Any?>,
        target: Any?,
        expected: Any?,
        newValue: Any?,
    ): Boolean {
        // Same retry shape as compareAndSetState, applied to a field of target through updater. It
        // returns true once this call installed newValue, and false as soon as the field holds
        // anything but expected.
        do {
            if (updater.compareAndSet(target, expected, newValue)) return true
        } while (updater.get(target) === expected)
        return false
    }

    /**
     * Folds state into a running hash: with i = 17, a state hash of 5 and i2 = 31, the result is
     * (17 + 5) * 31 = 682. Int overflow wraps silently.
     */
    public fun combineSubmitStateHash(state: SubmitState, i: Int, i2: Int): Int =
        (i + state.hashCode()) * i2

    /**
     * Same formula as combineSubmitStateHash, using result's hash.
     */
    public fun combineResultHash(result: WeatherResult<*>, i: Int, i2: Int): Int =
        (i + result.hashCode()) * i2

    @Composable
    public fun readDoveColor(): Color = getAppColors().dove

    /**
     * Concatenates in parameter order sb, suffix, prefix, so prefix ends up last: "row", "_", "1"
     * gives the tag "row_1".
     */
    public fun buildTestTag(sb: String, suffix: String, prefix: String, modifier: Modifier.Companion): Modifier =
        modifier.testTagId(sb + suffix + prefix)

    public fun newNodeId(i: Int, code: String, value: String): ViewDataProvider.NodeId =
        ViewDataProvider.NodeId(value)

    public fun readModuleKey(i: Int, value: String, provider: ViewDataProvider): Any? =
        provider.moduleKeyMap.value

    /**
     * Appends output, prefix, then value, and returns the whole of sb, including anything already
     * in it. sb stays modified.
     */
    public fun appendLongString(value: Long, output: String, prefix: String, sb: StringBuilder): String {
        sb.append(output)
        sb.append(prefix)
        sb.append(value)
        return sb.toString()
    }

    /**
     * Concatenation uses Class.toString: suffix "type: " with String's class gives "type: class
     * java.lang.String".
     */
    public fun classToString(clazz: Class<*>, output: String, suffix: String, i: Int): String =
        suffix + clazz

    /**
     * prefix is the first argument to ResourceProvider.string. The second is a new single-entry
     * map from arg to value.
     */
    public fun localizeWithArg(arg: String, value: String, provider: ResourceProvider, prefix: String): String =
        provider.string(prefix, mapOf(arg to value))

    /**
     * Ints are written as decimal digits: an empty sb with 3, "x", 4, ")" returns "3x4)".
     */
    public fun buildIntPairString(sb: StringBuilder, a: Int, separator: String, b: Int, suffix: String): String {
        sb.append(a)
        sb.append(separator)
        sb.append(b)
        sb.append(suffix)
        return sb.toString()
    }

    public fun buildBooleanListString(
        sb: StringBuilder,
        value: Boolean?,
        separator: String,
        b: List<*>,
        suffix: String,
    ): String {
        // A null value is written as the text "null". The list follows its own toString, for
        // example [a, b].
        sb.append(value)
        sb.append(separator)
        sb.append(b)
        sb.append(suffix)
        return sb.toString()
    }

    public fun buildImmutableListString(sb: StringBuilder, list: ImmutableList<*>, suffix: String): String {
        sb.append(list)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Starts a new builder from prefix, so no caller state is touched. It returns the builder
     * itself so more can be appended.
     */
    public fun buildClassString(prefix: String, clazz: Class<*>, infix: String, suffix: String, tail: String): StringBuilder =
        StringBuilder(prefix)
            .append(clazz)
            .append(infix)
            .append(suffix)
            .append(tail)

    /**
     * Like buildClassString, this returns an open builder; the list renders through its own
     * toString.
     */
    public fun buildListBuilder(
        output: String,
        suffix: String,
        prefix: String,
        separator: String,
        list: ImmutableList<*>,
    ): StringBuilder = StringBuilder(output)
        .append(suffix)
        .append(prefix)
        .append(list)
        .append(separator)

    public fun createFontPair(value: String, fontWeight: FontWeight, fontStyle: FontStyle, output: String): Pair<Font, String> =
        Font(value, fontWeight, fontStyle) to output

    /**
     * prefix becomes the key, and separator and suffix go into the Tip in that order.
     */
    public fun createTipPair(separator: String, suffix: String, prefix: String): Pair<String, RoutinesCopyConfig.Tip> =
        prefix to RoutinesCopyConfig.Tip(separator, suffix)

    @Composable
    public fun addHeightSpacer(f: Float) {
        // f is taken as dp, so 8f gives a spacer 8.dp tall with no width set.
        Spacer(modifier = Modifier.height(f.dp))
    }

    public suspend fun FlowCollector<Pair<*, *>>.emitWithMarkers(pair: Pair<*, *>) {
        // Passes pair through unchanged and suspends as long as emit does.
        emit(pair)
    }

    /**
     * Closes or releases [value] according to its type; an executor other than
     * the common pool is shut down and awaited. Throws for unsupported types.
     */
    public fun closeResource(value: Any?) {
        // Cases are tested in order, so anything AutoCloseable goes through close even if it is
        // also an executor. Anything unmatched, including null, throws IllegalArgumentException.
        when (value) {
            is AutoCloseable -> value.close()
            is ExecutorService -> {
                // The common pool is never shut down here, and an already terminated executor is
                // skipped.
                if (value !== ForkJoinPool.commonPool() && !value.isTerminated) {
                    value.shutdown()
                    // Remembers whether an interrupt arrived while waiting, so the thread's
                    // interrupt status can be restored at the end.
                    var wasInterrupted = false
                    do {
                        try {
                            // Waits in one-day slices and loops until termination is reported, so
                            // this call blocks as long as tasks keep running.
                            if (value.awaitTermination(1, TimeUnit.DAYS)) break
                        } catch (_: InterruptedException) {
                            // Only the first interrupt escalates to shutdownNow, which tries to
                            // stop running tasks; later interrupts just resume waiting.
                            if (!wasInterrupted) {
                                wasInterrupted = true
                                value.shutdownNow()
                            }
                        }
                    } while (true)
                    // Restores the interrupt flag that the caught InterruptedException cleared, so
                    // callers still see it.
                    if (wasInterrupted) Thread.currentThread().interrupt()
                } else Unit
            }
            is TypedArray -> value.recycle()
            is MediaMetadataRetriever -> value.release()
            else -> throw IllegalArgumentException()
        }
    }

    public fun appendMapFields(first: String, second: String, suffix: String, sb: StringBuilder, map: ImmutableMap<*, *>) {
        // Writes first, second, the map's toString, then suffix. The caller reads sb afterwards,
        // since nothing is returned.
        sb.append(first)
        sb.append(second)
        sb.append(map)
        sb.append(suffix)
    }

    public fun appendVersionPair(sb: StringBuilder, first: Version, separator: String, second: Version, suffix: String) {
        // Versions are written through their toString.
        sb.append(first)
        sb.append(separator)
        sb.append(second)
        sb.append(suffix)
    }

    public fun appendResultPair(
        sb: StringBuilder,
        first: WeatherResult<*>,
        separator: String,
        second: WeatherResult<*>,
        suffix: String,
    ) {
        sb.append(first)
        sb.append(separator)
        sb.append(second)
        sb.append(suffix)
    }

    public fun appendValueAndInt(sb: StringBuilder, value: Any?, separator: String, number: Int?, suffix: String) {
        // A null number is written as "null", not skipped.
        sb.append(value)
        sb.append(separator)
        sb.append(number)
        sb.append(suffix)
    }

    public fun appendStringsAndInt(sb: StringBuilder, first: String, second: String, number: Int?, suffix: String) {
        sb.append(first)
        sb.append(second)
        sb.append(number)
        sb.append(suffix)
    }

    public fun appendStringsThenInt(sb: StringBuilder, first: String, second: String, third: String, number: Int?) {
        // Unlike appendStringsAndInt, the number comes last with no trailing suffix.
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(number)
    }

    public fun appendInstant(sb: StringBuilder, first: String, second: String, instant: Instant, suffix: String) {
        sb.append(first)
        sb.append(second)
        // The instant is written through Instant.toString as ISO-8601 text.
        sb.append(instant)
        sb.append(suffix)
    }
}

/**
 * Top-level form of [FeatureOverrideHelpers.readDoveColor], which the places cards import.
 */
@Composable
fun readDoveColor(): Color = FeatureOverrideHelpers.readDoveColor()

/**
 * A spacer [height] dp tall, after [modifier]; the Int form of [FeatureOverrideHelpers.addHeightSpacer]
 * that the native ad view imports.
 */
@Composable
fun addHeightSpacer(height: Int, modifier: Modifier) {
    Spacer(modifier = modifier.height(height.dp))
}
