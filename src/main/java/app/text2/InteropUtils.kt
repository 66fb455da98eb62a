/*
 * Thin bridges into library internals. Several compare-and-set loops swap a field on coroutine,
 * channel, task queue and lock-free list objects through an AtomicReferenceFieldUpdater. The rest
 * set Compose node properties, merge a protobuf StringValue, minify JSON text, build a supervisor
 * coroutine scope, set a map symbol layer property, and build or log joined strings. None of them
 * keep state, each CAS helper touches only the field the caller's updater names on the given
 * owner, and a null updater makes every one of them throw a NullPointerException before any swap.
 */
package app.text2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.composeImmediateRuntimeError
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.glance.unit.ColorProvider
import com.explorestack.protobuf.StringValue
import com.inmobi.media.A2
import com.inmobi.media.Ej
import com.inmobi.media.Z9
import com.inmobi.media.n1_2
import com.inmobi.media.t2
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.CampaignPayload
import io.bidmachine.media3.common.util.Log
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelSegment
import kotlinx.coroutines.internal.ConcurrentLinkedListNode
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.LockFreeTaskQueue
import kotlinx.coroutines.internal.LockFreeTaskQueueCore
import kotlinx.coroutines.internal.Segment
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.AbstractJsonTreeDecoder
import kotlinx.serialization.json.internal.minify
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics

/**
 * Retries while the field still holds old by identity and returns true once the swap lands; if
 * another thread has stored something else, it returns false without writing. Example: field A,
 * old A, new B swaps to B and returns true; field C, old A returns false and leaves C.
 */
fun comparateExchangeSegment(
    atomicRef: AtomicReferenceFieldUpdater<BufferedChannel<*>, Segment<*>>?, owner: BufferedChannel<*>?, old: Segment<*>?, new: Segment<*>?,
): Boolean {
    while (true)
        if (atomicRef!!.compareAndSet(owner, old, new))
            return true
        else
            if (atomicRef.get(owner) === old)
                continue
            else
                return false
    }
/**
 * Same loop for a list node's field, whose expected old value is typed Any? and so need not be a
 * node.
 */
fun comparateExchangeListNode(atomicRef: AtomicReferenceFieldUpdater<ConcurrentLinkedListNode<*>, Any?>?, owner: ConcurrentLinkedListNode<*>?, old: Any?, new: ConcurrentLinkedListNode<*>?,): Boolean {
    while (true) {
        if (atomicRef!!.compareAndSet(owner, old, new)) {
            return true
        } else {
            if (atomicRef.get(owner) === old) continue else return false
        }
    }
}
/**
 * Same loop for a lock-free list node link; old is compared by reference, so an equal but distinct
 * node counts as changed.
 */
fun comparateExchangeNode(
    atomicRef: AtomicReferenceFieldUpdater<LockFreeLinkedListNode, LockFreeLinkedListNode>?, owner: LockFreeLinkedListNode?, old: LockFreeLinkedListNode?, new: LockFreeLinkedListNode?,
): Boolean {
    while (true)
        if (atomicRef!!.compareAndSet(owner, old, new))
            return true
        else
            if (atomicRef.get(owner) === old)
                continue
            else
                return false
    }
/**
 * Reads the flag from the decoder's Json configuration on each call, so it follows whichever Json
 * instance the decoder was built with.
 */
fun isExceptionsWithDebugInfo(decoder: AbstractJsonTreeDecoder): Boolean {
    return decoder.json.configuration.exceptionsWithDebugInfo
}
/**
 * Same hash step as the other helpers: (function hash + int1) * int2, wrapping on overflow.
 */
fun hashFunction0WithOffsets(int1: Int, int2: Int, function: () -> Any?): Int = (function.hashCode().plus(int1)).times(int2)

fun hashColorWithOffsetsAndColorProvider(colorProvider: ColorProvider, int1: Int, int2: Int): Int = (colorProvider.hashCode().plus(int1)).times(int2)

