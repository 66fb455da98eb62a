/*
 * Pairs a rendering view with a presenter typed as a snapshot child.
 */
package com.weather.Weather.snapshot.endcard

import com.weather.Weather.snapshot.SnapshotChildContract

interface EndCardMVPContract {
    interface View {
        fun renderResults()
    }

    interface Presenter<DataT> : SnapshotChildContract<DataT>
}
