package com.weather.Weather.snapshot.moonphasecard

import com.weather.Weather.snapshot.SnapshotChildContract

interface MoonphaseCardMVPContract {
    interface View {
        /**
         * The presenter calls this after each data load so the card redraws.
         */
        fun renderResults()
    }

    interface Presenter<DataT> : SnapshotChildContract<DataT>
}
