/*
 * Converts a VideoContentViewData transport object into a VideoContent client model wrapped in a
 * DataState, and rejects it when either required list is null. The companion's from is the only
 * construction path shown. It checks listForButtons before videoList, so a payload missing both
 * reports only listForButtons as the failed field.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoCategoryViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoContentViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoListButtonViewData
import kotlinx.serialization.Serializable

@Serializable
public data class VideoContent(
    val defaultSelectedList: String?,
    val initialDisplayList: String?,
    val listForButtons: List<VideoListButtonViewData?>,
    val videoList: List<VideoCategoryViewData?>,
) : WeatherClientData {
    public companion object {
        internal fun from(transport: VideoContentViewData): DataState<VideoContent> =
            if (transport.listForButtons == null) {
                DataState.ValidationFailed("listForButtons", "required field is null")
            } else if (transport.videoList == null) {
                DataState.ValidationFailed("videoList", "required field is null")
            } else {
                // Both lists are non-null here because of the earlier checks, so smart casts let
                // them fill the non-null properties. Their elements may still be null.
                DataState.Available(
                    VideoContent(
                        defaultSelectedList = transport.defaultSelectedList,
                        initialDisplayList = transport.initialDisplayList,
                        listForButtons = transport.listForButtons,
                        videoList = transport.videoList,
                    ),
                )
            }
    }
}
