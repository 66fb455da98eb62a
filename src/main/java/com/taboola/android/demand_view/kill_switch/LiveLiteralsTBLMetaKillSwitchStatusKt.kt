/*
 * Holds five constants, three Ints and two Strings, whose keys refer to TBLMetaKillSwitchStatus.
 * Each is reachable through its own public getter. A getter returns its private starting-value
 * field while isLiveLiteralsEnabled is false. Otherwise it creates, caches and reads a Compose
 * State seeded with that field's value. The cached State slots are the only state that changes,
 * and each getter writes only its own slot.
 */
@file:OptIn(InternalComposeApi::class)

package com.taboola.android.demand_view.kill_switch

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * A singleton shared by all callers. Each constant has a starting value, a nullable State slot and
 * a getter, and the State slot is filled on the first call made while the flag is on.
 */
object `LiveLiterals$TBLMetaKillSwitchStatusKt` {
    // Int$arg-0$call-$init$$entry-BlockMetaInFetchRequests$class-TBLMetaKillSwitchStatus
    private var `Int$arg_0$call_$init$$entry_BlockMetaInFetchRequests$class_TBLMetaKillSwitchStatus`: Int = 1
    
    // Int$arg-0$call-$init$$entry-DisableMetaRelatedLogic$class-TBLMetaKillSwitchStatus
    private var `Int$arg_0$call_$init$$entry_DisableMetaRelatedLogic$class_TBLMetaKillSwitchStatus`: Int = 0
    
    // Int$arg-0$call-$init$$entry-Off$class-TBLMetaKillSwitchStatus
    private var `Int$arg_0$call_$init$$entry_Off$class_TBLMetaKillSwitchStatus`: Int = 2
    
    // String$0$str$arg-1$call-d$catch$fun-fromInt$class-Companion$class-TBLMetaKillSwitchStatus
    private var `String$0$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`: String = "Value "
    
    // String$2$str$arg-1$call-d$catch$fun-fromInt$class-Companion$class-TBLMetaKillSwitchStatus
    private var `String$2$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`: String = " is not supported, returning Off"
    
    // Int$arg-0$call-$init$$entry-BlockMetaInFetchRequests$class-TBLMetaKillSwitchStatus
    private var `State$Int$arg_0$call_$init$$entry_BlockMetaInFetchRequests$class_TBLMetaKillSwitchStatus`: State<Int>? = null
    
    // Int$arg-0$call-$init$$entry-DisableMetaRelatedLogic$class-TBLMetaKillSwitchStatus
    private var `State$Int$arg_0$call_$init$$entry_DisableMetaRelatedLogic$class_TBLMetaKillSwitchStatus`: State<Int>? = null
    
    // Int$arg-0$call-$init$$entry-Off$class-TBLMetaKillSwitchStatus
    private var `State$Int$arg_0$call_$init$$entry_Off$class_TBLMetaKillSwitchStatus`: State<Int>? = null
    
    // String$0$str$arg-1$call-d$catch$fun-fromInt$class-Companion$class-TBLMetaKillSwitchStatus
    private var `State$String$0$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`: State<String>? = null
    
    // String$2$str$arg-1$call-d$catch$fun-fromInt$class-Companion$class-TBLMetaKillSwitchStatus
    private var `State$String$2$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`: State<String>? = null
    
