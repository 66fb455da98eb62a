/*
 * A single stateless shared instance serves every caller; the Void argument is never read, and the
 * result is always an empty list.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlertDetailsViewData

/**
 * Maps any input to an empty list of alert details.
 */
internal object EmptyAlertDetailsMapper : (Void) -> List<AlertDetailsViewData> {
    override fun invoke(it: Void): List<AlertDetailsViewData> = emptyList()
}
