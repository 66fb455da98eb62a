/*
 * Defines the two roles of the template card. The view only renders. The presenter builds on
 * SnapshotChildContract and adds the share view, the title and location text, and the mapping from
 * style names to resources.
 */
package com.weather.Weather.snapshot.templatecard

import android.content.Context
import android.view.ViewGroup
import com.weather.Weather.snapshot.ShareView
import com.weather.Weather.snapshot.SnapshotChildContract

interface TemplateCardMVPContract {

    interface View {
        fun renderResults()
    }

    interface Presenter<DataT : Any>: SnapshotChildContract<DataT> {
        fun getShareView(context: Context, shareView: ViewGroup): ShareView<DataT>
        fun getCardTitle(context: Context): String
        fun getStyle(StyleAirlock: String): Int
        fun getLocationString(context: Context): String
    }

}
