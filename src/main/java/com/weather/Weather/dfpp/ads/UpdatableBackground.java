package com.weather.Weather.dfpp.ads;

import com.weather.Weather.backgroundads.BitmapWrapper;

import javax.annotation.Nonnull;

/**
 * A screen whose background the background ads (sponsored or not) can replace.
 */
public interface UpdatableBackground {
    /**
     * @return true when the image was taken as the new background
     */
    boolean updateBackground(boolean isAd, boolean isDfp, @Nonnull BitmapWrapper bitmapWrapper, String caller);
}
