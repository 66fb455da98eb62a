/*
 * Builds the intent that opens the winter storm central video feed from the main feed, and decides
 * whether an information card joins that feed. createFeedItems always adds five fixed items, then
 * calls isInformationCardShown, which first records a view in WinterStormCentralPrefs and then
 * decides. So every feed build counts as one view, even if the card is not added. The card is
 * dropped once it has been manually dismissed, or once it has had at least three views and two
 * days have passed since the first one. The static showInformationCard flag is written by
 * decideIfShowInformationCard and read right after it.
 */
package com.weather.Weather.winterstorm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import com.google.common.collect.ImmutableList;
import com.weather.Weather.R;
import com.weather.Weather.analytics.LocalyticsAttributeValues$LocalyticsAttributeValue;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsTags$ScreenName;
import com.weather.Weather.analytics.video.VideoAnalyticsOttoBus;
import com.weather.Weather.video.VideoActivity;
import com.weather.Weather.video.VideoActivityStarter;
import com.weather.Weather.video.feed.ContentFeedItem;
import com.weather.Weather.video.feed.winterstorm.WinterStormForecastedFeedItem;
import com.weather.Weather.video.feed.winterstorm.WinterStormImpactedNowFeedItem;
import com.weather.Weather.video.feed.winterstorm.WinterStormInfoFeedItem;
import com.weather.Weather.video.feed.winterstorm.WinterStormNWSAlertFeedItem;
import com.weather.Weather.video.feed.winterstorm.WinterStormSmallAdFeedItem;
import com.weather.Weather.video.feed.winterstorm.WinterStormSpotlightAdFeedItem;
import com.weather.Weather.winterstorm.WinterStormCentralPrefs.Keys;
import com.weather.ads2.targeting.ReferralAdTargetingParamValues;
import com.weather.util.device.LocaleUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.Prefs;

public final class WinterStormUtil {
    private static final String TAG = "WinterStormUtil";
    /**
     * 2 days × 24 h × 60 min × 60 s × 1000 ms = 172800000; compared against time elapsed since
     * WHEN_FIRST_SHOWN.
     */
    private static final long TWO_DAYS_IN_MILLISECONDS = 172800000L;
    /**
     * Only decideIfShowInformationCard sets this, and isInformationCardShown reads it right after
     * that call. It starts false.
     */
    private static boolean showInformationCard;

    private WinterStormUtil() {

    }

    // Instance is created only for its constructor's side effects.
    static {
        new VideoAnalyticsOttoBus(LocalyticsHandler.getInstance());
    }

    /**
     * Building the extras calls createFeedItems, so each call records one information card view in
     * the prefs as a side effect.
     */
    public static Intent getIntentFromMainFeedToContentFeed(String sourcePlacement, Context context, boolean showForecast) {
        final String headline = context.getResources().getString(R.string.winter_storm_central_title);
        final Intent intent = VideoActivityStarter.getIntent(sourcePlacement, context, headline, "mainFeed",
                createFeedItems(showForecast),
                "pl-winter-storm-central",
                "mainFeed",
                LocalyticsTags$ScreenName.FRONT_PAGE,
                LocalyticsAttributeValues$LocalyticsAttributeValue.VIDEO_START_METHOD_MODULE_CLICK,
                LocalyticsAttributeValues$LocalyticsAttributeValue.VIDEO_SOURCE_CARD_IN_FEED,
                shouldSuppressContent(),
                VideoActivity.WINTER_STORM_CENTRAL_VIDEO_FEED_FRAGMENT,
                LocalyticsAttributeValues$LocalyticsAttributeValue.VIDEO_SOURCE_CARD_IN_FEED,
                ReferralAdTargetingParamValues.WINTER_STORM_CENTRAL);
        // Added after the starter builds the intent, so this ad zone sits alongside the extras
        // that VideoActivityStarter set.
        intent.putExtra("AD_ZONE_OVERWRITE_KEY", "video/winter_storm_central");
        return intent;
    }

    @VisibleForTesting
    static ImmutableList<ContentFeedItem> createFeedItems(boolean showForecast) {
        final ImmutableList.Builder<ContentFeedItem> builder = new ImmutableList.Builder<>();
        builder.add(
                new WinterStormSpotlightAdFeedItem(),
                new WinterStormImpactedNowFeedItem(),
                new WinterStormSmallAdFeedItem(),
                new WinterStormNWSAlertFeedItem(),
                new WinterStormForecastedFeedItem(showForecast)
        );
        // Calling this changes the prefs: it bumps TIMES_VIEWED and may set the first-shown
        // timestamp.
        if (isInformationCardShown()) {
            builder.add(new WinterStormInfoFeedItem());
        }
        return builder.build();
    }

