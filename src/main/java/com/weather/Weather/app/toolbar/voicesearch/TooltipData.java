package com.weather.Weather.app.toolbar.voicesearch;

//This abstraction is for storing Tooltip's data into a storage.
public interface TooltipData {
    int getAppLaunchCount();

    void incrementAppLaunchCount();

    int getNumberOfTooltipShown();

    void incrementNumberOfTooltipShown();

    boolean isTooltipAlreadyClicked();

    void setTooltipAlreadyClicked();

    long getVersion();

    /**
     * Clears the launch count, the shown count and the clicked flag, then stores the new version.
     */
    void resetEverythingAndUpdateVersionTo(long incomingVersion);
}
