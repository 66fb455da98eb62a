/*
 * Chooses which advection radar times to download and asks for them again when the view or the
 * time changes. It listens on the EventBus for the animation play state and keeps the result in
 * isAnimating. getDownloadTimes uses that flag to choose between the animating order and the
 * non-animating order. Bounds changes, time changes and play-state changes each call markStale and
 * then requestNewDataIfStale. Product info changes only call markStale. The requester gets bus
 * events only between register and unregister.
 */
package com.weather.pangea.layer.tile.radar;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileReceiver;
import com.weather.pangea.event.AnimationPlayStateChangedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.layer.tile.AbstractTileRequester;
import com.weather.pangea.layer.tile.TileManager;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.util.CollectionUtils.binaryShuffle;

/**
 * A tile requester for fetching advection radar data. When not animating, the current time, the
 * time after it, the latest and the earliest valid times are fetched. When animating, times are
 * fetched in this order:
 * <p/>
 * <ul> <li>The latest valid frame time</li> <li>The earliest valid frame time</li> <li>The
 * remaining frame times, in binary shuffled order</li> </ul>
 */
@Deprecated
public class AdvectionTileRequester extends AbstractTileRequester {
    private final EventBus eventBus;
    /**
     * False until the first AnimationPlayStateChangedEvent arrives, so the non-animating times are
     * used first.
     */
    private boolean isAnimating;

    public AdvectionTileRequester(String id,
                                  TileManager tileManager,
                                  DataProvider<NativeBuffer> dataProvider,
                                  TileDownloadCalculator tileDownloadCalculator,
                                  ProductTypeGroup primaryProductGroup,
                                  Collection<ProductTypeGroup> secondaryProductGroups,
                                  TileReceiver<NativeBuffer, String> resultReporter,
                                  EventBus eventBus,
                                  LatLngBounds contentBounds) {
        super(id, tileManager, dataProvider, tileDownloadCalculator, primaryProductGroup, secondaryProductGroups,
            resultReporter, contentBounds);

        checkNotNull(eventBus, "eventBus cannot be null");
        this.eventBus = eventBus;
    }

    @Override
    public void register() {
        super.register();
        // The subscription is sticky, so when the requester registers, EventBus delivers the last
        // posted play-state event to it straight away.
        eventBus.register(this);
    }

    @Override
    public void unregister() {
        // The bus is left before the base class unregisters, which is the reverse of the order in
        // register.
        eventBus.unregister(this);
        super.unregister();
    }

    @Override
    public void onProductInfoUpdated() {
        super.onProductInfoUpdated();
        // The data is only marked stale here. The actual request waits for the next bounds, time
        // or play-state change.
        markStale();
    }

    @Override
    public void updateScreenBounds(ScreenBounds screenBounds) {
        super.updateScreenBounds(screenBounds);
        markStale();
        requestNewDataIfStale();
    }

    @Override
    protected List<Long> getDownloadTimes() {
        return isAnimating ? getAnimatingTimes() : getNonAnimatingTimes();
    }

    @Override
    public void updateCurrentTime(long displayTime, Long exactTime) {
        // A time that has not changed returns early, so no request is made.
        if (!isNewTime(displayTime, exactTime)) {
            return;
        }

        super.updateCurrentTime(displayTime, exactTime);

        // If we're already on the next time, then we have the data ready, otherwise request it
        if (nextTime == null) {
            markStale();
            requestNewDataIfStale();
        }
    }

    @Override
    protected List<Long> getTimesForRequest(long newDisplayTime) {
        List<Long> timesForRequest = new ArrayList<>(2);

        // The list holds the tile time for the new display time and, if there is one, the valid
        // time on the other side of the display time. For example, with data at 10 and 20 and a
        // display time of 15: if the tile time is 20, the time before 15 (10) is added, giving
        // [20, 10]. If the tile time is 10, the time after (20) is added, giving [10, 20]. An
        // exact match gives one entry. A null tile time gives an empty list.
        Long timeForData = primaryProductGroup.getTileDisplayTime(newDisplayTime);

        if (timeForData != null) {
            timesForRequest.add(timeForData);

            int compare = timeForData.compareTo(newDisplayTime);
            if (compare > 0) {
                Long prevTime = primaryProductGroup.getTimeBefore(newDisplayTime);
                if (prevTime != null) {
                    timesForRequest.add(prevTime);
                }
            } else if (compare < 0) {
                Long nextTime = primaryProductGroup.getTimeAfter(newDisplayTime);
                if (nextTime != null) {
                    timesForRequest.add(nextTime);
                }
            }
        }

        return timesForRequest;
    }

    @Subscribe(sticky = true)
    public void onAnimationPlayStateChanged(AnimationPlayStateChangedEvent event) {
        // Each change of play state switches the download order and requests data again at once.
        isAnimating = event.isPlaying();
        markStale();
        requestNewDataIfStale();
    }

    /**
     * @return A list of times sorted in the order we should fetch and then cache them
     */
    private List<Long> getAnimatingTimes() {
        List<Long> times = primaryProductGroup.getAllValidTimes();
        List<Long> downloadTimes = new ArrayList<>(times.size());
        // The last entry comes first, then the first entry, then the middle entries in
        // binaryShuffle order. For example, [a, b, c, d, e] gives [e, a] followed by the shuffled
        // [b, c, d]. A list with 0 or 1 entries is copied as it is.
        if (times.size() > 1) {
            downloadTimes.add(times.get(times.size() - 1));
            downloadTimes.add(times.get(0));

            List<Long> midTimes = times.subList(1, times.size() - 1);
            downloadTimes.addAll(binaryShuffle(midTimes));
        } else {
            downloadTimes.addAll(times);
        }

        return downloadTimes;
    }

    private List<Long> getNonAnimatingTimes() {
        // The LinkedHashSet drops duplicates but keeps the order in which times were added. For
        // example, with times {10, 20, 30}, a current time of 20 gives [20, 30, 10], and a current
        // time of 30 gives [30, 10].
        Collection<Long> times = new LinkedHashSet<>(4);
        // The TreeSet sorts the valid times, so higher, last and first work by value and not by
        // list position.
        NavigableSet<Long> allTimes = new TreeSet<>(primaryProductGroup.getAllValidTimes());
        times.add(currentTime);

        Long higher = allTimes.higher(currentTime);
        if (higher != null) {
            times.add(higher);
        }

        times.add(allTimes.last());
        times.add(allTimes.first());
        return new ArrayList<>(times);
    }
}
