package com.weather.Weather.video;

import androidx.annotation.Nullable;

import com.weather.Weather.news.provider.SnapshotConfig;
import com.weather.Weather.share.ShareableUrl;
import com.weather.Weather.video.dsx.VideoStreamType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One video of a video list: its uuid, the playlist or collection it was listed in (a video
 * activity plays the playlist, else the collection), its duration as the feed writes it (parsed
 * by SnapshotUtils.parseTime), for snapshot videos their snapshot settings, and its title and
 * streams (an HLS one for adaptive bitrate, and progressive files).
 */
public class VideoMessage implements ShareableUrl {

    /**
     * One stream of the video: its kind and URL.
     */
    public static final class VideoStreamInfo {
        private final VideoStreamType type;
        private final String url;

        public VideoStreamInfo(VideoStreamType type, String url) {
            this.type = type;
            this.url = url;
        }

        public VideoStreamType getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String uuid;
    @Nullable
    private final String playlistId;
    @Nullable
    private final String collectionId;
    @Nullable
    private final String duration;
    @Nullable
    private final SnapshotConfig snapshotConfig;
    private final String title;
    private final List<VideoStreamInfo> streams;

    public VideoMessage(String uuid, @Nullable String playlistId, @Nullable String collectionId,
                        @Nullable String duration, @Nullable SnapshotConfig snapshotConfig) {
        this(uuid, playlistId, collectionId, duration, snapshotConfig, "", Collections.<VideoStreamInfo>emptyList());
    }

    public VideoMessage(String uuid, @Nullable String playlistId, @Nullable String collectionId,
                        @Nullable String duration, @Nullable SnapshotConfig snapshotConfig, String title,
                        List<VideoStreamInfo> streams) {
        this.uuid = uuid;
        this.playlistId = playlistId;
        this.collectionId = collectionId;
        this.duration = duration;
        this.snapshotConfig = snapshotConfig;
        this.title = title;
        this.streams = Collections.unmodifiableList(new ArrayList<>(streams));
    }

    public String getUuid() {
        return uuid;
    }

    @Nullable
    public String getPlaylistId() {
        return playlistId;
    }

    @Nullable
    public String getCollectionId() {
        return collectionId;
    }

    @Nullable
    public String getDuration() {
        return duration;
    }

    @Nullable
    public SnapshotConfig getSnapshotConfig() {
        return snapshotConfig;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The video's path on the site, which sharing puts after the site's address.
     */
    @Override
    public String getUrlPath() {
        return "/video/" + uuid;
    }

    /**
     * The streams to play: with useAbr the HLS ones (adaptive bitrate), else the progressive
     * files; all streams when the video has none of the wanted kind.
     */
    public List<VideoStreamInfo> getVideoStreamInfo(boolean useAbr) {
        List<VideoStreamInfo> wanted = new ArrayList<>();
        for (VideoStreamInfo stream : streams) {
            if ((stream.getType() == VideoStreamType.HLS) == useAbr) {
                wanted.add(stream);
            }
        }
        return wanted.isEmpty() ? streams : wanted;
    }
}
