package com.weather.Weather.video.dsx;

/**
 * The kind of a video stream: HLS (adaptive bitrate, a .m3u8 playlist) or a progressive file
 * (MP4).
 */
public enum VideoStreamType {
    HLS,
    MP4
}
