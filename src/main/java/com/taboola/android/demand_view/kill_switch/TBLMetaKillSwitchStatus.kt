/*
 * Maps Int codes from configuration to Meta kill switch statuses, and each entry's code comes from
 * a live-literal getter. fromInt returns the first entry in declaration order whose code matches.
 * An unknown code is logged and treated as Off.
 */
package com.taboola.android.demand_view.kill_switch

import com.taboola.android.utils.TBLLogger

import java.util.NoSuchElementException

/**
 * Enum class to identify the status that is set for Meta via config
 */

enum class TBLMetaKillSwitchStatus(val value: Int) {
    DisableMetaRelatedLogic(`LiveLiterals$TBLMetaKillSwitchStatusKt`.`Int$arg_0$call_$init$$entry_DisableMetaRelatedLogic$class_TBLMetaKillSwitchStatus`()),
    BlockMetaInFetchRequests(`LiveLiterals$TBLMetaKillSwitchStatusKt`.`Int$arg_0$call_$init$$entry_BlockMetaInFetchRequests$class_TBLMetaKillSwitchStatus`()),
    Off(`LiveLiterals$TBLMetaKillSwitchStatusKt`.`Int$arg_0$call_$init$$entry_Off$class_TBLMetaKillSwitchStatus`());

    companion object {
        private val TAG: String = "TBLMetaKillSwitchStatus"
        fun fromInt(value: Int): TBLMetaKillSwitchStatus {
            return try {
                // If several entries share a code, the earliest declared wins; when nothing
                // matches, first throws NoSuchElementException, which the catch below handles.
                values().first { status: TBLMetaKillSwitchStatus -> status.value == value }
            } catch (e: NoSuchElementException) {
                TBLLogger.d(
                    TAG,
                    `LiveLiterals$TBLMetaKillSwitchStatusKt`.`String$0$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`() + value + `LiveLiterals$TBLMetaKillSwitchStatusKt`.`String$2$str$arg_1$call_d$catch$fun_fromInt$class_Companion$class_TBLMetaKillSwitchStatus`()
                )
                // An unrecognised code therefore yields Off instead of an exception reaching the
                // caller.
                Off
            }
        }
    }
}
