package com.weather.Weather.video.loaders;

import com.weather.Weather.video.VideoListModel;
import com.weather.dal2.net.Receiver;

/**
 * Loads a list of videos for a feed or card and hands it to the receiver (or the error).
 */
public interface VideoLoader {
    void load(Receiver<VideoListModel, Void> receiver);
}
