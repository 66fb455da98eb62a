package com.weather.Weather.video;

import com.google.common.collect.ImmutableList;
import com.weather.Weather.video.feed.VideoMessageListItem;

import java.util.List;

/**
 * A loaded video list and the video playing in it: the players advance through it one video at a
 * time (incrementVideo) until the last one, and the feed shows its videos.
 */
public class VideoListModel {
    private final List<VideoMessage> videos;
    private int currentVideoIndex;

    public VideoListModel(List<VideoMessage> videos) {
        this(videos, 0);
    }

    public VideoListModel(List<VideoMessage> videos, int currentVideoIndex) {
        this.videos = ImmutableList.copyOf(videos);
        this.currentVideoIndex = currentVideoIndex;
    }

    public List<VideoMessage> getVideos() {
        return videos;
    }

    public int size() {
        return videos.size();
    }

    public boolean isEmpty() {
        return videos.isEmpty();
    }

    public int getCurrentVideoIndex() {
        return currentVideoIndex;
    }

    public VideoMessage getCurrentVideo() {
        return videos.get(currentVideoIndex);
    }

    public boolean isLastVideo() {
        return currentVideoIndex >= videos.size() - 1;
    }

    public void incrementVideo() {
        if (!isLastVideo()) {
            currentVideoIndex++;
        }
    }

    /**
     * True when the list shown (its items in order) holds the same videos as this model.
     */
    public boolean isNewVideoListSameAsOldVideoList(List<VideoMessageListItem> oldVideoList) {
        if (oldVideoList.size() != videos.size()) {
            return false;
        }
        for (int i = 0; i < videos.size(); i++) {
            if (!videos.get(i).getUuid().equals(oldVideoList.get(i).getVideo().getUuid())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VideoListModel that = (VideoListModel) o;
        return currentVideoIndex == that.currentVideoIndex && videos.equals(that.videos);
    }

    @Override
    public int hashCode() {
        return 31 * videos.hashCode() + currentVideoIndex;
    }

    @Override
    public String toString() {
        return "VideoListModel{videos=" + videos.size() + ", currentVideoIndex=" + currentVideoIndex + '}';
    }
}
