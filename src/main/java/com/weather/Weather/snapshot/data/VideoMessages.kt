/*
 * Immutable holder for the video message list that VideoMessageListener emits.
 */
package com.weather.Weather.snapshot.data

import com.weather.Weather.video.VideoMessage

data class VideoMessages(val messages: List<VideoMessage>)
