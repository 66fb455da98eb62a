/*
 * Helpers that bundle short Compose composer sequences, a linear mapping, an unsigned multiply, a
 * spaced row measure policy and StringBuilder concatenations. The group and node helpers only
 * close groups or nodes that were opened elsewhere, so they must be called in the nesting order
 * the composer expects. consumeDensity opens a replace group and leaves it open for a later
 * endReplaceGroup, such as the one in invokeInReplaceGroup. String helpers that take a builder
 * append to it in place and return its whole content, so anything already in the builder stays in
 * the result.
 */
package app.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.throwNoSuchElementException
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.jvm.functions.Function2

/**
 * Small shared helpers for Compose composer calls and string building.
 */
object ComposeHelpers {

    // --- Composer slot mechanics ---

    fun invokeInReplaceGroup(
        block: Function2<Composer, Int, Unit>,
        composer: Composer,
        key: Int,
    ) {
        // The block runs with the same key before the current replace group is closed, so every
        // group or node the block opens must be closed inside it; the group ended here must
        // already have been started by the caller or by consumeDensity.
        block.invoke(composer, key)
        composer.endReplaceGroup()
    }

    /**
     * Closes the two innermost open nodes; with fewer than two open the composer's nesting breaks.
     * The returned flag is only whether a trace is running, not a result of closing the nodes.
     */
    fun endTwoNodes(composer: Composer): Boolean {
        composer.endNode()
        composer.endNode()
        return isTraceInProgress()
    }

    /**
     * Same as endTwoNodes but closes three nodes, innermost first.
     */
    fun endThreeNodes(composer: Composer): Boolean {
        composer.endNode()
        composer.endNode()
        composer.endNode()
        return isTraceInProgress()
    }

    /**
     * The replace group nested inside the node is closed before the node itself; reversing the two
     * calls would break nesting.
     */
    fun endReplaceGroupAndNode(composer: Composer): Boolean {
        composer.endReplaceGroup()
        composer.endNode()
        return isTraceInProgress()
    }

    // --- Math / coordinates ---

    fun mapLinear(input: Float, srcLo: Float, scale: Float, dstLo: Float): Float =
        (input - srcLo) * scale + dstLo

    /**
     * Multiplies as unsigned 64-bit values and reinterprets the bits as Long, wrapping modulo
     * 2^64, e.g. -1 * 2 gives 0xFFFF_FFFF_FFFF_FFFE, read back as -2.
     */
    fun multiplyULong(a: Long, b: Long): Long =
        ((a.toULong() * b.toULong()).toLong())

    // --- Row measure policy ---