/**
 * The view configuration goes in through composerA, reuse is enabled on composerB, and the
 * returned SkippableUpdater wraps composerC; callers that pass the same composer for all three get
 * all three steps on one composition.
 */
fun setViewConfigurationAndEnableReusing(
    nodeCompanion: ComposeUiNode.Companion,
    composerA: Composer,
    viewConfiguration: ViewConfiguration,
    composerB: Composer,
    composerC: Composer
): SkippableUpdater<ComposeUiNode> {
    Updater<ComposeUiNode>(composerA).set(viewConfiguration, nodeCompanion.SetViewConfiguration)
    composerB.enableReusing()
    return SkippableUpdater(composerC)
}

/**
 * Builds from a copy of self, merges the fields set in other over it, and uses buildPartial so no
 * initialization check runs; self and other stay unchanged.
 */
fun mergeStringValue(self: StringValue, other: StringValue): StringValue = StringValue.newBuilder(self).mergeFrom(other).buildPartial()
/**
 * Appends onto the caller's builder and returns its whole contents, so 1.5 and "ms" after "t="
 * give t=1.5ms.
 */
fun appendDoubleWithSeparator(d: Double, s: String, sb: StringBuilder): String = sb.append(d).append(s).toString()
/**
 * The four overloads differ only in the item type; each throws if value is null, citing
 * expression, and otherwise ignores value and returns prefix followed by item's toString.
 */
fun checkedConcat(value: String?, expression: String, prefix: String, item: A2): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(prefix).append(item).toString()
}
fun checkedConcat(value: String?, expression: String, prefix: String, item: Ej): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(prefix).append(item).toString()
}
fun checkedConcat(value: String?, expression: String, prefix: String, item: n1_2): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(prefix).append(item).toString()
}
fun checkedConcat(value: String?, expression: String, prefix: String, item: t2): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(prefix).append(item).toString()
}
/**
 * A null viewDimension is appended as null after the two strings.
 */
fun appendViewDimension(sb: StringBuilder, firstString: String, secondString: String, viewDimension: ViewDimension?): String = sb.append(firstString).append(secondString).append(viewDimension).toString()
/**
 * Only payload.campaignId is appended, not the whole payload.
 */
fun appendCampaignId(sb: StringBuilder, firstString: String, secondString: String, payload: CampaignPayload): String = sb.append(firstString).append(secondString).append(payload.campaignId).toString()
// Bit 0 of mask selects minify's default offset
fun minifiedJsonString(json: JsonElement, offset: Int, mask: Int, marker: Any?): String {
    // The element is first rendered as JSON text by toString, and minify runs on that text rather
    // than on the tree.
    val text = json.toString()
    return (if ((mask and 1) != 0) text.minify() else text.minify(offset)).toString()
}
fun checkedConcatBuilder(value: String?, expression: String, prefix: String, item: Ej, suffix: String): StringBuilder {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder(prefix).append(item).append(suffix)
}
/**
 * Builds a one-entry map with the string as key: (3, "a") gives {a=3}.
 */
fun singletonIntToString(val1:Int, val2:String): Map<String, Int> = mapOf(val2 to val1)
// Bit 0 of mask selects SupervisorJob's default parent
fun createSupervisorScope(parent: Job?, mask: Int, marker: Any?, context: CoroutineContext): CoroutineScope =
     CoroutineScope((if ((mask and 1) != 0) SupervisorJob() else SupervisorJob(parent)) + context)
/**
 * The message text comes first and the number after it, so (5, "index ") reports index 5.
 */
fun reportImmediateRuntimeError(value: Int, message: String) {
    composeImmediateRuntimeError(StringBuilder(message).append(value).toString())
}
/**
 * Appends in argument order times, s1, s2, s3, so (2, "x", " ", "ok") adds 2x ok.
 */
fun appendIntAndThreeStrings(times: Int, s1: String, s2: String, s3: String, stringBuilder: StringBuilder) {
    stringBuilder.append(times)
    stringBuilder.append(s1)
    stringBuilder.append(s2)
    stringBuilder.append(s3)
}
/**
 * expression is only null-checked against paramName; the layer receives value under propertyName,
 * wrapped in a PropertyValue.
 */
