/*
 * Standalone helpers with no shared state. They write a measure policy and resolved composition
 * locals into a ComposeUiNode through composer updaters, build strings by appending values onto
 * new or caller-supplied StringBuilders, and fold a value's hash into a running hash as (hash + a)
 * * b. They also raise a Compose runtime error and restore a draw canvas before resizing it.
 * Helpers that take a StringBuilder change it in place, so any text the caller put there earlier
 * stays at the front of the result.
 */
package app.text2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics

/**
 * The measure policy goes in through composerA and the locals through composerB, in that order,
 * each through its own Updater; the node companion supplies the setter lambdas.
 */
fun setMeasurePolicyAndLocals(nodeCompanion: ComposeUiNode.Companion, composerA: Composer, measurePolicy: MeasurePolicy, composerB: Composer, locals: CompositionLocalMap) {
    Updater<ComposeUiNode>(composerA).set(measurePolicy, nodeCompanion.SetMeasurePolicy)
    Updater<ComposeUiNode>(composerB).set(locals, nodeCompanion.SetResolvedCompositionLocals)
}

/**
 * The float is wrapped in Dp so its text comes from Dp's toString rather than the raw Float's, and
 * that text comes before s1.
 */
fun appendStringAfterValueClassToString(sb: StringBuilder, s1: String, f: Float) {
    sb.append(Dp(f).toString())
    sb.append(s1)
}

fun appendBooleanPairSeparatedByComma(sb: StringBuilder, b: Boolean, s: String, b1: Boolean, s1: String) {
    sb.append(b)
    sb.append(s)
    sb.append(b1)
    sb.append(s1)
}

/**
 * value is only checked: a null value throws with paramName in the message, and otherwise it plays
 * no part in the result, which is just s1 followed by s2.
 */
fun concatStrings(value: String?, paramName: String, s1: String, s2: String): String {
    Intrinsics.checkNotNullParameter(value, paramName)
    return StringBuilder(s1).append(s2).toString()
}

/**
 * Example: f=2, f1=3, f2=1, f3=4 gives (2*3+1)*4 = 28.
 */
fun multiplyAddMultiply(f: Float, f1: Float, f2: Float, f3: Float): Float = (f * f1 + f2) * f3

/**
 * One step of a running hash: add the value's hash to the previous result int1, then multiply by
 * int2, with Int overflow wrapping silently. Example with f=0f (hash 0), int1=5, int2=31: (0+5)*31
 * = 155.
 */
fun hashFloatWithOffsets(f: Float, int1: Int, int2: Int): Int = (f.hashCode().plus(int1)).times(int2)

/**
 * Same step with a plain Int product instead of a hash: int1=2, int2=31, int3=5, int4=31 gives
 * (62+5)*31 = 2077.
 */
fun hashIntWithOffsets(int1: Int, int2: Int, int3: Int, int4: Int): Int = (int1.times(int2).plus(int3)).times(int4)

fun hashFunctionWithOffsets(int1: Int, int2: Int, fn: Function1<*, *>): Int = (fn.hashCode().plus(int1)).times(int2)

/**
 * On the JVM a Boolean hashes to 1231 for true and 1237 for false, so bit=true, int1=7, int2=31
 * gives (1231+7)*31 = 38378.
 */
fun hashBooleanWithOffsets(int1: Int, int2: Int, bit: Boolean): Int = (bit.hashCode().plus(int1)).times(int2)

fun hashColorWithOffsets(color: Color, int1: Int, int2: Int): Int = (color.hashCode().plus(int1)).times(int2)

fun hashMapWithOffsets(map: Map<*, *>, int1: Int, int2: Int): Int = (map.hashCode().plus(int1)).times(int2)

fun appendIntAndString(int: Int, startString: String, endString: String): String = StringBuilder(startString).append(int).append(endString).toString()

/**
 * A null message is appended as the text null; nothing else is read from the exception.
 */
fun checkFailuresToStringThrowOnCanRead(e: Exception, sb: StringBuilder): String = sb.append(e.message).toString()

fun buildStringActivePendingFailed(s1: String, int: Int, char: Char): String = StringBuilder(s1).append(int).append(char).toString()

/**
 * A null any is appended as the text null.
 */
fun buildStringActiveFailedCanNotBeMade(s1: String, any: Any?): String = StringBuilder(s1).append(any).toString()

fun buildStringMergedFailures(s1: String, s2: String, s3: String, s4: String): String = StringBuilder(s1).append(s2).append(s3).append(s4).toString()

fun buildStringWithTrailingBoolean(s1: String, s2: String, s3: String, bit: Boolean): String = StringBuilder(s1).append(s2).append(s3).append(bit).toString()

fun buildStringWithMap(startString: String, endString: String, map: Map<*, *>?): String = StringBuilder(startString).append(map).append(endString).toString()

fun buildStringWithBoolean(startString: String, endString: String, bit: Boolean): String = StringBuilder(startString).append(bit).append(endString).toString()

/**
 * Returns the builder's entire contents, including anything appended before the call, not just
 * value and char.
 */
fun appendLongAndChar(sb: StringBuilder, value: Long, char: Char): String {
    sb.append(value)
    sb.append(char)
    return sb.toString()
}

/**
 * A null list is appended as null; a non-null one uses the list's toString, e.g. [1, 2], followed
 * by char.
 */
fun appendListAndChar(sb: StringBuilder, list: List<*>?, char: Char): String {
    sb.append(list)
    sb.append(char)
    return sb.toString()
}

fun appendListAndString(sb: StringBuilder, list: List<*>?, s: String): String {
    sb.append(list)
    sb.append(s)
    return sb.toString()
}

fun appendMapAndChar(sb: StringBuilder, map: Map<*, *>?, char: Char): String {
    sb.append(map)
    sb.append(char)
    return sb.toString()
}

fun appendBooleanPairToString(sb: StringBuilder, b: Boolean, s: String, b1: Boolean, s1: String): String {
    sb.append(b)
    sb.append(s)
    sb.append(b1)
    sb.append(s1)
    return sb.toString()
}

/**
 * Returns the builder rather than a String so the caller can keep appending; a null integer
 * appears as null after s2.
 */
fun buildStringWithInteger(integer: Int?, startString: String, s1: String, s2: String, endString: String): StringBuilder =
        StringBuilder(startString).append(s1).append(s2).append(integer).append(endString)

/**
 * The boolean comes right after startString, ahead of the three strings, so ("a=", ",", "b", ";",
 * true) yields a=true,b;.
 */
fun appendBooleanThenString(startString: String, firstString: String, middleString: String, endString: String, bit: Boolean): StringBuilder = StringBuilder(startString).append(bit).append(firstString).append(middleString).append(endString)

fun appendTwoBooleansWithSeparators(startString: String, middleString: String, endString: String, bit1: Boolean, bit2: Boolean): StringBuilder = StringBuilder(startString).append(bit1).append(middleString).append(bit2).append(endString)

// composeRuntimeError always throws; the returned exception only satisfies callers that throw the result
fun createRuntimeErrorAndThrow(text: String): KotlinNothingValueException {
    composeRuntimeError(text)
    return KotlinNothingValueException()
}

/**
 * Uses Color's own toString for the text placed before s.
 */
fun appendColorThenString(color: Color, s: String, sb: StringBuilder) {
    sb.append(color.toString())
    sb.append(s)
}

/**
 * The canvas restore runs first and the size is assigned afterwards through also; the restore
 * expects a matching save already made on that canvas.
 */
fun drawContextRestoreAndAssignSize(drawContext: DrawContext, size: Size): Unit = drawContext.canvas.restore().also { drawContext.size = size }
