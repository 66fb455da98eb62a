/*
 * Declares the precipitation card's two roles: a view redrawn on request and a presenter that
 * takes data and supplies the share view and card title.
 */
package com.weather.Weather.snapshot.precipcard

import android.content.Context
import android.view.ViewGroup
import com.weather.Weather.snapshot.ShareView
import com.weather.Weather.snapshot.SnapshotChildContract

interface PrecipCardMVPContract {
    interface View {
        fun renderResults()
    }

    interface Presenter<DataT> : SnapshotChildContract<DataT> {
        fun getShareView(context: Context, shareView: ViewGroup): ShareView<DataT>
        fun getCardTitle(context: Context): String
    }
}
