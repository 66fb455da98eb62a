package com.weather.Weather.snapshot.precipcard

import com.weather.Weather.snapshot.SnapshotChildContract

interface PrecipCardMVPContract {
    interface View {
        /**
         * PrecipCard implements this to redraw from the presenter's current model.
         */
        fun renderResults()
    }

    interface Presenter<DataT> : SnapshotChildContract<DataT>
}
