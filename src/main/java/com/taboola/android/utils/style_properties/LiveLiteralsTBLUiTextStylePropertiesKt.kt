/*
 * Supplies a fixed set of Boolean, Int and String constants for TBLUiTextStyleProperties through
 * one singleton object, with each constant served by a private seed field, a private nullable
 * State field and a public getter. Every getter first checks isLiveLiteralsEnabled, and while it
 * is false it returns the seed field with no other work. While it is true, the getter reuses the
 * cached State or asks liveLiteral for one under a string key that spells the getter's own name,
 * then stores that State and returns its value. The first enabled call fixes the State for its
 * key, and later calls only read it.
 */
package com.taboola.android.utils.style_properties

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literal holders for TBLUiTextStyleProperties; when live literals are enabled the value is read from a cached State.
object `LiveLiterals$TBLUiTextStylePropertiesKt` {
  /**
   * Returns true. The when-1 through when-8 holders return false, and the fun-equals holder
   * returns true.
   */
  private var `Boolean$branch$when$fun-equals$class-TBLUiTextStyleProperties`: Boolean = true
  /**
   * Stays null until the first read with live literals on. It then keeps the State created for
   * this key.
   */
  private var `State$Boolean$branch$when$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  /**
   * The key must match this member's name. Each '$' is written as ${'$'} so that it stays literal
   * text.
   */
  fun `Boolean$branch$when$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      // When isLiveLiteralsEnabled is false this branch reads the plain field directly, so no
      // State is created and the State field above stays null however many times the function is
      // called.
      `Boolean$branch$when$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$branch$when$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$branch$when$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$branch$when$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * First of the eight false-returning branch holders for equals.
   */
  private var `Boolean$branch$when-1$fun-equals$class-TBLUiTextStyleProperties`: Boolean = false
  /**
   * Starts null; the first read with live literals on stores here the State that liveLiteral
   * returns for the when-1 key, and every later enabled read takes it from here instead.
   */
  private var `State$Boolean$branch$when-1$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  /**
   * Both branches of the if are expressions, so the body is a single expression whose Boolean
   * comes from the field on one side and from State.value on the other.
   */
  fun `Boolean$branch$when-1$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$branch$when-1$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$branch$when-1$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-1${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$branch$when-1$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$branch$when-1$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Has its own key and State. A live edit here does not change when-1 or when-3.
   */
  private var `Boolean$branch$when-2$fun-equals$class-TBLUiTextStyleProperties`: Boolean = false
  /**
   * Shares nothing with the when-1 State field: a null here means only that the when-2 getter has
   * not yet been read with live literals on.
   */
  private var `State$Boolean$branch$when-2$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  /**
   * The flag is read on every call, so if it changes between calls the getter switches between the
   * field and the cached State without resetting either of them.
   */
  fun `Boolean$branch$when-2$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$branch$when-2$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$branch$when-2$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-2${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$branch$when-2$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$branch$when-2$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns false. Only the index in the key tells it apart from the other branch holders.
   */
  private var `Boolean$branch$when-3$fun-equals$class-TBLUiTextStyleProperties`: Boolean = false
  /**
   * Gets a State only after an enabled read; if live literals stay off for the whole run, it is
   * never assigned.
   */
  private var `State$Boolean$branch$when-3$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  /**
   * On the enabled path the elvis operator picks the cached State when there is one; otherwise
   * liveLiteral is called with the when-3 key and the field's false as its seed.
   */
  fun `Boolean$branch$when-3$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$branch$when-3$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$branch$when-3$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-3${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$branch$when-3$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$branch$when-3$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns false. Renumbering these branches would change the keys and detach any cached State
   * from them.
   */
  private var `Boolean$branch$when-4$fun-equals$class-TBLUiTextStyleProperties`: Boolean = false
  /**
   * Written only by the also block of the getter below; nothing else in this object assigns it.
   */
  private var `State$Boolean$branch$when-4$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  /**
   * Example: live literals on, field false, State field null. The elvis calls liveLiteral, also
   * stores the result, and .value then returns whatever that State holds, starting from false.
   */
  fun `Boolean$branch$when-4$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$branch$when-4$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$branch$when-4$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-4${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$branch$when-4$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$branch$when-4$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns false, like the other numbered branches of equals.
   */
  private var `Boolean$branch$when-5$fun-equals$class-TBLUiTextStyleProperties`: Boolean = false
  private var `State$Boolean$branch$when-5$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  /**
   * The key string spells when-5 in the same place as this function's name does, and a key with a
   * different index would be looked up as a different literal.
   */
  fun `Boolean$branch$when-5$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$branch$when-5$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$branch$when-5$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-5${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$branch$when-5$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$branch$when-5$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns false. Its State is created on its first enabled read, independent of the other
   * branches.
   */
  private var `Boolean$branch$when-6$fun-equals$class-TBLUiTextStyleProperties`: Boolean = false
  /**
   * Typed State<Boolean>? so the elvis can test it, because a non-null type could not start out
   * empty before the first enabled read.
   */
  private var `State$Boolean$branch$when-6$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  fun `Boolean$branch$when-6$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      // Returns the seed field as is, so changing that field while live literals are off changes
      // what this getter returns.
      `Boolean$branch$when-6$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$branch$when-6$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-6${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$branch$when-6$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$branch$when-6$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns false. Each State field is written once, by the first read that finds it null.
   */
  private var `Boolean$branch$when-7$fun-equals$class-TBLUiTextStyleProperties`: Boolean = false
  private var `State$Boolean$branch$when-7$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  /**
   * The also block returns the same State it stores, so .value is read from the object just cached
   * and no second lookup is made.
   */
  fun `Boolean$branch$when-7$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$branch$when-7$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$branch$when-7$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-7${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$branch$when-7$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$branch$when-7$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Last numbered branch, when-8. It returns false.
   */
  private var `Boolean$branch$when-8$fun-equals$class-TBLUiTextStyleProperties`: Boolean = false
  /**
   * Private like every State field here, so only the getter below can fill it, and each key keeps
   * a single State in this object.
   */
  private var `State$Boolean$branch$when-8$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  fun `Boolean$branch$when-8$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      // Off path: false is returned straight from the field above.
      `Boolean$branch$when-8$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$branch$when-8$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}branch${'$'}when-8${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$branch$when-8$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$branch$when-8$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns true. The key names equals itself, not a numbered branch.
   */
  private var `Boolean$fun-equals$class-TBLUiTextStyleProperties`: Boolean = true
  /**
   * Kept apart from the branch$when State even though both seeds are true, because the two keys
   * differ and each key gets its own State.
   */
  private var `State$Boolean$fun-equals$class-TBLUiTextStyleProperties`: State<Boolean>? = null
  fun `Boolean$fun-equals$class-TBLUiTextStyleProperties`(): Boolean = if (!isLiveLiteralsEnabled) {
      `Boolean$fun-equals$class-TBLUiTextStyleProperties`
  } else {
      (`State$Boolean$fun-equals$class-TBLUiTextStyleProperties` ?: liveLiteral("Boolean${'$'}fun-equals${'$'}class-TBLUiTextStyleProperties", `Boolean$fun-equals$class-TBLUiTextStyleProperties`).also { `State$Boolean$fun-equals$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 31. For example, a running result of 5 times 31 gives 155, and the next term is added
   * to that.
   */
  private var `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 31
  /**
   * Null until the first enabled read of the getter below, which reuses it on all later reads.
   */
  private var `State$Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * The key on the enabled path contains \$this, which writes a literal dollar sign followed by
   * this and so matches the $$this run in the function name.
   */
  fun `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      // With live literals off this returns 31 from the field, the same value the State starts
      // from when they are on.
      `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}arg-0${'$'}call-times${'$'}\$this${'$'}call-plus${'$'}set-result${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * The result-1 through result-5 holders each return 31 under their own key, one per step. So
   * there are six steps in all, counting this one.
   */
  private var `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 31
  private var `State$Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * The keys for result and for result-1 through result-5 differ only in the set-result suffix, so
   * each gets its own State, and a live edit of one step's 31 leaves the others at 31.
   */
  fun `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}arg-0${'$'}call-times${'$'}\$this${'$'}call-plus${'$'}set-result-1${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$arg-0$call-times$$this$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 31 for the result-2 step. The suffix is the only difference from the neighboring keys.
   */
  private var `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 31
  private var `State$Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * Example: first enabled call here. The State field is null, so liveLiteral gets the result-2
   * key and the seed 31, the State is stored, and its value, 31 at first, is returned.
   */
  fun `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}arg-0${'$'}call-times${'$'}\$this${'$'}call-plus${'$'}set-result-2${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$arg-0$call-times$$this$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 31 for the result-3 step.
   */
  private var `Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 31
  private var `State$Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * Same order as the other getters: the flag check comes first, then the cached State or a new
   * one from liveLiteral, then .value.
   */
  fun `Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}arg-0${'$'}call-times${'$'}\$this${'$'}call-plus${'$'}set-result-3${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$arg-0$call-times$$this$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 31 for the result-4 step.
   */
  private var `Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 31
  private var `State$Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * Trace with live literals on and the State already cached: the elvis returns the cached State,
   * liveLiteral is not called, and .value gives the State's current value.
   */
  fun `Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      // Off path returns 31 straight from the field.
      `Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}arg-0${'$'}call-times${'$'}\$this${'$'}call-plus${'$'}set-result-4${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$arg-0$call-times$$this$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 31 for the result-5 step, the last of the six.
   */
  private var `Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 31
  private var `State$Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * The seed 31 is read from the field only on the first enabled call. Once the State is cached,
   * later changes to that field no longer reach this getter while live literals are on.
   */
  fun `Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}arg-0${'$'}call-times${'$'}\$this${'$'}call-plus${'$'}set-result-5${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$arg-0$call-times$$this$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 0 as the argument to plus. For example, 155 + 0 leaves the running result at 155.
   */
  private var `Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 0
  /**
   * These keys begin with Int$branch$when rather than Int$arg-0, so none of them shares a State
   * with the holders that return 31.
   */
  private var `State$Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  fun `Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      // Off path returns 0 from the field.
      `Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 0 for the result-1 step. There is one such holder for each of the six steps.
   */
  private var `Int$branch$when$arg-0$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 0
  private var `State$Int$branch$when$arg-0$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * The key here ends in set-result-1 and matches this function's name, which keeps it apart from
   * the result-1 key of the 31 holder.
   */
  fun `Int$branch$when$arg-0$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$branch$when$arg-0$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$branch$when$arg-0$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result-1${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$branch$when$arg-0$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$branch$when$arg-0$call-plus$set-result-1$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 0 for the result-2 step.
   */
  private var `Int$branch$when$arg-0$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 0
  private var `State$Int$branch$when$arg-0$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * Example: with live literals on, the first call passes 0 as the seed, and .value returns 0
   * until the State for this key holds something else.
   */
  fun `Int$branch$when$arg-0$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$branch$when$arg-0$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$branch$when$arg-0$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result-2${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$branch$when$arg-0$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$branch$when$arg-0$call-plus$set-result-2$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 0 for the result-3 step.
   */
  private var `Int$branch$when$arg-0$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 0
  private var `State$Int$branch$when$arg-0$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  fun `Int$branch$when$arg-0$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      // Returns the field's 0 without touching the State field.
      `Int$branch$when$arg-0$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$branch$when$arg-0$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result-3${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$branch$when$arg-0$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$branch$when$arg-0$call-plus$set-result-3$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 0 for the result-4 step.
   */
  private var `Int$branch$when$arg-0$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 0
  private var `State$Int$branch$when$arg-0$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * Reads isLiveLiteralsEnabled again on each call rather than caching it, so only the State is
   * cached, never the choice of path.
   */
  fun `Int$branch$when$arg-0$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$branch$when$arg-0$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$branch$when$arg-0$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result-4${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$branch$when$arg-0$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$branch$when$arg-0$call-plus$set-result-4$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 0 for the result-5 step, the last of the six.
   */
  private var `Int$branch$when$arg-0$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`: Int = 0
  private var `State$Int$branch$when$arg-0$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`: State<Int>? = null
  /**
   * Last of the getters for the plus argument. Both paths yield an Int, so callers get the same
   * type whichever path runs.
   */
  fun `Int$branch$when$arg-0$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$branch$when$arg-0$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$branch$when$arg-0$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}branch${'$'}when${'$'}arg-0${'$'}call-plus${'$'}set-result-5${'$'}fun-hashCode${'$'}class-TBLUiTextStyleProperties", `Int$branch$when$arg-0$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties`).also { `State$Int$branch$when$arg-0$call-plus$set-result-5$fun-hashCode$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Returns 8 while live literals are off. With them on, the State seeded with 8 is read instead.
   */
  private var `Int$class-TBLUiTextStyleProperties`: Int = 8
  /**
   * Independent of the equals and hashCode State fields above; only the getter below assigns it.
   */
  private var `State$Int$class-TBLUiTextStyleProperties`: State<Int>? = null
  fun `Int$class-TBLUiTextStyleProperties`(): Int = if (!isLiveLiteralsEnabled) {
      `Int$class-TBLUiTextStyleProperties`
  } else {
      (`State$Int$class-TBLUiTextStyleProperties` ?: liveLiteral("Int${'$'}class-TBLUiTextStyleProperties", `Int$class-TBLUiTextStyleProperties`).also { `State$Int$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * The toString pieces go by index 0, 2, 4, 6, 8, 10 and 12. The odd indices have no holder here.
   */
  private var `String$0$str$fun-toString$class-TBLUiTextStyleProperties`: String = "TBLUiStyleProperties(typeface="
  /**
   * Once live literals are on, this State's value replaces the whole index-0 string, and the field
   * above it serves only as the seed.
   */
  private var `State$String$0$str$fun-toString$class-TBLUiTextStyleProperties`: State<String>? = null
  /**
   * Each piece has its own getter, and its key ends in its index, so the index-0 and index-2 keys
   * differ only in that number.
   */
  fun `String$0$str$fun-toString$class-TBLUiTextStyleProperties`(): String = if (!isLiveLiteralsEnabled) {
      `String$0$str$fun-toString$class-TBLUiTextStyleProperties`
  } else {
      (`State$String$0$str$fun-toString$class-TBLUiTextStyleProperties` ?: liveLiteral("String${'$'}0${'$'}str${'$'}fun-toString${'$'}class-TBLUiTextStyleProperties", `String$0$str$fun-toString$class-TBLUiTextStyleProperties`).also { `State$String$0$str$fun-toString$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Index 2 precedes the fontSize value.
   */
  private var `String$2$str$fun-toString$class-TBLUiTextStyleProperties`: String = ", fontSize="
  private var `State$String$2$str$fun-toString$class-TBLUiTextStyleProperties`: State<String>? = null
  /**
   * Example: with a typeface value T and a fontSize value 14.0 between them, pieces 0 and 2 read
   * TBLUiStyleProperties(typeface=T, fontSize=14.0.
   */
  fun `String$2$str$fun-toString$class-TBLUiTextStyleProperties`(): String = if (!isLiveLiteralsEnabled) {
      `String$2$str$fun-toString$class-TBLUiTextStyleProperties`
  } else {
      (`State$String$2$str$fun-toString$class-TBLUiTextStyleProperties` ?: liveLiteral("String${'$'}2${'$'}str${'$'}fun-toString${'$'}class-TBLUiTextStyleProperties", `String$2$str$fun-toString$class-TBLUiTextStyleProperties`).also { `State$String$2$str$fun-toString$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Index 4 precedes the fontLightColor value.
   */
  private var `String$4$str$fun-toString$class-TBLUiTextStyleProperties`: String = ", fontLightColor="
  private var `State$String$4$str$fun-toString$class-TBLUiTextStyleProperties`: State<String>? = null
  /**
   * Example: after fontSize=14.0 this piece adds , fontLightColor= before the next value.
   */
  fun `String$4$str$fun-toString$class-TBLUiTextStyleProperties`(): String = if (!isLiveLiteralsEnabled) {
      `String$4$str$fun-toString$class-TBLUiTextStyleProperties`
  } else {
      (`State$String$4$str$fun-toString$class-TBLUiTextStyleProperties` ?: liveLiteral("String${'$'}4${'$'}str${'$'}fun-toString${'$'}class-TBLUiTextStyleProperties", `String$4$str$fun-toString$class-TBLUiTextStyleProperties`).also { `State$String$4$str$fun-toString$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Index 6 precedes the fontDarkColor value.
   */
  private var `String$6$str$fun-toString$class-TBLUiTextStyleProperties`: String = ", fontDarkColor="
  private var `State$String$6$str$fun-toString$class-TBLUiTextStyleProperties`: State<String>? = null
  /**
   * Same shape as the other string getters, and the off path returns the field as is, with its
   * leading comma and space.
   */
  fun `String$6$str$fun-toString$class-TBLUiTextStyleProperties`(): String = if (!isLiveLiteralsEnabled) {
      `String$6$str$fun-toString$class-TBLUiTextStyleProperties`
  } else {
      (`State$String$6$str$fun-toString$class-TBLUiTextStyleProperties` ?: liveLiteral("String${'$'}6${'$'}str${'$'}fun-toString${'$'}class-TBLUiTextStyleProperties", `String$6$str$fun-toString$class-TBLUiTextStyleProperties`).also { `State$String$6$str$fun-toString$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Index 8 is " lines=", with a leading space and no comma. Output reads "...fontDarkColor=x
   * lines=2".
   */
  private var `String$8$str$fun-toString$class-TBLUiTextStyleProperties`: String = " lines="
  private var `State$String$8$str$fun-toString$class-TBLUiTextStyleProperties`: State<String>? = null
  /**
   * Both paths return a String. With live literals on it is the State's value, which starts as the
   * field's text.
   */
  fun `String$8$str$fun-toString$class-TBLUiTextStyleProperties`(): String = if (!isLiveLiteralsEnabled) {
      `String$8$str$fun-toString$class-TBLUiTextStyleProperties`
  } else {
      (`State$String$8$str$fun-toString$class-TBLUiTextStyleProperties` ?: liveLiteral("String${'$'}8${'$'}str${'$'}fun-toString${'$'}class-TBLUiTextStyleProperties", `String$8$str$fun-toString$class-TBLUiTextStyleProperties`).also { `State$String$8$str$fun-toString$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Index 10 precedes the amountOfSpaceBetweenLines value.
   */
  private var `String$10$str$fun-toString$class-TBLUiTextStyleProperties`: String = ", amountOfSpaceBetweenLines="
  private var `State$String$10$str$fun-toString$class-TBLUiTextStyleProperties`: State<String>? = null
  /**
   * Example: with a value of 1.5 after it, this piece adds , amountOfSpaceBetweenLines=1.5 to the
   * text.
   */
  fun `String$10$str$fun-toString$class-TBLUiTextStyleProperties`(): String = if (!isLiveLiteralsEnabled) {
      `String$10$str$fun-toString$class-TBLUiTextStyleProperties`
  } else {
      (`State$String$10$str$fun-toString$class-TBLUiTextStyleProperties` ?: liveLiteral("String${'$'}10${'$'}str${'$'}fun-toString${'$'}class-TBLUiTextStyleProperties", `String$10$str$fun-toString$class-TBLUiTextStyleProperties`).also { `State$String$10$str$fun-toString$class-TBLUiTextStyleProperties` = it }).value
  }

  /**
   * Closing ")" at index 12, the last piece of toString.
   */
  private var `String$12$str$fun-toString$class-TBLUiTextStyleProperties`: String = ")"
  private var `State$String$12$str$fun-toString$class-TBLUiTextStyleProperties`: State<String>? = null
  /**
   * Ends the text after index 10's value, for example ...amountOfSpaceBetweenLines=1.5).
   */
  fun `String$12$str$fun-toString$class-TBLUiTextStyleProperties`(): String = if (!isLiveLiteralsEnabled) {
      // Off path returns the field as is.
      `String$12$str$fun-toString$class-TBLUiTextStyleProperties`
  } else {
      (`State$String$12$str$fun-toString$class-TBLUiTextStyleProperties` ?: liveLiteral("String${'$'}12${'$'}str${'$'}fun-toString${'$'}class-TBLUiTextStyleProperties", `String$12$str$fun-toString$class-TBLUiTextStyleProperties`).also { `State$String$12$str$fun-toString$class-TBLUiTextStyleProperties` = it }).value
  }
}
