package com.weather.ads2.branded.background;

import javax.annotation.Nullable;

/**
 * A screen background that shows either the weather image or a branded background (an ad).
 */
public interface BackgroundView {
    /** told each time a new background is shown */
    interface OnBackgroundUpdateListener {
        void onBackgroundUpdated(boolean isAd);
    }

    void showBrandedBackground(BrandedBackground brandedBackground);

    void showNonBrandedBackground();

    boolean isShowingBrandedBackground();

    void setOnBackgroundUpdateListener(@Nullable OnBackgroundUpdateListener listener);
}