    // Counts this view, updates the dismissal state and returns whether the information card should be shown.
    public static boolean isInformationCardShown() {
        // The view must be counted before deciding, so the third view is already counted when the
        // threshold check runs. The locale check comes after both steps, so views are counted for
        // every locale.
        changeInformationCardShowingState();
        decideIfShowInformationCard();
        return !LocaleUtil.isEnglish() && showInformationCard;
    }

    /**
     * A missing INFORMATION_CARD_FIRST_TIME_LAUNCH reads as true, so the first call stores the
     * current time and clears that flag. Every call adds one to TIMES_VIEWED, so the first call
     * takes it from 0 to 1.
     */
    private static void changeInformationCardShowingState() {
        final Prefs<Keys> prefs = WinterStormCentralPrefs.getInstance();
        final boolean isFirstTimeLaunch = prefs.getBoolean(Keys.INFORMATION_CARD_FIRST_TIME_LAUNCH, true);
        final int currentShowCount = prefs.getInt(Keys.TIMES_VIEWED, 0) + 1;

        if (isFirstTimeLaunch) {
            prefs.putBoolean(Keys.INFORMATION_CARD_FIRST_TIME_LAUNCH, false);
            prefs.putLong(Keys.WHEN_FIRST_SHOWN, getTime());
        }
        prefs.putInt(Keys.TIMES_VIEWED, currentShowCount);
    }

    private static void decideIfShowInformationCard() {
        // Manual dismissal wins outright. It skips both the automatic check and the flag update in
        // reportAutomaticallyDismissedOnlyTheFirstTime.
        if (isManuallyDismissed()) {
            showInformationCard = false;
        } else {
            boolean dismissed = shouldAutomaticallyDismiss();

            reportAutomaticallyDismissedOnlyTheFirstTime(dismissed);
            showInformationCard = !dismissed;
        }
    }

    private static boolean shouldAutomaticallyDismiss() {
        final Prefs<Keys> prefs = WinterStormCentralPrefs.getInstance();
        // Defaults to 0 if never stored, but isInformationCardShown always stores it first through
        // changeInformationCardShowingState.
        final long firstTimeLaunchTimestamp = prefs.getLong(Keys.WHEN_FIRST_SHOWN, 0);
        final boolean enoughTimePassed = (getTime() - firstTimeLaunchTimestamp) >= TWO_DAYS_IN_MILLISECONDS;
        LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "dismissed: %b, showCount=%d, enoughTime=%b",
                isManuallyDismissed(), prefs.getInt(Keys.TIMES_VIEWED, 0), enoughTimePassed);
        // Same as count >= 3 && enoughTimePassed. A third view at 49 hours dismisses; a third view
        // at 47 hours does not; a tenth view after one day does not.
        return !(prefs.getInt(Keys.TIMES_VIEWED, 0) < 3 || !enoughTimePassed);
    }

    /**
     * Writes AUTOMATICALLY_DISMISSED_REPORTED and logs only on the first automatic dismissal.
     * Later calls, and calls with false, change nothing.
     */
    private static void reportAutomaticallyDismissedOnlyTheFirstTime(boolean automaticallyDismissed) {
        final Prefs<Keys> prefs = WinterStormCentralPrefs.getInstance();
        final boolean automaticallyDismissedReported = isAutomaticallyDismissedReported();
        if (automaticallyDismissed && !automaticallyDismissedReported) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "automatically dismissed and haven't reported yet");
            prefs.putBoolean(Keys.AUTOMATICALLY_DISMISSED_REPORTED, true);
        }
    }

    private static boolean isManuallyDismissed() {
        return WinterStormCentralPrefs.getInstance().getBoolean(Keys.MANUALLY_DISMISSED, false);
    }

    private static boolean isAutomaticallyDismissedReported() {
        return WinterStormCentralPrefs.getInstance().getBoolean(Keys.AUTOMATICALLY_DISMISSED_REPORTED, false);
    }

    /**
     * Wall-clock time, so changing the device clock shifts the elapsed time measured from
     * WHEN_FIRST_SHOWN.
     */
    private static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Passed into the intent built by getIntentFromMainFeedToContentFeed, and exposed for other
     * callers. The decision itself is made by LocaleUtil.
     */
    public static boolean shouldSuppressContent() {
        return LocaleUtil.shouldSuppressWinterStormCentralContent();
    }
}
