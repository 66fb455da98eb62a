/*
 * For the marquee ad slot only, this feeds changes in whether the page is current to pageReturns
 * and applies each emitted return to the backfill state. The call suspends for as long as
 * collection runs.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.weather.helios.AdParameters
import com.weather.helios.ui.backfill.ImBackfillState
import com.weather.helios.ui.backfill.pageReturns

internal fun isCurrentPage(state: State<Boolean>): Boolean = state.value

internal suspend fun collectBackfillPageReturns(
    adParams: AdParameters,
    currentPage: State<Boolean>,
    backfill: MutableState<ImBackfillState>
) {
    // Only the marquee slot listens for page returns.
    if (adParams.adUnit.slotName != "weather.marquee") return

    // snapshotFlow emits only when the Boolean it reads differs from the last one.
    val tabReturns = pageReturns(snapshotFlow { isCurrentPage(currentPage) })

    tabReturns.collect(TabReturnCollector(backfill))
}
