package com.weather.pangea.layer.data;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Holds the times for animating a layer.
 */
public class AnimationTimes {
    private final LayerTimeInfo displayTime;
    private final LayerTimeInfo loadingTime;
    private final LayerTimeInfo prefetchTime;

    /**
     * Constructor
     *
     * @param displayTime  the time to display; this cannot be null.
     * @param loadingTime  the time to load; this cannot be null.
     * @param prefetchTime the time to prefetch; this can be null if not prefetching.
     */
    public AnimationTimes(LayerTimeInfo displayTime, LayerTimeInfo loadingTime, LayerTimeInfo prefetchTime) {
        this.displayTime = Preconditions.checkNotNull(displayTime, "displayTime cannot be null");
        this.loadingTime = Preconditions.checkNotNull(loadingTime, "loadingTime cannot be null");
        this.prefetchTime = prefetchTime;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // An exact class match is required, so an instance of a subclass never equals an instance
        // of this class.
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }

        AnimationTimes that = (AnimationTimes) o;

        if (!displayTime.equals(that.displayTime)) {
            return false;
        }

        if (!loadingTime.equals(that.loadingTime)) {
            return false;
        }

        // The prefetch time is compared null-safely because it is the only field that may be null.
        return prefetchTime != null ? prefetchTime.equals(that.prefetchTime) : that.prefetchTime == null;
    }

    /**
     * Returns the download units for the times being displayed, loading, and pre-fetching combined into a single collection.
     *
     * @return the download units.
     */
    public Collection<TileDownloadUnit> getAllDownloadUnits() {
        List<TileDownloadUnit> displayDownloadUnits = displayTime.getDownloadUnits();
        List<TileDownloadUnit> loadingDownloadUnits = loadingTime.getDownloadUnits();
        // Without a prefetch time, that part contributes nothing.
        Collection<TileDownloadUnit> prefechTimes = prefetchTime == null ? Collections.<TileDownloadUnit>emptyList() : prefetchTime.getDownloadUnits();

        // Sized to the exact total. Units are not de-duplicated, so when loading equals display
        // their units appear twice.
        Collection<TileDownloadUnit> downloadUnits = new
                ArrayList<>(displayDownloadUnits.size() + loadingDownloadUnits.size() + prefechTimes.size());

        downloadUnits.addAll(displayDownloadUnits);
        downloadUnits.addAll(loadingDownloadUnits);
        downloadUnits.addAll(prefechTimes);
        return downloadUnits;
    }

    /**
     * Returns the time to be displayed on the map.
     *
     * @return the display time.
     */
    public LayerTimeInfo getDisplayTime() {
        return displayTime;
    }

    /**
     * Returns the time to be loaded as download units.
     *
     * @return the loading time.
     */
    public LayerTimeInfo getLoadingTime() {
        return loadingTime;
    }

    /**
     * @return the time for prefetching, which can be null if the layer is not prefetching.
     */
    public LayerTimeInfo getPrefetchTime() {
        return prefetchTime;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: combines all three times, with 0 for a missing prefetch time.
        int result = displayTime.hashCode();
        result = 31 * result + loadingTime.hashCode();
        result = 31 * result + (prefetchTime != null ? prefetchTime.hashCode() : 0);
        return result;
    }

    /**
     * Whether an animation is in progress.
     *
     * @return true if an animation is in progress, else false.
     */
    public boolean isAnimationInProgress() {
        // The time manager clears the prefetch time when playback stops or when a frame has no
        // next frame.
        return prefetchTime != null;
    }

    /**
     * Whether the frame is changing.
     *
     * @return true if the frame is changing, else false.
     */
    public boolean isFrameChanging() {
        // Loading differs from display only while a new frame is being fetched.
        return !loadingTime.equals(displayTime);
    }

    @Override
    public String toString() {
        return "AnimationTimes{" +
                "displayTime=" + displayTime +
                ", loadingTime=" + loadingTime +
                ", prefetchTime=" + prefetchTime +
                '}';
    }
}
