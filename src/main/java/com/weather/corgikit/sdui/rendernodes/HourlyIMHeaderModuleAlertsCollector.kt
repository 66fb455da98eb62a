/*
 * Maps each emitted headline-alerts view data to its alert list, forwarding null when the view
 * data, its response or its alerts are null.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.sdui.viewdata.Alert
import com.weather.corgikit.sdui.viewdata.HeadlineAlertsViewData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

internal class HourlyIMHeaderModuleAlertsCollector(
  private val collector: FlowCollector<ImmutableList<Alert>?>
) : FlowCollector<HeadlineAlertsViewData?> {
  override suspend fun emit(value: HeadlineAlertsViewData?) {
    collector.emit(value?.response?.alerts)
  }
}
