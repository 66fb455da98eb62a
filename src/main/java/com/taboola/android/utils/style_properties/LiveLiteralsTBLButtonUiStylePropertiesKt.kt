/*
 * Serves each literal keyed to TBLButtonUiStyleProperties, six Booleans, two Ints and five
 * Strings, through one pattern repeated per literal: a private default, a nullable State cache and
 * a public accessor. Every accessor checks isLiveLiteralsEnabled on each call, and while it is
 * false the default comes back and the cache is not touched. Once it is true, the first call hands
 * the key string and the default to liveLiteral and stores the returned State in the cache, and
 * that call and every later enabled call return the State's current value. The accessors share no
 * state with one another, so they can be called in any order.
 */
package com.taboola.android.utils.style_properties

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal holders for TBLButtonUiStyleProperties; when live literals are enabled the value is read from a cached State.
object `LiveLiterals$TBLButtonUiStylePropertiesKt` {
  /**
   * Default true for the branch$when key of equals; it is returned as is while live literals are
   * off, and it is also the starting value passed to liveLiteral.
   */
  private var `Boolean$branch$when$fun-equals$class-TBLButtonUiStyleProperties`: Boolean = true
  /**
   * Null until the first read made with live literals on; nothing here resets it, so from then on
   * liveLiteral is not called again for this key.
   */
  private var `State$Boolean$branch$when$fun-equals$class-TBLButtonUiStyleProperties`: State<Boolean>? = null
  /**
   * Example: with live literals off this returns true; with them on, the first call runs
   * liveLiteral with the key and true, caches the State, and returns its value, which reads true
   * until that State is changed.
   */
  fun `Boolean$branch$when$fun-equals$class-TBLButtonUiStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      // Disabled path: only the private default is read, so whatever value the cached State holds
      // is ignored while live literals are off.
      `Boolean$branch$when$fun-equals$class-TBLButtonUiStyleProperties`
  } else {
      (`State$Boolean$branch$when$fun-equals$class-TBLButtonUiStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when${'$'}fun-equals${'$'}class-TBLButtonUiStyleProperties", `Boolean$branch$when$fun-equals$class-TBLButtonUiStyleProperties`).also { `State$Boolean$branch$when$fun-equals$class-TBLButtonUiStyleProperties` = it }).value
  }

  /**
   * Default false, as for when-2 and when-3 below; among the five equals keys only branch$when and
   * fun-equals default to true.
   */
  private var `Boolean$branch$when-1$fun-equals$class-TBLButtonUiStyleProperties`: Boolean = false
  /**
   * This cache is separate from the one above, so each key ends up with its own State rather than
   * sharing one.
   */
  private var `State$Boolean$branch$when-1$fun-equals$class-TBLButtonUiStyleProperties`: State<Boolean>? = null
  /**
   * The key passed below spells this accessor's own name, with each dollar written as ${'$'} so
   * Kotlin reads it as a plain character rather than the start of a string template.
   */
  fun `Boolean$branch$when-1$fun-equals$class-TBLButtonUiStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$branch$when-1$fun-equals$class-TBLButtonUiStyleProperties`
  } else {
      (`State$Boolean$branch$when-1$fun-equals$class-TBLButtonUiStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-1${'$'}fun-equals${'$'}class-TBLButtonUiStyleProperties", `Boolean$branch$when-1$fun-equals$class-TBLButtonUiStyleProperties`).also { `State$Boolean$branch$when-1$fun-equals$class-TBLButtonUiStyleProperties` = it }).value
  }

  /**
   * Default false for the when-2 key; with live literals off the accessor below always yields
   * false.
   */
  private var `Boolean$branch$when-2$fun-equals$class-TBLButtonUiStyleProperties`: Boolean = false
  private var `State$Boolean$branch$when-2$fun-equals$class-TBLButtonUiStyleProperties`: State<Boolean>? = null
  fun `Boolean$branch$when-2$fun-equals$class-TBLButtonUiStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$branch$when-2$fun-equals$class-TBLButtonUiStyleProperties`
  } else {
      (`State$Boolean$branch$when-2$fun-equals$class-TBLButtonUiStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-2${'$'}fun-equals${'$'}class-TBLButtonUiStyleProperties", `Boolean$branch$when-2$fun-equals$class-TBLButtonUiStyleProperties`).also { `State$Boolean$branch$when-2$fun-equals$class-TBLButtonUiStyleProperties` = it }).value
  }

  /**
   * Default false for the when-3 key, read the same way as the equals branch keys above.
   */
  private var `Boolean$branch$when-3$fun-equals$class-TBLButtonUiStyleProperties`: Boolean = false
  private var `State$Boolean$branch$when-3$fun-equals$class-TBLButtonUiStyleProperties`: State<Boolean>? = null
  fun `Boolean$branch$when-3$fun-equals$class-TBLButtonUiStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$branch$when-3$fun-equals$class-TBLButtonUiStyleProperties`
  } else {
      (`State$Boolean$branch$when-3$fun-equals$class-TBLButtonUiStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-3${'$'}fun-equals${'$'}class-TBLButtonUiStyleProperties", `Boolean$branch$when-3$fun-equals$class-TBLButtonUiStyleProperties`).also { `State$Boolean$branch$when-3$fun-equals$class-TBLButtonUiStyleProperties` = it }).value
  }

  /**
   * Default true for the key that names equals itself rather than one of its when branches.
   */
  private var `Boolean$fun-equals$class-TBLButtonUiStyleProperties`: Boolean = true
  private var `State$Boolean$fun-equals$class-TBLButtonUiStyleProperties`: State<Boolean>? = null
  fun `Boolean$fun-equals$class-TBLButtonUiStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$fun-equals$class-TBLButtonUiStyleProperties`
  } else {
      (`State$Boolean$fun-equals$class-TBLButtonUiStyleProperties` ?: liveLiteral("Boolean${'$'}fun-equals${'$'}class-TBLButtonUiStyleProperties", `Boolean$fun-equals$class-TBLButtonUiStyleProperties`).also { `State$Boolean$fun-equals$class-TBLButtonUiStyleProperties` = it }).value
  }

  /**
   * Default true for the isVisible parameter key; example: with live literals off every call
   * returns true, and with them on the State created on the first call also starts at true.
   */
  private var `Boolean$param-isVisible$class-TBLButtonUiStyleProperties`: Boolean = true
  private var `State$Boolean$param-isVisible$class-TBLButtonUiStyleProperties`: State<Boolean>? = null
  fun `Boolean$param-isVisible$class-TBLButtonUiStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$param-isVisible$class-TBLButtonUiStyleProperties`
  } else {
      (`State$Boolean$param-isVisible$class-TBLButtonUiStyleProperties` ?: liveLiteral("Boolean${'$'}param-isVisible${'$'}class-TBLButtonUiStyleProperties", `Boolean$param-isVisible$class-TBLButtonUiStyleProperties`).also { `State$Boolean$param-isVisible$class-TBLButtonUiStyleProperties` = it }).value
  }

  /**
   * Default 31 for the key naming the first argument of a times call in hashCode; the accessor
   * hands back a plain Int, not the State.
   */
  private var `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLButtonUiStyleProperties`: Int = 31
  private var `State$Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLButtonUiStyleProperties`: State<Int>? = null
  /**
   * The key below is three string pieces joined with +, and \$this escapes the dollar so the text
   * stays $this instead of inserting this object's toString; joined, the pieces equal the
   * accessor's name exactly.
   */
  fun `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLButtonUiStyleProperties`():
      Int = if (!isLiveLiteralsEnabled) {
      `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLButtonUiStyleProperties`
  } else {
      (
          `State$Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLButtonUiStyleProperties`
                  ?: liveLiteral(
              "Int${'$'}arg-0${'$'}call-times${'$'}" +
                      "\$this${'$'}call-plus${'$'}set-result${'$'}fun-hashCode${'$'}class-TBLButton" +
                      "UiStyleProperties",
              `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLButtonUiStyleProperties`
          ).also {
                  // The assignment inside also runs before .value is read, so even the first
                  // call's result comes from the new State rather than straight from the default
                  // field.
                  `State$Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLButtonUiStyleProperties` =
                      it
              }
          ).value
  }

  /**
   * Default 8 under the bare class key, which names no function or parameter.
   */
  private var `Int$class-TBLButtonUiStyleProperties`: Int = 8
  private var `State$Int$class-TBLButtonUiStyleProperties`: State<Int>? = null
  fun `Int$class-TBLButtonUiStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$class-TBLButtonUiStyleProperties`
  } else {
      (`State$Int$class-TBLButtonUiStyleProperties` ?: liveLiteral("Int${'$'}class-TBLButtonUiStyleProperties", `Int$class-TBLButtonUiStyleProperties`).also { `State$Int$class-TBLButtonUiStyleProperties` = it }).value
  }

  /**
   * First toString piece; example: joining pieces 0, 1, 3, 4 and 6 in key order gives
   * TBLButtonUiStyleProperties(name=, isVisible=).
   */
  private var `String$0$str$fun-toString$class-TBLButtonUiStyleProperties`: String = "TBLButtonUiStyleProperties("
  /**
   * The modifier on its own line still applies to the var declared on the next line, so this cache
   * is private like the others.
   */
  private
  var `State$String$0$str$fun-toString$class-TBLButtonUiStyleProperties`: State<String>? = null
  fun `String$0$str$fun-toString$class-TBLButtonUiStyleProperties`():
      String = if (!isLiveLiteralsEnabled) {
      `String$0$str$fun-toString$class-TBLButtonUiStyleProperties`
  } else {
      (
        `State$String$0$str$fun-toString$class-TBLButtonUiStyleProperties` ?: liveLiteral(
              "String${'$'}" +
                      "0${'$'}str${'$'}fun-toString${'$'}class-TBLButtonUiStyleProperties",
              `String$0$str$fun-toString$class-TBLButtonUiStyleProperties`
          ).also {
                  `State$String$0$str$fun-toString$class-TBLButtonUiStyleProperties` = it
              }
          ).value
  }

  /**
   * Default name= under key index 1; no accessor in this object joins pieces, and each returns one
   * piece on its own.
   */
  private var `String$1$str$fun-toString$class-TBLButtonUiStyleProperties`: String = "name="
  private
  var `State$String$1$str$fun-toString$class-TBLButtonUiStyleProperties`: State<String>? = null
  fun `String$1$str$fun-toString$class-TBLButtonUiStyleProperties`():
      String = if (!isLiveLiteralsEnabled) {
      `String$1$str$fun-toString$class-TBLButtonUiStyleProperties`
  } else {
      (
        `State$String$1$str$fun-toString$class-TBLButtonUiStyleProperties` ?: liveLiteral(
              "String${'$'}" +
                      "1${'$'}str${'$'}fun-toString${'$'}class-TBLButtonUiStyleProperties",
              `String$1$str$fun-toString$class-TBLButtonUiStyleProperties`
          ).also {
                  `State$String$1$str$fun-toString$class-TBLButtonUiStyleProperties` = it
              }
          ).value
  }

  /**
   * Default is a comma followed by one space, two characters in all, under key index 3.
   */
  private var `String$3$str$fun-toString$class-TBLButtonUiStyleProperties`: String = ", "
  private
  var `State$String$3$str$fun-toString$class-TBLButtonUiStyleProperties`: State<String>? = null
  fun `String$3$str$fun-toString$class-TBLButtonUiStyleProperties`():
      String = if (!isLiveLiteralsEnabled) {
      `String$3$str$fun-toString$class-TBLButtonUiStyleProperties`
  } else {
      (
        `State$String$3$str$fun-toString$class-TBLButtonUiStyleProperties` ?: liveLiteral(
              "String${'$'}" +
                      "3${'$'}str${'$'}fun-toString${'$'}class-TBLButtonUiStyleProperties",
              `String$3$str$fun-toString$class-TBLButtonUiStyleProperties`
          ).also {
                  `State$String$3$str$fun-toString$class-TBLButtonUiStyleProperties` = it
              }
          ).value
  }

  /**
   * Default isVisible= under key index 4, reached the same way as the other String pieces.
   */
  private var `String$4$str$fun-toString$class-TBLButtonUiStyleProperties`: String = "isVisible="
  private
  var `State$String$4$str$fun-toString$class-TBLButtonUiStyleProperties`: State<String>? = null
  fun `String$4$str$fun-toString$class-TBLButtonUiStyleProperties`():
      String = if (!isLiveLiteralsEnabled) {
      `String$4$str$fun-toString$class-TBLButtonUiStyleProperties`
  } else {
      (
        `State$String$4$str$fun-toString$class-TBLButtonUiStyleProperties` ?: liveLiteral(
              "String${'$'}" +
                      "4${'$'}str${'$'}fun-toString${'$'}class-TBLButtonUiStyleProperties",
              `String$4$str$fun-toString$class-TBLButtonUiStyleProperties`
          ).also {
                  `State$String$4$str$fun-toString$class-TBLButtonUiStyleProperties` = it
              }
          ).value
  }

  /**
   * Default is a single closing parenthesis under key index 6, the highest index among the pieces
   * here.
   */
  private var `String$6$str$fun-toString$class-TBLButtonUiStyleProperties`: String = ")"
  private
  var `State$String$6$str$fun-toString$class-TBLButtonUiStyleProperties`: State<String>? = null
  fun `String$6$str$fun-toString$class-TBLButtonUiStyleProperties`():
      String = if (!isLiveLiteralsEnabled) {
      `String$6$str$fun-toString$class-TBLButtonUiStyleProperties`
  } else {
      (
        `State$String$6$str$fun-toString$class-TBLButtonUiStyleProperties` ?: liveLiteral(
              "String${'$'}" +
                      "6${'$'}str${'$'}fun-toString${'$'}class-TBLButtonUiStyleProperties",
              `String$6$str$fun-toString$class-TBLButtonUiStyleProperties`
          ).also {
                  `State$String$6$str$fun-toString$class-TBLButtonUiStyleProperties` = it
              }
          ).value
  }
}
