package com.weather.Weather.snapshot.templatecard

import com.weather.Weather.snapshot.SnapshotChildContract

interface TemplateCardMVPContract {

    /**
     * Implemented by TemplateCard, which refreshes its views in renderResults.
     */
    interface View {
        fun renderResults()
    }

    interface Presenter<DataT : Any>: SnapshotChildContract<DataT>

}
