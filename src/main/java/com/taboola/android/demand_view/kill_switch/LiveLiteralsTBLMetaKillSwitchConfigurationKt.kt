/*
 * Holds fourteen constants, five Booleans, four Ints and five Strings, whose keys refer to equals,
 * hashCode, toString and the class TBLMetaKillSwitchConfiguration. Each constant has three parts:
 * a private field with its starting value, a private nullable State slot, and a public
 * zero-argument getter. Every getter takes the same path. While isLiveLiteralsEnabled is false it
 * returns the plain field. Once the flag is true it fetches a Compose State for the literal's
 * string key, caches it in the slot and reads it. No call order is required, and nothing in the
 * object ever writes back to a starting-value field.
 */
@file:OptIn(InternalComposeApi::class)

package com.taboola.android.demand_view.kill_switch

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * A singleton, so all callers share one set of starting values and one cache of State objects.
 * Each of the fourteen constants has exactly one getter and one State slot, and no two getters use
 * the same key.
 */
object `LiveLiterals$TBLMetaKillSwitchConfigurationKt` {
    // Boolean$branch$when$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `Boolean$branch$when$fun_equals$class_TBLMetaKillSwitchConfiguration`: Boolean = true
    
    // Boolean$branch$when-1$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `Boolean$branch$when_1$fun_equals$class_TBLMetaKillSwitchConfiguration`: Boolean = false
    
    // Boolean$branch$when-2$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `Boolean$branch$when_2$fun_equals$class_TBLMetaKillSwitchConfiguration`: Boolean = false
    
    // Boolean$branch$when-3$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `Boolean$branch$when_3$fun_equals$class_TBLMetaKillSwitchConfiguration`: Boolean = false
    
    // Boolean$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `Boolean$fun_equals$class_TBLMetaKillSwitchConfiguration`: Boolean = true
    
    // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLMetaKillSwitchConfiguration
    private var `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`: Int = 31
    
    // Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLMetaKillSwitchConfiguration
    private var `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`: Int = 0
    
    // Int$branch$when$val-result$fun-hashCode$class-TBLMetaKillSwitchConfiguration
    private var `Int$branch$when$val_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`: Int = 0
    
    // Int$class-TBLMetaKillSwitchConfiguration
    private var `Int$class_TBLMetaKillSwitchConfiguration`: Int = 8
    
    // String$0$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `String$0$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: String = "TBLMetaKillSwitchConfiguration("
    
    // String$1$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `String$1$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: String = "disabledForAll="
    
    // String$3$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `String$3$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: String = ", "
    
    // String$4$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `String$4$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: String = "specificVersions="
    
    // String$6$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `String$6$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: String = ")"
    
    // Boolean$branch$when$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `State$Boolean$branch$when$fun_equals$class_TBLMetaKillSwitchConfiguration`: State<Boolean>? = null
    
    // Boolean$branch$when-1$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `State$Boolean$branch$when_1$fun_equals$class_TBLMetaKillSwitchConfiguration`: State<Boolean>? = null
    
    // Boolean$branch$when-2$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `State$Boolean$branch$when_2$fun_equals$class_TBLMetaKillSwitchConfiguration`: State<Boolean>? = null
    
    // Boolean$branch$when-3$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `State$Boolean$branch$when_3$fun_equals$class_TBLMetaKillSwitchConfiguration`: State<Boolean>? = null
    
    // Boolean$fun-equals$class-TBLMetaKillSwitchConfiguration
    private var `State$Boolean$fun_equals$class_TBLMetaKillSwitchConfiguration`: State<Boolean>? = null
    
    // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLMetaKillSwitchConfiguration
    private var `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`: State<Int>? = null
    
    // Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLMetaKillSwitchConfiguration
    private var `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`: State<Int>? = null
    
    // Int$branch$when$val-result$fun-hashCode$class-TBLMetaKillSwitchConfiguration
    private var `State$Int$branch$when$val_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`: State<Int>? = null
    
    // Int$class-TBLMetaKillSwitchConfiguration
    private var `State$Int$class_TBLMetaKillSwitchConfiguration`: State<Int>? = null
    
    // String$0$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `State$String$0$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: State<String>? = null
    
    // String$1$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `State$String$1$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: State<String>? = null
    
    // String$3$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `State$String$3$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: State<String>? = null
    
    // String$4$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `State$String$4$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: State<String>? = null
    
    // String$6$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    private var `State$String$6$str$fun_toString$class_TBLMetaKillSwitchConfiguration`: State<String>? = null
    
