/*
 * Collects small stateless helpers, mostly string concatenation through StringBuilder plus a few
 * Compose calls, that callers use in place of writing the expression inline. Helpers that take a
 * StringBuilder append into the caller's builder and return nothing, so the caller owns and
 * finishes it. The others create their own builder and return either the built string or, for
 * buildString and the newStringBuilder pair, the builder itself. The Composable helpers must be
 * called from inside a composition.
 */
package app.keys

import android.net.Uri

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.dp

import com.weather.corgikit.staticassets.StaticAssetsRepository

import java.util.HashMap
import java.util.Locale
import java.util.UUID

import kotlin.coroutines.CoroutineContext

public object ComposeUtils {
  /**
   * Computes (end - start * multiplier) * scale. For example, start 2, multiplier 3, end 10 and
   * scale 0.5 give (10 - 6) * 0.5 = 2.
   */
  public fun lerpScaled(start: Float, multiplier: Float, end: Float, scale: Float): Float =
      (end - start * multiplier) * scale

  /**
   * Int arithmetic wraps on overflow, so a large seed or multiplier can give a negative result
   * without any error.
   */
  public fun hashCombine(value: Double, seed: Int, multiplier: Int): Int =
      (value.hashCode() + seed) * multiplier

  public fun getAggregateChildKinds(node: LayoutNode): Int =
      node.nodes.head.aggregateChildKindSet

  /**
   * offset counts from the end, so 1 removes the last element. It must be between 1 and size, or
   * removeAt gets an out-of-range index.
   */
  public fun removeFromEnd(vector: MutableVector<Any?>, offset: Int): Any? =
      vector.removeAt(vector.size - offset)

  @Composable
  public fun collectTranslations(repository: StaticAssetsRepository, context: CoroutineContext): Any? =
      repository.translations.collectAsState(context).value

  /**
   * The separator goes after both strings, e.g. ('/', "a", "b") gives "ab/".
   */
  public fun concatWithChar(separator: Char, first: String, second: String): String =
      StringBuilder(first).append(second).append(separator).toString()

  public fun generateUuid(name: String): String = UUID.randomUUID().toString()

  public fun appendDouble(s: String, d: Double): String =
      StringBuilder(s).append(d).toString()

  /**
   * trimStart characters are dropped from the front and trimEnd from the back, e.g. "abcdef" with
   * trimEnd 1 and trimStart 2 gives "cde". The substring call throws if the two trims overlap.
   */
  public fun substringTrimmed(s: String, trimEnd: Int, trimStart: Int): String =
      s.substring(trimStart, s.length - trimEnd)

  public fun appendUri(s: String, uri: Uri): String =
      StringBuilder(s).append(uri).toString()

  public fun appendObject(s: String, o: Any?): String =
      StringBuilder(s).append(o).toString().toString()

  public fun concatFive(s: String, s1: String, s2: String, s3: String, s4: String): String =
      StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString()

  public fun toLowerCaseWith(value: String, valueName: String, text: String, locale: Locale, textName: String): String =
      text.lowercase(locale)

  /**
   * Appends into the caller's builder, so the text stays there after the returned snapshot is
   * taken.
   */
  public fun appendStringAndInt(builder: StringBuilder, s: String, i: Int): String {
    builder.append(s)
    builder.append(i)
    return builder.toString()
  }

  public fun buildString(i: Int, s: String, s1: String, s2: String, s3: String): StringBuilder =
      StringBuilder(s).append(i).append(s1).append(s2).append(s3)

  public fun newStringBuilder(s: String): StringBuilder = StringBuilder().append(s)

  public fun newStringBuilderWith(
      s: String,
      s1: String,
      s2: String,
      s3: String,
      o: Any?,
  ): StringBuilder = StringBuilder().append(s).append(s1).append(s2).append(s3).append(o)

  /** Throws an IllegalStateException with [s]; the returned exception is for callers that need a throw expression. */
  public fun throwIllegalState(s: String): KotlinNothingValueException {
    throwIllegalStateExceptionForNullCheck(s)
    return KotlinNothingValueException()
  }

  @Composable
  public fun addSpacer(f: Float, companion: Modifier.Companion): Unit {
    Spacer(companion.height(f.dp))
  }

  /**
   * If s equals s1, the second put overwrites the first, leaving s mapped to i1.
   */
  public fun putIntPair(i: Int, i1: Int, s: String, s1: String, map: HashMap<String, Int>): Unit {
    map.put(s, i)
    map.put(s1, i1)
  }

  /**
   * The order is s, s1, i, s2, e.g. (5, "a", "b", "c") appends "ab5c".
   */
  public fun appendMixed(i: Int, s: String, s1: String, s2: String, builder: StringBuilder) {
    builder.append(s)
    builder.append(s1)
    builder.append(i)
    builder.append(s2)
  }

  public fun appendLong(l: Long, s: String, s1: String, builder: StringBuilder) {
    builder.append(s)
    builder.append(l)
    builder.append(s1)
  }

  public fun appendList(s: String, s1: String, s2: String, builder: StringBuilder, list: List<Any?>) {
    builder.append(list)
    builder.append(s)
    builder.append(s1)
    builder.append(s2)
  }

  public fun appendStrings(builder: StringBuilder, s: String, s1: String, s2: String, s3: String) {
    builder.append(s)
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
  }

  /** Invokes [function] with the composer and flags, then reports whether composition tracing is active. */
  public fun invokeAndCheckTrace(function: Function2<Composer, Int, Any?>, composer: Composer, i: Int): Boolean {
    // Tracing is checked after the function has run, so the result reflects the state at return,
    // not at entry.
    function.invoke(composer, i)
    return isTraceInProgress()
  }
}
