package com.weather.pangea.renderer;

/**
 * Tweening between the frames of a time array.
 */
public interface Tweening {
    boolean getEnableTweening();

    void setEnableTweening(boolean value);

    double getFrameTime();

    void setFrameTime(double value);

    long[] getTimeArray();

    void setTimeArray(long[] value);
}
