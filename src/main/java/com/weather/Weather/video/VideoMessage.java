package com.weather.Weather.video;

import androidx.annotation.Nullable;

import com.weather.Weather.news.provider.SnapshotConfig;

/**
 * One video of a video list: its uuid, the playlist or collection it was listed in (a video
 * activity plays the playlist, else the collection), its duration as the feed writes it (parsed
 * by SnapshotUtils.parseTime) and, for snapshot videos, their snapshot settings.
 */
public class VideoMessage {
    private final String uuid;
    @Nullable
    private final String playlistId;
    @Nullable
    private final String collectionId;
    @Nullable
    private final String duration;
    @Nullable
    private final SnapshotConfig snapshotConfig;

    public VideoMessage(String uuid, @Nullable String playlistId, @Nullable String collectionId,
                        @Nullable String duration, @Nullable SnapshotConfig snapshotConfig) {
        this.uuid = uuid;
        this.playlistId = playlistId;
        this.collectionId = collectionId;
        this.duration = duration;
        this.snapshotConfig = snapshotConfig;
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
}
