/*
 * Declares the moon phase card's two roles: a view that redraws when told to, and a presenter that
 * receives data and supplies the share view and card title.
 */
package com.weather.Weather.snapshot.moonphasecard

import android.content.Context
import android.view.ViewGroup
import com.weather.Weather.snapshot.ShareView
import com.weather.Weather.snapshot.SnapshotChildContract

interface MoonphaseCardMVPContract {
    interface View {
        fun renderResults()
    }

    interface Presenter<DataT> : SnapshotChildContract<DataT> {
        fun getShareView(context: Context, shareView: ViewGroup): ShareView<DataT>
        fun getCardTitle(context: Context): String
    }
}
