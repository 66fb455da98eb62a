package com.weather.Weather.video.module.thumbnail;

import com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.Weather.video.VideoActivityStarter;
import com.weather.Weather.video.VideoListModel;
import com.weather.Weather.video.VideoMessage;

/**
 * Fills the video card's thumbnails with the videos' titles; a tap opens the video screen on that
 * video of its playlist.
 */
public class VideoThumbnailFiller extends ThumbnailFiller<VideoListModel> {

    private final String feedId;
    private final String moduleId;

    public VideoThumbnailFiller(String feedId, String moduleId) {
        this.feedId = feedId;
        this.moduleId = moduleId;
    }

    @Override
    public int getCount(VideoListModel data) {
        return data.size();
    }

    @Override
    public void fill(ThumbnailViewHolder holder, VideoListModel data, int position) {
        VideoMessage video = data.getVideos().get(position);
        holder.getTitleView().setText(video.getTitle());
        holder.getItemView().setOnClickListener(v -> {
            notifyModuleHolderClicked();
            String playlistId = video.getPlaylistId();
            VideoActivityStarter.start("video-module", v.getContext(), feedId, video.getUuid(),
                    playlistId == null ? "" : playlistId, moduleId, LocalyticsTags.ScreenName.VIDEO_3UP_AUTOPLAY,
                    AttributeValue.VIDEO_START_METHOD_MODULE_CLICK, AttributeValue.VIDEO_SOURCE_CARD_IN_FEED);
        });
    }
}
