package com.weather.corgikit.media

enum class FilterAction {
    END_VIDEO, // End this media
    SEEK_AND_PLAY, // Seek to a custom position then play video
    PLAY // play normally
}
