/*
 * An immutable set of three data times around a displayed time: the loaded time before, the exact
 * time being shown, and the loaded time after. The value -1 means a time is absent. isTimeCloser
 * tells whether a newly loaded time would bracket the exact time more tightly than the current
 * pair. equals and hashCode compare all three fields.
 */
package com.weather.pangea.layer.tile.radar;

import java.util.ArrayList;
import java.util.List;

class AdvectionTime {
    private final long beforeTime;
    private final long exactTime;
    private final long nextTime;

    AdvectionTime(long beforeTime, long exactTime, long nextTime) {
        this.beforeTime = beforeTime;
        this.exactTime = exactTime;
        this.nextTime = nextTime;
    }

    public long getBeforeTime() {
        return this.beforeTime;
    }

    public long getExactTime() {
        return this.exactTime;
    }

    public long getNextTime() {
        return this.nextTime;
    }

    /**
     * Only the exact time is checked. A value with missing neighbours still counts as something to
     * show.
     */
    public boolean hasSomethingToShow() {
        return this.exactTime != -1;
    }

    /**
     * Returns only the neighbour times that are present, in the order before then next. The exact
     * time itself is never included.
     */
    public List<Long> getTimesInRendering() {
        List<Long> times = new ArrayList<>(2);
        if (this.beforeTime != -1L) {
            times.add(Long.valueOf(this.beforeTime));
        }

        if (this.nextTime != -1L) {
            times.add(Long.valueOf(this.nextTime));
        }

        return times;
    }

    boolean isTimeCloser(long time) {
        if (!this.hasSomethingToShow()) {
            return true;
        } else if (this.beforeTime == this.exactTime) {
            return false;
        } else if (this.nextTime == -1L) {
            // With one neighbour, the new time is closer if it lies between that neighbour and the
            // exact time. For example, with before 10 and exact 15, a time of 12 gives true. With
            // before 20 and exact 15, a time of 18 gives true.
            if (this.beforeTime < this.exactTime) {
                return time > this.beforeTime;
            } else {
                return time < this.beforeTime;
            }
        } else {
            // The new time is closer if it falls in (before, exact] or in [exact, next). For
            // example, with (10, 15, 20), a time of 12 gives true and a time of 25 gives false.
            return time > this.beforeTime && time <= this.exactTime || time < this.nextTime && time >= this.exactTime;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && AdvectionTime.class == o.getClass()) {
            AdvectionTime that = (AdvectionTime) o;
            if (this.beforeTime != that.beforeTime) {
                return false;
            } else if (this.exactTime != that.exactTime) {
                return false;
            } else {
                return this.nextTime == that.nextTime;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR of its high and low halves, and the three results
        // are combined with the multiplier 31.
        int result = (int) (this.beforeTime ^ this.beforeTime >>> 32);
        result = 31 * result + (int) (this.exactTime ^ this.exactTime >>> 32);
        result = 31 * result + (int) (this.nextTime ^ this.nextTime >>> 32);
        return result;
    }

    @Override
    public String toString() {
        return "AdvectionTime{beforeTime=" + this.beforeTime + ", exactTime=" + this.exactTime + ", nextTime=" + this.nextTime + '}';
    }
}
