package com.weather.Weather.video.playlist;

import com.weather.Weather.video.VideoMessage;
import com.weather.dal2.net.Receiver;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The older screens' client of the video playlist service (the programmed feeds and the snapshot
 * videos). That service, its host and its feed format are not in the tree and no registry serves
 * it, so the client stands in for an unreachable service: every request ends in the receiver's
 * onError, and the screens show their no-video state. (The current app's videos come through its
 * server-driven pages.)
 */
@Singleton
public class VideoManager {

    private static final String TAG = "VideoManager";
    private static final VideoManager INSTANCE = new VideoManager();

    @Inject
    public VideoManager() {
    }

    public static VideoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Requests the snapshot videos; the receiver's user data is the feed's JSON.
     */
    public void requestSnapshotVideos(Receiver<List<VideoMessage>, String> receiver) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "requestSnapshotVideos: no video service");
        receiver.onError(new IOException("no video playlist service"), null);
    }

    /**
     * Requests the videos of an editorial feed; the receiver's user data is the feed.
     */
    public void requestProgrammedVideos(Receiver<List<VideoMessage>, EditorialFeed> receiver, boolean executeInBackground,
                                        EditorialFeed feed) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "requestProgrammedVideos(%s): no video service", feed);
        receiver.onError(new IOException("no video playlist service"), feed);
    }
}
