package com.weather.Weather.news.provider;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The snapshot settings a video of the video feed carries: the DMAs (designated market areas) it is
 * local to (none for a national video), when it expires (SnapshotUtils.hasVideoExpired) and the
 * category the snapshot's video card shows as its title.
 */
public class SnapshotConfig {
    @Nullable
    private final List<String> dma;
    private final long expirationDate;
    @Nullable
    private final String category;

    public SnapshotConfig(@Nullable List<String> dma, long expirationDate, @Nullable String category) {
        this.dma = dma;
        this.expirationDate = expirationDate;
        this.category = category;
    }

    @Nullable
    public List<String> getDma() {
        return dma;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    @Nullable
    public String getCategory() {
        return category;
    }
}
