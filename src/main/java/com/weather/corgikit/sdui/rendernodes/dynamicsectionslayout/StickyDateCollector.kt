/*
 * Watches a flow of sticky-header dates. Each time the date differs from the last one seen, it
 * scrolls the list so the sticky header sits at the top of the Activities section. The caller owns
 * the reference that holds the last date.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDate
import kotlin.jvm.internal.Ref

//  When the sticky date-header item changes, settle it to the top of the Activities section.
private class StickyDateCollector<T>(
    private val prevDate: Ref.ObjectRef<LocalDate?>,
    private val hasYouTabsSticky: Boolean,
    private val youHubListState: LazyListState,
    private val stickyHeaderItemIndex: Int,
    private val scrollScope: CoroutineScope,
    private val settleJob: MutableState<Job?>,
) : FlowCollector<LocalDate?> {
    override suspend fun emit(value: LocalDate?) {
        // If the same date arrives again, including repeated nulls, nothing happens.
        if (value != prevDate.element) {
            prevDate.element = value
            settleToTopOfActivities(
                hasYouTabsSticky, youHubListState,
                stickyHeaderItemIndex, scrollScope, settleJob,
            )
        }
    }
}