    // Int$arg-0$call-$init$$entry-BlockMetaInFetchRequests$class-TBLMetaKillSwitchStatus
    fun `Int$arg_0$call_$init$$entry_BlockMetaInFetchRequests$class_TBLMetaKillSwitchStatus`(): Int {
        // With live literals off, this returns 1.
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_$init$$entry_BlockMetaInFetchRequests$class_TBLMetaKillSwitchStatus`
        }
        var tmp0_group = `State$Int$arg_0$call_$init$$entry_BlockMetaInFetchRequests$class_TBLMetaKillSwitchStatus`
        if (tmp0_group == null) {
            // The key must match the comment above the getter exactly, or a separate State is
            // created for it. Note that "$init$$entry" escapes every dollar, including the doubled
            // one.
            tmp0_group = liveLiteral("Int\$arg-0\$call-\$init\$\$entry-BlockMetaInFetchRequests\$class-TBLMetaKillSwitchStatus", `Int$arg_0$call_$init$$entry_BlockMetaInFetchRequests$class_TBLMetaKillSwitchStatus`)
            `State$Int$arg_0$call_$init$$entry_BlockMetaInFetchRequests$class_TBLMetaKillSwitchStatus` = tmp0_group
        }
        // This reads the State's current value, which starts at 1 but is never copied back into
        // the field.
        return tmp0_group.value
    }
    
    // Int$arg-0$call-$init$$entry-DisableMetaRelatedLogic$class-TBLMetaKillSwitchStatus
    fun `Int$arg_0$call_$init$$entry_DisableMetaRelatedLogic$class_TBLMetaKillSwitchStatus`(): Int {
        // With live literals off, this returns 0.
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_$init$$entry_DisableMetaRelatedLogic$class_TBLMetaKillSwitchStatus`
        }
        var tmp0_group = `State$Int$arg_0$call_$init$$entry_DisableMetaRelatedLogic$class_TBLMetaKillSwitchStatus`
        if (tmp0_group == null) {
            // The entry name in the key, DisableMetaRelatedLogic, is what keeps this key apart
            // from the two other Int keys.
            tmp0_group = liveLiteral("Int\$arg-0\$call-\$init\$\$entry-DisableMetaRelatedLogic\$class-TBLMetaKillSwitchStatus", `Int$arg_0$call_$init$$entry_DisableMetaRelatedLogic$class_TBLMetaKillSwitchStatus`)
            `State$Int$arg_0$call_$init$$entry_DisableMetaRelatedLogic$class_TBLMetaKillSwitchStatus` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // Int$arg-0$call-$init$$entry-Off$class-TBLMetaKillSwitchStatus
    fun `Int$arg_0$call_$init$$entry_Off$class_TBLMetaKillSwitchStatus`(): Int {
        // With live literals off, this returns 2.
        if (!isLiveLiteralsEnabled) {
            return `Int$arg_0$call_$init$$entry_Off$class_TBLMetaKillSwitchStatus`
        }
        // The slot goes through a local so that, after the null check, the compiler treats it as
        // non-null for the .value read.
        var tmp0_group = `State$Int$arg_0$call_$init$$entry_Off$class_TBLMetaKillSwitchStatus`
        if (tmp0_group == null) {
            tmp0_group = liveLiteral("Int\$arg-0\$call-\$init\$\$entry-Off\$class-TBLMetaKillSwitchStatus", `Int$arg_0$call_$init$$entry_Off$class_TBLMetaKillSwitchStatus`)
            `State$Int$arg_0$call_$init$$entry_Off$class_TBLMetaKillSwitchStatus` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // String$0$str$arg-1$call-d$catch$fun-fromInt$class-Companion$class-TBLMetaKillSwitchStatus
    fun `String$0$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`(): String {
        // With live literals off, this returns "Value ", including its trailing space.
        if (!isLiveLiteralsEnabled) {
            return `String$0$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`
        }
        var tmp0_group = `State$String$0$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`
        if (tmp0_group == null) {
            // The State is seeded with "Value ", so before any change it reads the same as the
            // fallback.
            tmp0_group = liveLiteral("String\$0\$str\$arg-1\$call-d\$catch\$fun-fromInt\$class-Companion\$class-TBLMetaKillSwitchStatus", `String$0$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`)
            `State$String$0$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus` = tmp0_group
        }
        return tmp0_group.value
    }
    
    // String$2$str$arg-1$call-d$catch$fun-fromInt$class-Companion$class-TBLMetaKillSwitchStatus
    fun `String$2$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`(): String {
        // With live literals off, this returns " is not supported, returning Off", including its
        // leading space.
        if (!isLiveLiteralsEnabled) {
            return `String$2$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`
        }
        var tmp0_group = `State$String$2$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`
        if (tmp0_group == null) {
            // This key differs from the previous String key only by "2" in place of "0". Swapping
            // them would swap which State each getter reads.
            tmp0_group = liveLiteral("String\$2\$str\$arg-1\$call-d\$catch\$fun-fromInt\$class-Companion\$class-TBLMetaKillSwitchStatus", `String$2$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`)
            `State$String$2$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus` = tmp0_group
        }
        // Once cached, the State is reused on every later enabled call. No lookup happens here
        // again.
        return tmp0_group.value
    }
}