fun setSymbolLayerProperty(expression: Expression?, paramName: String, propertyName: String, value: Expression, layer: SymbolLayer) {
    Intrinsics.checkNotNullParameter(expression, paramName)
    layer.setProperty(PropertyValue(propertyName, value))
}
/**
 * s1 comes before first and s2 before second; a null double is appended as null.
 */
fun appendTwoDoubles(first: Double?, second: Double?, s1: String, s2: String, stringBuilder: StringBuilder) {
    stringBuilder.append(s1)
    stringBuilder.append(first)
    stringBuilder.append(s2)
    stringBuilder.append(second)
}
/**
 * Joins prefix and message and hands the result, with tag, to logger.b.
 */
fun logConcatenated(prefix:String, message:String, logger:Z9, tag:String):Unit =
        logger.b(tag, StringBuilder(prefix).append(message).toString())
/**
 * Same joining, written as a warning under tag through the media util Log.
 */
fun logWarningConcatenated(prefix:String, message:String, tag:String):Unit = Log.w(tag, StringBuilder(prefix).append(message).toString())

/**
 * Installs new only while the field is null. The CAS from null to new either succeeds, or the loop
 * exits without replacing a handle that is already present, and the caller is not told which
 * happened.
 */
fun  casHandleReference(atomicRef: AtomicReferenceFieldUpdater<CancellableContinuationImpl<*>, DisposableHandle?>?, owner: CancellableContinuationImpl<*>?, new: DisposableHandle?):Unit {
    while (true)
        if (atomicRef!!.compareAndSet(owner, null, new))
            break
        else
            if (atomicRef.get(owner) == null)
                continue
            else
                {break}
}
/**
 * Unit form of the CAS loop: the outcome is discarded, so callers must read the field again to
 * learn whether new was stored.
 */
fun comparateExchangeJob(atomicRef: AtomicReferenceFieldUpdater<JobSupport, Any?>?, owner: JobSupport?, old: Any?, new: Incomplete?):Unit {
    while (true)
        if (atomicRef!!.compareAndSet(owner, old, new))
            break
        else
            if (atomicRef.get(owner) === old)
                continue
            else
                {break}
}
/**
 * Same outcome-discarding loop for a task queue's core reference; it stops when the swap lands or
 * when another thread has already replaced old.
 */
fun comparateExchangeCore(atomicRef: AtomicReferenceFieldUpdater<LockFreeTaskQueue<*>, LockFreeTaskQueueCore<*>>?, owner: LockFreeTaskQueue<*>?, old: LockFreeTaskQueueCore<*>?, new: LockFreeTaskQueueCore<*>?):Unit {
    while (true)
        if (atomicRef!!.compareAndSet(owner, old, new))
            break
        else if (atomicRef.get(owner) === old)
            continue
        else
            {break}
}
/**
 * Boolean CAS loop for a job's state field where the new value is a JobNode; true means new is now
 * stored.
 */
fun  comparateExchangeJobNode(atomicRef: AtomicReferenceFieldUpdater<JobSupport, Any?>?, owner: JobSupport?, old: Any?, new: JobNode?): Boolean {
    while (true)
        if (atomicRef!!.compareAndSet(owner, old, new))
            return true
        else
            if (atomicRef.get(owner) === old)
                continue
            else
                return false
    }
/**
 * Same as the segment loop but the new value must be a ChannelSegment; it returns false as soon as
 * the field no longer holds old.
 */
fun comparateExchangeChannel(
    atomicRef: AtomicReferenceFieldUpdater<BufferedChannel<*>, Segment<*>>?, owner: BufferedChannel<*>?, old: Segment<*>?, new: ChannelSegment<*>?,
): Boolean {
    while (true)
        if (atomicRef!!.compareAndSet(owner, old, new))
            return true
        else
            if (atomicRef.get(owner) === old)
                continue
            else
                return false
    }
