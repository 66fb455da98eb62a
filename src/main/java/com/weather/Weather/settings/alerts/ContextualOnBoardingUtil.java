/*
 * Picks which alert, real-time rain or lightning, to suggest to the user from a daily or hourly
 * forecast, switches the chosen alert on or off in prefs, and records each step to analytics.
 * Every suggestion check needs the follow-me location to be the current one and the alert to be
 * off in prefs. The two getAlertForOnBoarding overloads check rain before thunder, so rain wins
 * when both qualify. They return null when neither qualifies. changeAlertActivation then stores
 * the user's choice, and showAnimation runs the attention animation and fills in the alert message
 * at its end.
 */
package com.weather.Weather.settings.alerts;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.facade.DailyWeather;
import com.weather.commons.facade.HourlyWeather;
import com.weather.commons.facade.WeatherAlertUtil;
import com.weather.commons.locations.LocationManager;
import com.weather.commons.push.ProductType;
import com.weather.dal2.locations.AlertType;
import com.weather.personalization.glance.GlanceTags;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

public class ContextualOnBoardingUtil {

    /**
     * Reads the day thunder value when isForeCastDay is true, else the night value; a value of 3
     * or more qualifies and a null value never does. Example: isForeCastDay false with night value
     * 3 returns true, with night value 2 returns false.
     */
    static boolean shouldOnBoardForThunder(final DailyWeather dayForecast, final Prefs<TwcPrefs.Keys> prefs,
                                           LocationManager locationManager, final boolean isForeCastDay) {
        boolean shouldOnBoard = false;
        if (isCurrentLocationFollowMeLocation(locationManager) && !isRealTimeLightningActive(prefs)) {
            if (isForeCastDay) {
                if (dayForecast.getDayThunderEnum() != null) {
                    if (dayForecast.getDayThunderEnum() >= 3) {
                        shouldOnBoard = true;
                    }
                }
            } else {
                if (dayForecast.getNightThunderEnum() != null) {
                    if (dayForecast.getNightThunderEnum() >= 3) {
                        shouldOnBoard = true;
                    }
                }
            }
        }
        return shouldOnBoard;
    }

    /**
     * Needs the phrase to equal "Thunderstorms" exactly and case-sensitively, so "Isolated
     * Thunderstorms" or "thunderstorms" does not qualify; a null phrase returns false.
     */
    static boolean shouldOnBoardForThunder(final HourlyWeather hourlyForecast, final Prefs<TwcPrefs.Keys> prefs,
                                           LocationManager locationManager) {
        boolean shouldOnBoard = false;
        if (isCurrentLocationFollowMeLocation(locationManager) && !isRealTimeLightningActive(prefs)){
            if (hourlyForecast.getPhrase() != null && hourlyForecast.getPhrase().equals("Thunderstorms")) {
                shouldOnBoard = true;
            }
        }
        return shouldOnBoard;
    }

    /**
     * Analytics are written only when an alert is chosen; a null return leaves the recorder
     * untouched.
     */
    public static ProductType getAlertForOnBoarding(final DailyWeather dayForecast, final Prefs<TwcPrefs.Keys> prefs,
                                                    LocationManager locationManager, final boolean isForeCastDay, LocalyticsHandler mLocalyticsHandler) {
        ProductType displayedOnBoarding = null;
        if (ContextualOnBoardingUtil.shouldOnBoardForRealTimeRain(dayForecast, prefs, locationManager, isForeCastDay)) {
            displayedOnBoarding = ProductType.PRODUCT_REAL_TIME_RAIN;
        } else if (ContextualOnBoardingUtil.shouldOnBoardForThunder(dayForecast, prefs, locationManager, isForeCastDay)) {
            displayedOnBoarding = ProductType.PRODUCT_LIGHTNING_STRIKES;
        }
        if (displayedOnBoarding != null) {
            mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.DISPLAYED_DAILY_ON_BOARDING, displayedOnBoarding.getProductName());
        }

