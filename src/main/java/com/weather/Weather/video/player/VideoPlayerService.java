package com.weather.Weather.video.player;

/**
 * What the picture-in-picture listeners ask of the video player: hide its playback controls
 * (with the reason, for the log), fade its volume while the pip is being dismissed or closed, and
 * once it is gone stop the ad, pause the video and reset the volume.
 */
public interface VideoPlayerService {

    void hidePlaybackControls(String reason);

    void reduceVolumeToFadeVolume();

    void killAdPauseVideoResetVolume();
}
