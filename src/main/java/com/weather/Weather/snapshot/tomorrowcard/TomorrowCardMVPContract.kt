/*
 * Pairs a card view that re-renders on demand with a presenter that receives snapshot data.
 */
package com.weather.Weather.snapshot.tomorrowcard

import com.weather.Weather.snapshot.SnapshotChildContract

interface TomorrowCardMVPContract {
    interface View {
        fun renderResults()
    }

    interface Presenter<DataT> : SnapshotChildContract<DataT>
}
