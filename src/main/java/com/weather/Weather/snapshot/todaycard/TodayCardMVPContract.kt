/*
 * Presenter and view contract for the today card; the view only needs a render callback.
 */
package com.weather.Weather.snapshot.todaycard

import com.weather.Weather.snapshot.SnapshotChildContract

interface TodayCardMVPContract {
    interface Presenter<DataT>: SnapshotChildContract<DataT>
    interface View {
        fun renderResults()
    }
}
