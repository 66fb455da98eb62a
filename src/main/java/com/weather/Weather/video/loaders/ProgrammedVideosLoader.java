package com.weather.Weather.video.loaders;

import com.weather.Weather.video.VideoListModel;
import com.weather.Weather.video.VideoMessage;
import com.weather.Weather.video.playlist.EditorialFeed;
import com.weather.Weather.video.playlist.VideoManager;
import com.weather.dal2.net.Receiver;

import java.util.List;

/**
 * Loads the videos of one editorial (programmed) feed through the VideoManager, as a video list
 * starting at its first video.
 */
public class ProgrammedVideosLoader implements VideoLoader {

    private final VideoManager videoManager;
    private final EditorialFeed feed;

    public ProgrammedVideosLoader(VideoManager videoManager, EditorialFeed feed) {
        this.videoManager = videoManager;
        this.feed = feed;
    }

    @Override
    public void load(final Receiver<VideoListModel, Void> receiver) {
        videoManager.requestProgrammedVideos(new Receiver<List<VideoMessage>, EditorialFeed>() {
            @Override
            public void onCompletion(List<VideoMessage> videos, EditorialFeed editorialFeed) {
                receiver.onCompletion(new VideoListModel(videos), null);
            }

            @Override
            public void onError(Throwable throwable, EditorialFeed editorialFeed) {
                receiver.onError(throwable, null);
            }
        }, true, feed);
    }
}
