package com.weather.commons.feedback;

import java.util.concurrent.TimeUnit;

/**
 * Class to hold the logic around whether or not to do smart ratings. This class is Android *free* and should be unit tested.
 */
public class SmartRatings {
    private final SmartRatingsConfig config;
    private final SmartRatingsStatus status;

    public SmartRatings(final SmartRatingsConfig config, final SmartRatingsStatus status) {
        this.config = config;
        this.status = status;
    }

    /**
     * should we show the smart ratings diaglog.
     * @return if smart ratings should be shown
     */
    public boolean isShowSmartRatings() {
        // && binds tighter than ||. The dialog shows when launches reach the threshold and it was
        // never shown, or when either whole-day count strictly exceeds its limit. For example, a
        // limit of 60 needs 61 days.
        return status.launchCount >= config.launchesUntilShow && !status.wasShown ||
                daysSinceUSerClickedYes() > config.noOfDaysAfterYesPromptAgain ||
                daysSinceUSerClickedNo() > config.noOfDaysAfterNoPromptAgain;
    }

    private int getDays(final long now, final long then) {
        // Long division truncates before rounding, so 47 hours counts as 1 day.
        return Math.round((now - then) / TimeUnit.DAYS.toMillis((1)));
    }

    private int daysSinceUSerClickedYes() {
        return getDays(System.currentTimeMillis(), status.dateUserClickedYes);
    }

    private int daysSinceUSerClickedNo() {
        return getDays(System.currentTimeMillis(), status.dateUserClickedNo);
    }

}
