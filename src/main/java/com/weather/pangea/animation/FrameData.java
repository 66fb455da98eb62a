package com.weather.pangea.animation;

/**
 * Data object that holds the time and overlay frame index of an animator at a point in time.
 */
public class FrameData {
    private final long time;
    private final int index;

    /**
     * Constructs an instance with the given time (or pseudo-time, depending on the {@link TimeMode})
     * and tile index into the currently-loaded tileset.
     *
     * @param time  the time (or pseudo-time, depending on the {@link TimeMode})
     * @param index the frame index
     * @see #getIndex()
     * @see #getTime()
     */
    public FrameData(long time, int index) {
        this.time = time;
        this.index = index;
    }

    /**
     * Two frames are equal only when both time and index match; hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FrameData frameData = (FrameData) o;

        if (time != frameData.time) return false;
        return index == frameData.index;
    }

    /**
     * The frame index into the currently-loaded tileset
     *
     * @return the frame index
     */
    public int getIndex() {
        return index;
    }

    /**
     * The frame time (or pseudo-time, depending on the {@link TimeMode})
     *
     * @return the tile time
     * @see TimeMode
     */
    public long getTime() {
        return time;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit time into 32 bits. For time = 0x100000002 and index = 5: 0x100000002 ^
        // 0x1 truncates to 3, then 31 * 3 + 5 = 98.
        int result = (int) (time ^ (time >>> 32));
        result = 31 * result + index;
        return result;
    }

    @Override
    public String toString() {
        return "FrameData{" +
                "time=" + time +
                ", index=" + index +
                '}';
    }
}
