package com.weather.Weather.daybreak;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * The home screen's background for the current weather: its gradient drawable, the colour of the
 * gradient's top (behind the toolbar) and whether it is the severe-weather background.
 */
public final class GradientItem {

    @DrawableRes
    private final int gradientResId;
    @ColorRes
    private final int topColorResId;
    private final boolean severe;

    public GradientItem(@DrawableRes int gradientResId, @ColorRes int topColorResId, boolean severe) {
        this.gradientResId = gradientResId;
        this.topColorResId = topColorResId;
        this.severe = severe;
    }

    @DrawableRes
    public int getGradientResId() {
        return gradientResId;
    }

    @ColorRes
    public int getTopColorResId() {
        return topColorResId;
    }

    public boolean isSevere() {
        return severe;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GradientItem)) {
            return false;
        }
        GradientItem item = (GradientItem) other;
        return gradientResId == item.gradientResId && topColorResId == item.topColorResId && severe == item.severe;
    }

    @Override
    public int hashCode() {
        return (gradientResId * 31 + topColorResId) * 31 + (severe ? 1 : 0);
    }

    @Override
    public String toString() {
        return "GradientItem{gradientResId=" + gradientResId + ", topColorResId=" + topColorResId + ", severe=" + severe + '}';
    }
}