    // Boolean$branch$when$fun-equals$class-TBLMetaKillSwitchConfiguration
    fun `Boolean$branch$when$fun_equals$class_TBLMetaKillSwitchConfiguration`(): Boolean {
        // The flag is read on every call, not once. If it turns false after a State has been
        // cached, the getter goes back to the field and ignores the cached State.
        if (!isLiveLiteralsEnabled) {
            // The field is never reassigned, so this branch always yields its initializer, true.
            return `Boolean$branch$when$fun_equals$class_TBLMetaKillSwitchConfiguration`
        }
        // The slot is copied into a local because Kotlin cannot smart-cast a mutable property. The
        // local lets the null check and the later .value read act on one reference that the
        // compiler knows is non-null.
        var tmp0_group = `State$Boolean$branch$when$fun_equals$class_TBLMetaKillSwitchConfiguration`
        // The slot starts as null, and this block is the only place it is written. So it is null
        // only on the first call made while the flag is on.
        if (tmp0_group == null) {
            // The key must match the text in the comment above the getter character for character,
            // with hyphens where the Kotlin name has underscores and each dollar escaped. A
            // different key would bring back a different State. The field's value is passed as the
            // starting value.
            tmp0_group = liveLiteral("Boolean\$branch\$when\$fun-equals\$class-TBLMetaKillSwitchConfiguration", `Boolean$branch$when$fun_equals$class_TBLMetaKillSwitchConfiguration`)
            // Caching the State means later enabled calls skip the liveLiteral lookup entirely.
            `State$Boolean$branch$when$fun_equals$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        // The result is whatever the State holds now. It can differ from the field, because
        // nothing here copies State changes back into the field.
        return tmp0_group.value
    }
    
    // Boolean$branch$when-1$fun-equals$class-TBLMetaKillSwitchConfiguration
    fun `Boolean$branch$when_1$fun_equals$class_TBLMetaKillSwitchConfiguration`(): Boolean {
        // Same fallback check as the other getters. With live literals off, this getter returns
        // false.
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_1$fun_equals$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$Boolean$branch$when_1$fun_equals$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // The key differs from the first getter's key only by the "-1" after "when". Dropping
            // that suffix would make the two getters share one State.
            tmp0_group = liveLiteral("Boolean\$branch\$when-1\$fun-equals\$class-TBLMetaKillSwitchConfiguration", `Boolean$branch$when_1$fun_equals$class_TBLMetaKillSwitchConfiguration`)
            `State$Boolean$branch$when_1$fun_equals$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        // Before any change is made to the State through its key, this reads false, the value it
        // was seeded with.
        return tmp0_group.value
    }
    
    // Boolean$branch$when-2$fun-equals$class-TBLMetaKillSwitchConfiguration
    fun `Boolean$branch$when_2$fun_equals$class_TBLMetaKillSwitchConfiguration`(): Boolean {
        // The fallback for this literal is false.
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_2$fun_equals$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$Boolean$branch$when_2$fun_equals$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // The key carries the "-2" suffix, matching the comment above this getter.
            tmp0_group = liveLiteral("Boolean\$branch\$when-2\$fun-equals\$class-TBLMetaKillSwitchConfiguration", `Boolean$branch$when_2$fun_equals$class_TBLMetaKillSwitchConfiguration`)
            `State$Boolean$branch$when_2$fun_equals$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // Boolean$branch$when-3$fun-equals$class-TBLMetaKillSwitchConfiguration
    fun `Boolean$branch$when_3$fun_equals$class_TBLMetaKillSwitchConfiguration`(): Boolean {
        // The fallback for this literal is false.
        if (!isLiveLiteralsEnabled) {
            return `Boolean$branch$when_3$fun_equals$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$Boolean$branch$when_3$fun_equals$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // The key carries the "-3" suffix. A typo here would not fail at compile time; it
            // would silently create a separate State.
            tmp0_group = liveLiteral("Boolean\$branch\$when-3\$fun-equals\$class-TBLMetaKillSwitchConfiguration", `Boolean$branch$when_3$fun_equals$class_TBLMetaKillSwitchConfiguration`)
            `State$Boolean$branch$when_3$fun_equals$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // Boolean$fun-equals$class-TBLMetaKillSwitchConfiguration
    fun `Boolean$fun_equals$class_TBLMetaKillSwitchConfiguration`(): Boolean {
        // The fallback for this literal is true.
        if (!isLiveLiteralsEnabled) {
            return `Boolean$fun_equals$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$Boolean$fun_equals$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // This key has no "branch$when" segment, unlike the four Boolean keys above it.
            tmp0_group = liveLiteral("Boolean\$fun-equals\$class-TBLMetaKillSwitchConfiguration", `Boolean$fun_equals$class_TBLMetaKillSwitchConfiguration`)
            `State$Boolean$fun_equals$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // Int$arg-0$call-times$$this$call-plus$set-result$fun-hashCode$class-TBLMetaKillSwitchConfiguration
    fun `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`(): Int {
        // Worked example: with the flag off this returns 31. With it on and no earlier call,
        // liveLiteral receives 31, the State is cached, and a second call goes straight to the
        // value read.
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // The doubled dollar in "$$this" is written as two escaped dollars. Leaving either
            // unescaped would start a string template and change the key.
            tmp0_group = liveLiteral("Int\$arg-0\$call-times\$\$this\$call-plus\$set-result\$fun-hashCode\$class-TBLMetaKillSwitchConfiguration", `Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`)
            `State$Int$arg_0$call_times$$this$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // Int$branch$when$arg-0$call-plus$set-result$fun-hashCode$class-TBLMetaKillSwitchConfiguration
    fun `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`(): Int {
        if (!isLiveLiteralsEnabled) {
            // The fallback for this literal is 0.
            return `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // The starting value 0 is passed, so an unchanged State also reads 0.
            tmp0_group = liveLiteral("Int\$branch\$when\$arg-0\$call-plus\$set-result\$fun-hashCode\$class-TBLMetaKillSwitchConfiguration", `Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`)
            `State$Int$branch$when$arg_0$call_plus$set_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // Int$branch$when$val-result$fun-hashCode$class-TBLMetaKillSwitchConfiguration
    fun `Int$branch$when$val_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`(): Int {
        if (!isLiveLiteralsEnabled) {
            // The fallback for this literal is 0.
            return `Int$branch$when$val_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$Int$branch$when$val_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // This key differs from the previous Int key in its middle segments only, "val-result"
            // against "arg-0$call-plus$set-result".
            tmp0_group = liveLiteral("Int\$branch\$when\$val-result\$fun-hashCode\$class-TBLMetaKillSwitchConfiguration", `Int$branch$when$val_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration`)
            `State$Int$branch$when$val_result$fun_hashCode$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // Int$class-TBLMetaKillSwitchConfiguration
    fun `Int$class_TBLMetaKillSwitchConfiguration`(): Int {
        if (!isLiveLiteralsEnabled) {
            // The fallback for this literal is 8.
            return `Int$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$Int$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // This is the shortest key in the object. It names only the type and the class.
            tmp0_group = liveLiteral("Int\$class-TBLMetaKillSwitchConfiguration", `Int$class_TBLMetaKillSwitchConfiguration`)
            `State$Int$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // String$0$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    fun `String$0$str$fun_toString$class_TBLMetaKillSwitchConfiguration`(): String {
        if (!isLiveLiteralsEnabled) {
            // With the flag off this returns the field unchanged,
            // "TBLMetaKillSwitchConfiguration(".
            return `String$0$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$String$0$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // String literals are cached the same way as Boolean and Int literals. Only the type
            // parameter of the State differs.
            tmp0_group = liveLiteral("String\$0\$str\$fun-toString\$class-TBLMetaKillSwitchConfiguration", `String$0$str$fun_toString$class_TBLMetaKillSwitchConfiguration`)
            `State$String$0$str$fun_toString$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // String$1$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    fun `String$1$str$fun_toString$class_TBLMetaKillSwitchConfiguration`(): String {
        if (!isLiveLiteralsEnabled) {
            // The fallback is "disabledForAll=".
            return `String$1$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$String$1$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            tmp0_group = liveLiteral("String\$1\$str\$fun-toString\$class-TBLMetaKillSwitchConfiguration", `String$1$str$fun_toString$class_TBLMetaKillSwitchConfiguration`)
            `State$String$1$str$fun_toString$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // String$3$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    fun `String$3$str$fun_toString$class_TBLMetaKillSwitchConfiguration`(): String {
        if (!isLiveLiteralsEnabled) {
            // The fallback is the two-character separator ", ".
            return `String$3$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$String$3$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            tmp0_group = liveLiteral("String\$3\$str\$fun-toString\$class-TBLMetaKillSwitchConfiguration", `String$3$str$fun_toString$class_TBLMetaKillSwitchConfiguration`)
            `State$String$3$str$fun_toString$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // String$4$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    fun `String$4$str$fun_toString$class_TBLMetaKillSwitchConfiguration`(): String {
        if (!isLiveLiteralsEnabled) {
            // The fallback is "specificVersions=".
            return `String$4$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$String$4$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            tmp0_group = liveLiteral("String\$4\$str\$fun-toString\$class-TBLMetaKillSwitchConfiguration", `String$4$str$fun_toString$class_TBLMetaKillSwitchConfiguration`)
            `State$String$4$str$fun_toString$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // String$6$str$fun-toString$class-TBLMetaKillSwitchConfiguration
    fun `String$6$str$fun_toString$class_TBLMetaKillSwitchConfiguration`(): String {
        if (!isLiveLiteralsEnabled) {
            // The fallback is ")".
            return `String$6$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        }
        var tmp0_group = `State$String$6$str$fun_toString$class_TBLMetaKillSwitchConfiguration`
        if (tmp0_group == null) {
            // The numbers 0, 1, 3, 4 and 6 in the String keys are kept as they stand. Each
            // getter's key must keep its own number.
            tmp0_group = liveLiteral("String\$6\$str\$fun-toString\$class-TBLMetaKillSwitchConfiguration", `String$6$str$fun_toString$class_TBLMetaKillSwitchConfiguration`)
            `State$String$6$str$fun_toString$class_TBLMetaKillSwitchConfiguration` = tmp0_group
        }
        // As in every getter, the returned value may have been changed through the State's key
        // after it was seeded with ")".
        return tmp0_group.value
    }
}
