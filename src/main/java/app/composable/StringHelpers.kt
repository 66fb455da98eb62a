/*
 * Groups stateless helpers. Some append pieces to a StringBuilder that the caller owns and return
 * nothing, so several can fill one builder before its toString. Others build and return a new
 * String, send text to TBLLogger or AgentLog, do small Int arithmetic, or wrap Compose, Moshi and
 * Koin calls. Output order follows each body, not the parameter list.
 */
package app.composable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.newrelic.agent.android.logging.AgentLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.taboola.android.utils.TBLLogger
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.collections.immutable.ImmutableList
import org.koin.core.component.KoinComponent
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.scope.Scope

object StringHelpers {
    fun appendWithDouble(sb: StringBuilder, prefix: String, suffix: String, value: Double) {
        sb.append(prefix)
        sb.append(suffix)
        sb.append(value)
    }

    fun appendWithList(sb: StringBuilder, prefix: String, suffix1: String, list: ImmutableList<*>, suffix2: String) {
        sb.append(prefix)
        sb.append(suffix1)
        sb.append(list)
        sb.append(suffix2)
    }

    fun appendTwoLists(sb: StringBuilder, list1: ImmutableList<*>, sep: String, list2: ImmutableList<*>, suffix: String) {
        sb.append(list1)
        sb.append(sep)
        sb.append(list2)
        sb.append(suffix)
    }

    fun logError(prefix: String, body: String, tag: String) {
        TBLLogger.e(tag, StringBuilder(prefix).append(body).toString())
    }

    /**
     * Counts the characters of the decimal form with the sign included: digitCountPlus(-42, 3)
     * gives 3 + 3 = 6.
     */
    fun digitCountPlus(n: Int, extra: Int): Int = n.toString().length + extra

    fun sumLengths(s: String, a: Int, b: Int): Int = s.length + a + b

    /**
     * Uses Int arithmetic, so a large product silently wraps around. With a list hash of 10, seed
     * 2 and mul 31 it returns (10 + 2) * 31 = 372.
     */
    fun hashMix(list: ImmutableList<*>, seed: Int, mul: Int): Int = (list.hashCode() + seed) * mul

    fun clipRounded(radius: Float, modifier: Modifier): Modifier =
        modifier.clip(RoundedCornerShape(Dp(radius)))

    /**
     * android.graphics.Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse, so bad input throws rather than giving null. For example, "#FF0000" yields opaque
     * red.
     */
    fun parseColor(colorStr: String): Color? = Color(android.graphics.Color.parseColor(colorStr))

    /**
     * failMsg goes to Moshi's adapter overload as its field name, which Moshi uses to label its
     * errors. No annotations are passed, so only adapters without qualifiers can match.
     */
    fun moshiAdapter(moshi: Moshi, type: java.lang.Class<*>, failMsg: String, @Suppress("UNUSED_PARAMETER") name: String): JsonAdapter<*> =
        moshi.adapter<Any>(type, emptySet<Annotation>(), failMsg)

    fun moshiParameterizedAdapter(moshi: Moshi, type: ParameterizedType, failMsg: String, @Suppress("UNUSED_PARAMETER") name: String): JsonAdapter<*> =
        moshi.adapter<Any>(type, emptySet<Annotation>(), failMsg)

    /**
     * n is appended last although it is the first parameter: concatInt(7, "a", "-", "b") returns
     * "a-b7".
     */
    fun concatInt(n: Int, prefix: String, sep: String, suffix: String): String = StringBuilder(prefix).append(sep).append(suffix).append(n).toString()

    fun concatLong(n: Long, prefix: String): String = StringBuilder(prefix).append(n).toString()

    fun concatDouble(prefix: String, suffix: String, n: Double): String = StringBuilder(prefix).append(n).append(suffix).toString()

    fun concatThrowable(prefix: String, msg1: String, msg2: String, t: Throwable): String =
        StringBuilder(prefix).append(msg1).append(msg2).append(t).toString()

    fun concatType(prefix: String, type: Type): String = StringBuilder(prefix).append(type).toString()

    fun concatBoolean(prefix: String, bool: Boolean): String = StringBuilder(prefix).append(bool).toString()

    /**
     * A null bool is appended as the text null rather than skipped.
     */
    fun appendBooleanAndBuild(sb: StringBuilder, bool: Boolean?, suffix: String): String {
        sb.append(bool)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending to it.
     */
    fun buildWithBoolean(prefix: String, name1: String, name2: String, suffix: String, bool: Boolean): StringBuilder =
        StringBuilder(prefix).append(name1).append(name2).append(bool).append(suffix)

    /**
     * also returns the new factory after indexing it in module, so the caller gets the same
     * instance the module now holds under the definition's primary type.
     */
    fun registerSingleFactory(def: BeanDefinition<*>, module: Module): SingleInstanceFactory<*> =
        SingleInstanceFactory(def).also { module.indexPrimaryType(it) }

    fun rootScope(inject: KoinComponent): Scope = inject.getKoin().scopeRegistry.rootScope

    @Composable
    fun spacerWidth(width: Float, modifier: Modifier.Companion) = Spacer(modifier.width(Dp(width)))

    fun appendStringsAndInt(n: Int, prefix: String, sep1: String, sep2: String, sb: StringBuilder) {
        sb.append(prefix)
        sb.append(sep1)
        sb.append(sep2)
        sb.append(n)
    }

    fun logException(msg: String, e: Exception, log: AgentLog) {
        log.error(StringBuilder(msg).append(e).toString())
    }

    fun logDebug(prefix: String, msg: String, tag: String) {
        TBLLogger.d(tag, StringBuilder(prefix).append(msg).toString())
    }

    /**
     * The order is a, sep, bool, suffix, so the Boolean a comes first even though it is the last
     * parameter.
     */
    fun appendBooleanAndStrings(sep: String, bool: String, suffix: String, sb: StringBuilder, a: Boolean) {
        sb.append(a)
        sb.append(sep)
        sb.append(bool)
        sb.append(suffix)
    }

    fun appendBooleans(sb: StringBuilder, sep: Boolean?, suffix: String, name: Boolean?, msg: String) {
        sb.append(sep)
        sb.append(suffix)
        sb.append(name)
        sb.append(msg)
    }

    fun appendIntegers(sb: StringBuilder, name: Int?, suffix: String, n: Int?, tail: String) {
        sb.append(name)
        sb.append(suffix)
        sb.append(n)
        sb.append(tail)
    }

    fun appendDoubleWithStrings(sb: StringBuilder, prefix: String, n: Double, suffix: String) {
        sb.append(prefix)
        sb.append(n)
        sb.append(suffix)
    }

    /**
     * Logs the whole builder, including anything appended before this call, and leaves msg
     * appended to it afterwards.
     */
    fun appendAndLogDebug(sb: StringBuilder, msg: String, tag: String) {
        sb.append(msg)
        TBLLogger.d(tag, sb.toString())
    }
}