    fun createRowPolicy(
        spacing: Float,
        arrangement: Arrangement,
        vertical: Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy {
        // spacing is read as dp, so 8f puts 8.dp gaps between children; composer and changed pass
        // straight to rowMeasurePolicy, so this must run during composition.
        val arrangement2 = arrangement.spacedBy(spacing.dp)
        return rowMeasurePolicy(arrangement2, vertical, composer, changed)
    }

    // --- CompositionLocal accessors ---

    fun consumeDensity(composer: Composer, key: Int): Any {
        // Opens a replace group keyed by key and leaves it open around the LocalDensity read; the
        // caller must end it later.
        composer.startReplaceGroup(key)
        return composer.consume(LocalDensity)
    }

    // --- String building ---

    fun concatIntString(value: Int, tag: String): String {
        // Tag comes before the number: (5, "n=") gives "n=5".
        val sb = StringBuilder()
        sb.append(tag)
        sb.append(value)
        return sb.toString()
    }

    /**
     * With sb holding "x", a "y", b "z" and value 1 the result is "xyz1", because existing content
     * is kept.
     */
    fun appendIntAndStrings(value: Int, a: String, b: String, sb: StringBuilder): String {
        sb.append(a)
        sb.append(b)
        sb.append(value)
        return sb.toString()
    }

    fun appendExceptionLabel(vh: RecyclerView, sb: StringBuilder): String {
        // The RecyclerView's own exceptionLabel text is appended after whatever sb already holds.
        val label = vh.exceptionLabel()
        sb.append(label)
        return sb.toString()
    }

    fun concatStrings(a: String, b: String): String {
        val sb = StringBuilder()
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    /**
     * obj sits between tag and rest, and a null obj is written as "null": ("a=", ";", 3) gives
     * "a=3;".
     */
    fun concatWithObject(tag: String, rest: String, obj: Any?): String {
        val sb = StringBuilder()
        sb.append(tag)
        sb.append(obj)
        sb.append(rest)
        return sb.toString()
    }

    fun joinStrings(a: String, b: String, c: String): String =
        a + b + c

    /**
     * The float uses its toString form: 1.5f and '%' append "1.5%".
     */
    fun appendFloatChar(sb: StringBuilder, value: Float, ch: Char): String {
        sb.append(value)
        sb.append(ch)
        return sb.toString()
    }

    /**
     * The map is written through its toString, e.g. "{k=v}", then s follows.
     */
    fun appendMapAndString(sb: StringBuilder, map: Map<*, *>, s: String): String {
        sb.append(map)
        sb.append(s)
        return sb.toString()
    }

    /**
     * The boolean is written as "true" or "false" before ch.
     */
    fun appendBoolChar(sb: StringBuilder, value: Boolean, ch: Char): String {
        sb.append(value)
        sb.append(ch)
        return sb.toString()
    }

    fun toLowerLocalized(
        sourceLocale: Locale,
        localeCheckLabel: String,
        text: String,
        locale: Locale,
        resultCheckLabel: String,
    ): String =
        text.lowercase(locale)

    /**
     * copyOf(n) keeps the first n args or pads with nulls when n exceeds the array: "%s-%s" with
     * ["a","b","c"] and n 2 gives "a-b"; too few args for the specifiers throws
     * MissingFormatArgumentException.
     */
    fun formatArgs(args: Array<Any?>, n: Int, fmt: String, tag: String): String =
        fmt.format(*args.copyOf(n))

    fun formatAndAppend(args: Array<Any?>, n: Int, fmt: String, prefix: String, sb: StringBuilder): String {
        // Same formatting as formatArgs, but the formatted text is appended to sb and the whole
        // builder content is returned.
        val formatted = fmt.format(*args.copyOf(n))
        sb.append(formatted)
        return sb.toString()
    }

    fun buildRangeString(a: Int, b: Int, prefix: String, sep: String, suffix: String): StringBuilder {
        // Returns the builder so the caller can keep appending: (3, 7, "[", ",", "]") builds
        // "[3,7]".
        val sb = StringBuilder()
        sb.append(prefix)
        sb.append(a)
        sb.append(sep)
        sb.append(b)
        sb.append(suffix)
        return sb
    }

    fun buildIntString(value: Int, prefix: String, sep: String): StringBuilder {
        // ("#" as prefix, 4, ":" as sep) builds "#4:"; the builder is returned open for more
        // appends.
        val sb = StringBuilder()
        sb.append(prefix)
        sb.append(value)
        sb.append(sep)
        return sb
    }

    fun newBuilderWith(label: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(label)
        return sb
    }

    fun buildListString(prefix: String, first: String, second: String, suffix: String, list: List<*>): StringBuilder {
        // The list goes in through its toString, e.g. "[a, b]", after both strings and before
        // suffix.
        val sb = StringBuilder()
        sb.append(prefix)
        sb.append(first)
        sb.append(second)
        sb.append(list)
        sb.append(suffix)
        return sb
    }

    // --- Exception helpers ---

    fun throwNoSuchElement(message: String): KotlinNothingValueException {
        throwNoSuchElementException(message)
        return KotlinNothingValueException()
    }

    fun noWhenBranchMatched(composer: Composer, key: Int): NoWhenBranchMatchedException {
        // Opens and at once closes an empty replace group at key, then returns the exception
        // without throwing it; the caller decides to throw.
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    // --- LayoutNode setter helpers ---

    fun setNodeUpdates(
        target: ComposeUiNode.Companion,
        composer: Composer,
        policy: MeasurePolicy,
        composer2: Composer,
        locals: CompositionLocalMap,
    ): Function2<*, *, *> {
        // The measure policy is set through composer and the resolved locals through composer2;
        // the composite-key-hash setter is returned for the caller to apply next.
        val setMeasure = target.SetMeasurePolicy
        Updater.set_impl(composer, policy, setMeasure)
        val setLocal = target.SetResolvedCompositionLocals
        Updater.set_impl(composer2, locals, setLocal)
        return target.SetCompositeKeyHash
    }

    fun rememberAndApply(
        value: Int,
        applier: Function2<*, Int, Unit>,
        composer: Composer,
        key: Int,
    ) {
        // The value is stored in the current slot before the applier is scheduled with key, so the
        // remembered value is already updated when the change is applied.
        composer.updateRememberedValue(value)
        composer.apply(key, applier)
    }

    fun appendFourValues(sb: StringBuilder, i1: Int, s1: String, i2: Int, s2: String) {
        // Order is int, string, int, string: (1, "x", 2, "y") appends "1x2y"; nothing is returned,
        // so the caller reads sb.
        sb.append(i1)
        sb.append(s1)
        sb.append(i2)
        sb.append(s2)
    }

    fun appendAlternating(sb: StringBuilder, a: String, i1: Int, b: String, i2: Int) {
        // String-first order: ("a", 1, "b", 2) appends "a1b2".
        sb.append(a)
        sb.append(i1)
        sb.append(b)
        sb.append(i2)
    }
}
