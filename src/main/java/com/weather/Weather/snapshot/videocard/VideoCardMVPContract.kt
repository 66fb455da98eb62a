/*
 * Pairs a view that takes a loaded VideoMessage with a presenter built on SnapshotChildContract.
 */
package com.weather.Weather.snapshot.videocard

import com.weather.Weather.snapshot.SnapshotChildContract
import com.weather.Weather.video.VideoMessage

interface VideoCardMVPContract {

    interface View {
        fun onDataLoaded(data: VideoMessage?)

    }

    interface Presenter<DataT> : SnapshotChildContract<DataT>
}
