package com.weather.Weather.video.module;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One per app: the thumbnails of the video and breaking news cards share it to decide which of
 * them may preview a video. The cards' thumbnails are still images for now, so nothing asks it yet.
 */
@Singleton
public class VideoAutoplayPrioritizer {

    @Inject
    public VideoAutoplayPrioritizer() {
    }
}
