/*
 * Stands in for a video playlist loader without fetching anything. Loading only logs that content
 * is suppressed for the requested playlist, or for the locale's default playlist when none was
 * given. The status methods report the loader as idle and fully loaded.
 */
package com.weather.Weather.video.loaders;

import com.weather.Weather.video.VideoMessage;
import com.weather.Weather.video.config.VideoFeature;
import com.weather.Weather.video.playlist.VideoManager;
import com.weather.dal2.net.Receiver;
import com.weather.util.device.LocaleUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;

public class NoLoadLoader extends RequestedPlaylistVideoLoader {
    private static final String TAG = "NoLoadLoader";
    /**
     * Kept here because the getter below is overridden, so the constructor argument is otherwise
     * unreachable for the log message.
     */
    private final String requestedPlaylistOrCollectionId;

    public NoLoadLoader(final VideoManager videoManager, final String requestedPlaylistOrCollectionId) {
        super(videoManager, requestedPlaylistOrCollectionId);
        this.requestedPlaylistOrCollectionId = requestedPlaylistOrCollectionId;
    }

    @Override
    protected void loadVideo(final VideoManager videoManager, final Receiver<List<VideoMessage>, String> receiver) {
        String playlist = requestedPlaylistOrCollectionId;
        // A null id falls back to the default playlist for the device locale; the result is used
        // only for logging.
        if (playlist == null) {
            playlist = VideoFeature.getInstance().getDefaultVideoPlaylist(LocaleUtil.getTwoPartLocale());
        }

        // The receiver is never called, so callers get neither videos nor an error.
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "Content suppressed for playlist %s", playlist);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isFullyLoaded() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public String getRequestedPlaylistOrCollectionId() {
        return "";
    }
}
