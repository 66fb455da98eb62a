/*
 * Works out which loaded data times bracket the current exact time, for the current screen bounds
 * and levels of detail, and caches the result in currentTime. Each setter stores its input, resets
 * the cache to NO_DATA_TIME where needed, and calls updateTime. updateTime asks the TileTimeFinder
 * for loaded times at or before and at or after the exact time. A null result means the state is
 * not yet complete. onDataChange uses refreshAfterDataChanges to decide whether a newly loaded
 * time is worth working out again.
 */
package com.weather.pangea.layer.tile.radar;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.tile.TileTimeFinder;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.util.ObjectUtils;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

class AdvectionTimeUpdater {
    /**
     * A shared value with all fields set to -1. hasSomethingToShow is false for it, and resetting
     * currentTime to it forces the next updateTime to search again.
     */
    private static final AdvectionTime NO_DATA_TIME = new AdvectionTime(-1L, -1L, -1L);
    private final ProductTypeGroup productTypeGroup;
    private final TileTimeFinder timeFinder;
    private boolean refreshAfterDataChanges;
    private AdvectionTime currentTime;
    /**
     * The value -1 marks the levels of detail and times as unset. shouldShowSomething returns
     * false until all of them and the bounds have been given.
     */
    private int motionLod;
    private int dataLod;
    private ScreenBounds screenBounds;
    private long exactTime;
    private long displayTime;

    AdvectionTimeUpdater(TileTimeFinder timeFinder, ProductTypeGroup productTypeGroup) {
        this.currentTime = NO_DATA_TIME;
        this.motionLod = -1;
        this.dataLod = -1;
        this.exactTime = -1L;
        this.displayTime = -1L;
        checkNotNull(timeFinder, "timeFinder cannot be null");
        this.timeFinder = timeFinder;
        checkNotNull(productTypeGroup, "productTypeGroup cannot be null");
        this.productTypeGroup = productTypeGroup;
    }

    AdvectionTime updateScreenBounds(ScreenBounds newScreenBounds, int dataLod, int motionLod) {
        checkNotNull(newScreenBounds, "screenBounds cannot be null");
        this.screenBounds = newScreenBounds;
        this.dataLod = dataLod;
        this.motionLod = motionLod;
        this.currentTime = NO_DATA_TIME;
        return this.updateTime();
    }

    void setRefreshAfterDataChanges(boolean refreshAfterDataChanges) {
        this.refreshAfterDataChanges = refreshAfterDataChanges;
    }

    AdvectionTime setMotionLod(int lod) {
        this.motionLod = lod;
        this.currentTime = NO_DATA_TIME;
        return this.updateTime();
    }

    int getDataLod() {
        return this.dataLod;
    }

    AdvectionTime setDataLod(int lod) {
        this.dataLod = lod;
        this.currentTime = NO_DATA_TIME;
        return this.updateTime();
    }

    AdvectionTime updateTime(long newDisplayTime, long newExactTime) {
        // This is worked out before the fields are overwritten, because it compares the stored
        // times with the new ones.
        boolean currentTimeInvalid = this.doesTimeRequiresRefresh(newDisplayTime, newExactTime);
        this.displayTime = newDisplayTime;
        this.exactTime = newExactTime;
        if (currentTimeInvalid) {
            this.currentTime = NO_DATA_TIME;
        }

        return this.updateTime();
    }

    AdvectionTime onDataChange(long time) {
        if (this.refreshAfterDataChanges) {
            // In refresh mode, the bracket is worked out again only if the loaded time would
            // tighten it. The null return means nothing changed.
            if (!this.currentTime.isTimeCloser(time)) {
                return null;
            }
        } else if (this.currentTime.hasSomethingToShow()) {
            return null;
        }

        this.currentTime = NO_DATA_TIME;
        return this.updateTime();
    }

    public void invalidate() {
        // No work is done again here. The next updateTime call performs the search.
        this.currentTime = NO_DATA_TIME;
    }

    AdvectionTime updateTime() {
        if (!this.shouldShowSomething(this.screenBounds)) {
            return null;
        } else if (this.currentTime.hasSomethingToShow()) {
            // The cached neighbours are kept and only the exact time is replaced. For example, if
            // the cache holds (10, 15, 20) and the exact time is now 17, the result is (10, 17,
            // 20), found without a lookup. This path runs when the display time and its ordering
            // against the exact time have not changed.
            if (this.currentTime.getExactTime() != this.exactTime) {
                this.currentTime = new AdvectionTime(this.currentTime.getBeforeTime(), this.exactTime, this.currentTime.getNextTime());
            }

            return this.currentTime;
        } else {
            // The search uses the larger of the two levels of detail.
            int lod = Math.max(this.dataLod, this.motionLod);
            Long beforeTime = this.timeFinder.findLoadedTimeAtOrBefore(this.screenBounds.getBounds(), lod, this.exactTime);
            Long afterTime = this.timeFinder.findLoadedTimeAtOrAfter(this.screenBounds.getBounds(), lod, this.exactTime);
            if (beforeTime == null && afterTime == null) {
                // Nothing is loaded on either side. The reset value with nothing to show is
                // returned, which is different from the null returned for incomplete state.
                return this.currentTime;
            } else if (beforeTime != null && afterTime != null) {
                // When the time at or before is the exact time, the next time is set to -1 and the
                // exact data is used alone. For example, with exact 15: found times 15 and 15 give
                // (15, 15, -1), and found times 10 and 20 give (10, 15, 20).
                this.currentTime = new AdvectionTime(beforeTime.longValue(), this.exactTime, beforeTime.equals(Long.valueOf(this.exactTime)) ? -1L : afterTime.longValue());
                return this.currentTime;
            } else {
                // Only one side has loaded data. It is used only if the product group says it can
                // represent the exact time; otherwise the value with nothing to show stays in
                // place.
                Long advectionDataTime = ObjectUtils.findFirstNonNull(new Long[]{beforeTime, afterTime});
                if (this.productTypeGroup.canTimeRepresent(advectionDataTime, this.exactTime)) {
                    this.currentTime = new AdvectionTime(advectionDataTime.longValue(), this.exactTime, -1L);
                }

                return this.currentTime;
            }
        }
    }

    private boolean shouldShowSomething(ScreenBounds screenBounds) {
        return this.motionLod != -1 && this.dataLod != -1 && this.displayTime != -1L && this.exactTime != -1L && screenBounds != null;
    }

    private boolean doesTimeRequiresRefresh(long newDisplayTime, long newExactTime) {
        // A change of display time always forces a new search.
        if (newDisplayTime != this.displayTime) {
            return true;
        } else {
            // With the same display time, a search is forced only when the exact time moves to the
            // other side of the display time. For example, with display 100, an exact time that
            // moves from 90 to 95 keeps the cache, but one that moves from 90 to 110 forces a
            // search.
            int oldTimeCompare = this.timeCompare(this.displayTime, this.exactTime);
            int newTimeCompare = this.timeCompare(newDisplayTime, newExactTime);
            return oldTimeCompare != newTimeCompare;
        }
    }

    private int timeCompare(long time1, long time2) {
        if (time1 == time2) {
            return 0;
        } else {
            return time1 < time2 ? -1 : 1;
        }
    }
}