        return displayedOnBoarding;
    }

    /**
     * Same order and analytics rule as the daily overload, but records under the hourly attribute.
     */
    public static ProductType getAlertForOnBoarding(final HourlyWeather hourlyForecast, final Prefs<TwcPrefs.Keys> prefs,
                                                    LocationManager locationManager, LocalyticsHandler mLocalyticsHandler) {
        ProductType displayedOnBoarding = null;
        if (ContextualOnBoardingUtil.shouldOnBoardForRealTimeRain(hourlyForecast, prefs, locationManager)) {
            displayedOnBoarding = ProductType.PRODUCT_REAL_TIME_RAIN;
        } else if (ContextualOnBoardingUtil.shouldOnBoardForThunder(hourlyForecast, prefs, locationManager)) {
            displayedOnBoarding = ProductType.PRODUCT_LIGHTNING_STRIKES;
        }
        if (displayedOnBoarding != null) {
            mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.DISPLAYED_HOURLY_ON_BOARDING, displayedOnBoarding.getProductName());
        }
        return displayedOnBoarding;
    }

    /**
     * Returns true only when the alert type maps to a pref key and that key was written. A null
     * alert type changes nothing and returns false. A type without a key still records analytics
     * but returns false.
     */
    public static boolean changeAlertActivation(ProductType alertType, final Prefs<TwcPrefs.Keys> prefs, boolean isHourlyForecast,
                                                final boolean active, LocalyticsHandler mLocalyticsHandler, Context mContext) {
        boolean isToBeEnabled = false;
        if (alertType != null) {
            TwcPrefs.Keys alertKey = WeatherAlertUtil.getOverAllKey(alertType.getAlertType());
            if (alertKey != null) {
                prefs.putBoolean(alertKey, active);
                isToBeEnabled = true;
            }
            // Resolves the alert's display title to use as the analytics value for the type
            // attribute.
            String alertName = mContext.getString(alertType.getTitleResId());
            // Picks one of four attribute pairs: enabled or disabled, each from hourly or daily
            // on-boarding, each paired with a YES flag and the alert name.
            if (active) {
                if (isHourlyForecast) {
                    mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.ENABLED_FROM_HOURLY_ON_BOARDING, GlanceTags.GlanceValues.YES.getName());
                    mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.ENABLED_HOURLY_ON_BOARDING_TYPE, alertName);
                } else {
                    mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.ENABLED_FROM_DAILY_ON_BOARDING, GlanceTags.GlanceValues.YES.getName());
                    mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.ENABLED_DAILY_ON_BOARDING_TYPE, alertName);
                }
            } else {
                if (isHourlyForecast) {
                    mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.DISABLED_FROM_HOURLY_ON_BOARDING, GlanceTags.GlanceValues.YES.getName());
                    mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.DISABLED_HOURLY_ON_BOARDING_TYPE, alertName);
                } else {
                    mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.DISABLED_FROM_DAILY_ON_BOARDING, GlanceTags.GlanceValues.YES.getName());
                    mLocalyticsHandler.getAlertSetRecorder().putValue(GlanceTags.GlanceAttributes.DISABLED_DAILY_ON_BOARDING_TYPE, alertName);
                }
            }
        }
        return isToBeEnabled;
    }


    /**
     * Runs the notice animation, keeping noticeMe visible while it runs and hiding it at the end.
     * At the end it also shows the current location text and, if the alert is active by then,
     * replaces the contextual text with alertMessage. Either text view may be null. When
     * contextualText and alertMessage are both non-null, onBoardingAlert must also be non-null.
     */
    public static void showAnimation(final ImageView noticeMe, final Context mContext, final TextView currentLocationText, final TextView contextualText, final String alertMessage, final ProductType onBoardingAlert) {
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.notice_me_anim);
        noticeMe.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                noticeMe.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noticeMe.setVisibility(View.INVISIBLE);
                if (currentLocationText != null) {
                    currentLocationText.setVisibility(View.VISIBLE);
                }
                if (contextualText != null && alertMessage != null) {
                    // Reads the shared TwcPrefs instance when the animation ends, so the message
                    // shows only if the alert is on at that moment, for example after
                    // changeAlertActivation stored true.
                    if (isFollowMeAlertActive(onBoardingAlert.getAlertType(),TwcPrefs.getInstance())){
                        contextualText.setText(alertMessage);
                    }
                }
            }
        });
    }

    /**
     * False when the lightning alert has no pref key or the pref was never stored, as the default
     * is false.
     */
    private static boolean isRealTimeLightningActive(final Prefs<TwcPrefs.Keys> prefs) {
        boolean isRealTimeLightningActive = false;
        TwcPrefs.Keys alertKey = WeatherAlertUtil.getOverAllKey(AlertType.lightning);
        if (alertKey != null) {
            isRealTimeLightningActive = prefs.getBoolean(alertKey, false);
        }
        return isRealTimeLightningActive;
    }

    /**
     * Uses day or night precipitation by isForeCastDay; 60 or more qualifies. Example: day value
     * 60 returns true, 59 returns false; a null value returns false.
     */
    static boolean shouldOnBoardForRealTimeRain(final DailyWeather dayForecast, final Prefs<TwcPrefs.Keys> prefs,
                                                LocationManager locationManager, final boolean isForeCastDay) {
        boolean shouldOnBoard = false;
        if (isCurrentLocationFollowMeLocation(locationManager) && !isRealTimeRainActive(prefs)) {
            if (isForeCastDay) {
                if (dayForecast.getDayPrecipitationInt() != null) {
                    if (dayForecast.getDayPrecipitationInt() >= 60) {
                        shouldOnBoard = true;
                    }
                }
            } else {
                if (dayForecast.getNightPrecipitationInt() != null) {
                    if (dayForecast.getNightPrecipitationInt() >= 60) {
                        shouldOnBoard = true;
                    }
                }
            }
        }
        return shouldOnBoard;
    }

    /**
     * Same 60 threshold as the daily check, applied to the hourly precipitation percentage; a null
     * percentage returns false.
     */
    static boolean shouldOnBoardForRealTimeRain(final HourlyWeather hourlyForecast, final Prefs<TwcPrefs.Keys> prefs,
                                                LocationManager locationManager) {
        boolean shouldOnBoard = false;
        if (isCurrentLocationFollowMeLocation(locationManager) && !isRealTimeRainActive(prefs)) {
            if (hourlyForecast.getPrecipitationPercentage() != null) {
                if (hourlyForecast.getPrecipitationPercentage() >= 60) {
                    shouldOnBoard = true;
                }
            }
        }
        return shouldOnBoard;
    }

    /**
     * Shared first condition of all four suggestion checks; when follow-me is not the current
     * location, nothing is suggested.
     */
    private static boolean isCurrentLocationFollowMeLocation(LocationManager locationManager) {
        return locationManager.isFollowMeAsCurrent();
    }

    /**
     * General form of the two private rain and lightning checks, for any alert type; false when
     * the type has no key or the pref is unset.
     */
    public static boolean isFollowMeAlertActive(final AlertType alertType, final Prefs<TwcPrefs.Keys> prefs) {
        boolean isFollowMeAlertActive = false;
        TwcPrefs.Keys alertKey = WeatherAlertUtil.getOverAllKey(alertType);
        if (alertKey != null) {
            isFollowMeAlertActive = prefs.getBoolean(alertKey, false);
        }
        return isFollowMeAlertActive;
    }

    /**
     * False when the real-time rain alert has no pref key or the pref was never stored.
     */
    private static boolean isRealTimeRainActive(final Prefs<TwcPrefs.Keys> prefs) {
        boolean isRealTimeRainActive = false;
        TwcPrefs.Keys alertKey = WeatherAlertUtil.getOverAllKey(AlertType.realTimeRain);
        if (alertKey != null) {
            isRealTimeRainActive = prefs.getBoolean(alertKey, false);
        }
        return isRealTimeRainActive;
    }


}
