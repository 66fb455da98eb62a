/*
 * Decides whether a server-configured call-to-action card appears under a feed module, and what it
 * says and does. The card exists only while the Airlock feature "engagement.Dynamic CTA" is on and
 * its "attach_to_module" setting matches the module id. getDynamicCtaPojo builds the message and
 * the two button labels from the user's alert preferences and the upcoming precipitation chances.
 * showDynamicCtaCard sets visibility, applying a 24-hour hold after the user closes the card and
 * requiring the current location to be the follow-me location. addClickActions turns a button
 * label into an alert subscription or a screen launch, and the record methods store the card's
 * view and touch values in the feed summary.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ibm.airlock.common.data.Feature;
import com.weather.Weather.R;
import com.weather.Weather.app.bounce.MapActivity;
import com.weather.Weather.hourly.HourlyForecastDetailActivity;
import com.weather.Weather.settings.alerts.facade.AlertsFacade;
import com.weather.Weather.tenday.DailyForecastDetailActivity;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.commons.analytics.dailymodule.LocalyticsDailyModuleAttribute;
import com.weather.commons.analytics.feed.ClickableLocalyticsModuleHandler;
import com.weather.commons.analytics.feed.FeedSummaryAttribute;
import com.weather.commons.facade.DailyWeather;
import com.weather.commons.facade.DailyWeatherFacade;
import com.weather.commons.facade.HourlyDailyFacade;
import com.weather.commons.facade.HourlyWeather;
import com.weather.commons.facade.HourlyWeatherFacade;
import com.weather.Weather.locations.LocationManager;
import com.weather.commons.push.AlertServiceManager;
import com.weather.dal2.locations.AlertType;
import com.weather.dal2.locations.FollowMe;
import com.weather.util.StringUtils;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.ui.ViewPercentVisibilityCalculator;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Dynamic card business logic goes here
 */
public final class DynamicCta {

    private DynamicCta() {

    }

    /**
     * Returns the feature only when it is on and its configured module matches moduleId ignoring
     * case; otherwise returns null, which callers treat as "no card".
     */
    private static Feature getFeatureIfCardIsAttachedToThisModule(String moduleId) {
        Feature dynamicCtaFeature = AirlockManager.getInstance().getFeature("engagement.Dynamic CTA");
        if (dynamicCtaFeature.isOn()) {
            String configValue = HeadsUpTilesAirlockGenerator.getConfigurationStringValue(dynamicCtaFeature.getConfiguration(), "attach_to_module",
                    "");
            if (moduleId.equalsIgnoreCase(configValue)) {
                // cta card is attached to this module
                return dynamicCtaFeature;
            }
        }
        return null;
    }

    /**
     * Returns null when the feature is not attached to moduleId or when no precipitation is
     * expected. Otherwise it returns labels that addClickActions later maps back to actions.
     */
    public static DynamicCtaPojo getDynamicCtaPojo(String moduleId, HourlyDailyFacade hourlyDailyFacade) {
        DynamicCtaPojo dynamicCtaPojo = null;
        Feature dynamicCtaFeature = getFeatureIfCardIsAttachedToThisModule(moduleId);
        if (dynamicCtaFeature != null) {
            JSONObject configuration = dynamicCtaFeature.getConfiguration();
            if (configuration == null) {
                configuration = new JSONObject();
            }
            DynamicCtaConfig dynamicCtaConfig = new DynamicCtaConfig(configuration);
            LogUtil.d("DynamicCta", LoggingMetaTags.TWC_AIRLOCK, "dynamic cta config: " + dynamicCtaConfig);
            String buttonTextOne = "";
            String buttonTextTwo = "";
            String message = "";
            boolean realTimeRainAlertsIsChecked = TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.REAL_TIME_RAIN_ALERTS, false);
            boolean severeAlertsIsChecked = TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.SEVERE_ALERTS, false);
            // "alert me" is offered when either alert type is off, not only when both are.
            final boolean alertsAreDisabled = !realTimeRainAlertsIsChecked || !severeAlertsIsChecked;
            if (alertsAreDisabled) {
                buttonTextOne = "alert me";
            }
            // Hourly data is checked before daily, so a wet hour within 48 hours wins over wet
            // days later in the week and selects its message and button.
            if (isPrecipGreaterThan50InNext48Hours(hourlyDailyFacade.getHourlyWeatherFacade())) {
                message = dynamicCtaConfig.precipGreaterThanXPercentIn48HoursMessage; //customizable server side
                if ("hourly".equalsIgnoreCase(moduleId)) {
                    // don't show see hourly on hourly screen
                    buttonTextTwo = "see radar";
                } else {
                    buttonTextTwo = "see hourly";
                }
            } else if (isPrecipGreaterThan50InNext2or5Days(hourlyDailyFacade.getDailyWeatherFacade())) {
                message = dynamicCtaConfig.precipGreaterThanXPercentIn5DaysMessage; //customizable server side
                buttonTextTwo = "see forecast";
            } else {
                // no precipitation expected, so no card
                buttonTextOne = "";
            }
            if (!(StringUtils.isBlank(buttonTextOne) && StringUtils.isBlank(buttonTextTwo))) {
                // Overrides apply only after precipitation has produced a card, so they cannot
                // create a card on a dry forecast.
                if (!StringUtils.isBlank(dynamicCtaConfig.overrideButtonOne)) {
                    buttonTextOne = dynamicCtaConfig.overrideButtonOne;
                }
                if (!StringUtils.isBlank(dynamicCtaConfig.overrideButtonTwo)) {
                    buttonTextTwo = dynamicCtaConfig.overrideButtonTwo;
                }
                dynamicCtaPojo = new DynamicCtaPojo(message, buttonTextOne, buttonTextTwo);
            }
        }
        return dynamicCtaPojo;
    }

    public static boolean showDynamicCtaCard(View dynamicCtaLayout, String moduleId) {
        boolean showCard=false;
        Feature dynamicCtaFeature = getFeatureIfCardIsAttachedToThisModule(moduleId);
        // The preference defaults to true, so a user who never closed the card counts as not
        // having closed it.
        final boolean userClosedDynamicHeadsCard = !TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.SHOW_DYNAMIC_CTA_CARD, true);
        if(userClosedDynamicHeadsCard) {
            Long timeUserClosedTheCard = TwcPrefs.getInstance().getLong(TwcPrefs.Keys.DYNAMIC_CARD_CLOSED_TIME, 0L);
            // 24 * 60 * 60 * 1000 is one day in milliseconds. A card closed 10 hours ago stays
            // hidden with the preferences untouched, while a missing close time of 0 counts as
            // long expired and resets at once.
            if (!(System.currentTimeMillis() - timeUserClosedTheCard < 24 * 60 * 60 * 1000)) {
                // its been 24 hours since the user closed the card - reset.
                TwcPrefs.getInstance().putLong(TwcPrefs.Keys.DYNAMIC_CARD_CLOSED_TIME, 0L);
                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.SHOW_DYNAMIC_CTA_CARD, true);
                showCard=true;
            }
        } else {
           showCard=true;
        }
        // Objects.equals also treats two null locations as equal.
        boolean isFollowMe = Objects.equals(LocationManager.getLocationManager().getFollowMeLocation(), LocationManager.getLocationManager().getCurrentLocation());
        dynamicCtaLayout.setVisibility(dynamicCtaFeature != null && (showCard) && isFollowMe ? View.VISIBLE : View.GONE);
        // Repeats the condition used for visibility, so the return value always matches what was
        // set on the view.
        return dynamicCtaFeature != null  &&( (showCard) && isFollowMe);
    }

    /**
     * Handles dynamic headsup card business logic
     *
     * @param hourlyWeatherFacade
     * @return true if a precip percent >= 50 exists in the next 48 hours of our hourly list
     */
    private static boolean isPrecipGreaterThan50InNext48Hours(HourlyWeatherFacade hourlyWeatherFacade) {
        // A threshold of 50 or more counts, and the first match ends the scan.
        if (hourlyWeatherFacade == null) {
            return false;
        }
        // Only the hours the facade returns for a 48-hour window are checked; null entries and
        // hours with no chance are skipped.
        List<HourlyWeather> hourlyWeatherFacadeList = hourlyWeatherFacade.getXHoursOfDataFromHourlyList(48);
        for (HourlyWeather hourlyWeather : hourlyWeatherFacadeList) {
            if (hourlyWeather != null && hourlyWeather.getPrecipitationPercentage() != null) {
                if (hourlyWeather.getPrecipitationPercentage() >= 50) {
                    return true; // true as soon as we find a precip >= 50 percent
                }
            }
        }
        return false;
    }

    /**
     * Handles dynamic headsup card business logic
     *
     * @param dailyWeatherFacade
     * @return true if a precip percent >= 50 exists in entries 2 to 4 of our daily list
     */
    private static boolean isPrecipGreaterThan50InNext2or5Days(DailyWeatherFacade dailyWeatherFacade) {
        if (dailyWeatherFacade == null) {
            return false;
        }
        List<DailyWeather> dailyWeatherList = dailyWeatherFacade.dailyWeatherList;
        // subList(2, 5) covers indices 2, 3 and 4. A list with fewer than 5 entries returns
        // false. The sublist is a view backed by the facade's list.
        if (dailyWeatherList.size() < 5) {
            return false;
        }
        dailyWeatherList = dailyWeatherList.subList(2, 5);
        for (DailyWeather dailyWeather : dailyWeatherList) {
            if (dailyWeather != null && dailyWeather.getPrecipitationInt() != null) {
                if (dailyWeather.getPrecipitationInt() >= 50) {
                    return true; // true as soon as we find a precip >= 50 percent
                }
            }
        }
        return false;
    }

    public static void recordDynamicCtaCardViewed(View dynamicCtaLayout, ClickableLocalyticsModuleHandler localyticsModuleHandler, String moduleId) {
        // Records only when the card is visible, more than half on screen, and tied to a non-blank
        // module. Any module other than "hourly" is recorded with the radar value, so "daily" logs
        // DYNAMIC_CARD_VIEWED_RADAR.
        if (dynamicCtaLayout.getVisibility() == View.VISIBLE && ViewPercentVisibilityCalculator.isViewMoreThanHalfVisible(dynamicCtaLayout) && !StringUtils.isBlank(moduleId)) {
            if ("hourly".equalsIgnoreCase(moduleId)) {
                localyticsModuleHandler.getFeedSummaryRecorder().putValue(FeedSummaryAttribute.VIEWED_CTA_CARD, LocalyticsAttributeValues.AttributeValue.DYNAMIC_CARD_VIEWED_HOURLY.getAttributeValue());
            } else {
                localyticsModuleHandler.getFeedSummaryRecorder().putValue(FeedSummaryAttribute.VIEWED_CTA_CARD, LocalyticsAttributeValues.AttributeValue.DYNAMIC_CARD_VIEWED_RADAR.getAttributeValue());
            }
        }
    }

    /**
     * The label may come from getDynamicCtaPojo or a server override, so both the long labels and
     * the short forms "hourly", "radar" and "daily" are matched, and any unknown label opens the
     * hourly screen.
     */
    public static void addClickActions(Context activity, TextView button, String buttonText, String feedId, ClickableLocalyticsModuleHandler localyticsModuleHandler) {
        switch (buttonText) {
            case "alert me":
                subscribeToAlerts(activity,localyticsModuleHandler);
                // The button is emptied and disabled after the tap even when subscribeToAlerts
                // skips the subscription.
                button.setText("");
                button.setOnClickListener(null);
                break;
            case "see hourly":
            case "hourly":
                Intent intent = new Intent(activity, HourlyForecastDetailActivity.class);
                if (null != feedId) {
                    intent.putExtra("com.weather.fromFeed", feedId);
                }
                recordCtaCardTouched(localyticsModuleHandler, FeedSummaryAttribute.TOUCHED_CTA_CARD_HOURLY);
                activity.startActivity(intent);
                break;
            case "see radar":
            case "radar":
                Intent radarIntent = new Intent(activity, MapActivity.class);
                if (null != feedId) {
                    radarIntent.putExtra("com.weather.fromFeed", feedId);
                }
                recordCtaCardTouched(localyticsModuleHandler, FeedSummaryAttribute.TOUCHED_CTA_CARD_RADAR);
                activity.startActivity(radarIntent);
                break;
            case "see forecast":
            case "daily":
                Intent dailyIntent = new Intent(activity, DailyForecastDetailActivity.class);
                if (null != feedId) {
                    dailyIntent.putExtra("com.weather.fromFeed", feedId);
                }
                // Only the daily screen also gets a module attribute extra, on top of the feed
                // summary touch.
                dailyIntent.putExtra("com.weather.localytics", LocalyticsDailyModuleAttribute.TOUCHED_DYNAMIC_CTA_CARD);
                recordCtaCardTouched(localyticsModuleHandler, FeedSummaryAttribute.TOUCHED_CTA_CARD_DAILY);
                activity.startActivity(dailyIntent);
                break;
            default:
                // treat button as see hourly
                Intent hourlyIntent = new Intent(activity, HourlyForecastDetailActivity.class);
                if (null != feedId) {
                    hourlyIntent.putExtra("com.weather.fromFeed", feedId);
                }
                recordCtaCardTouched(localyticsModuleHandler, FeedSummaryAttribute.TOUCHED_CTA_CARD_HOURLY);
                activity.startActivity(hourlyIntent);
                break;
        }
    }

    /**
     * Stores the yes value under the given attribute in the module handler's feed summary.
     */
    public static void recordCtaCardTouched(ClickableLocalyticsModuleHandler localyticsModuleHandler, Attribute attribute) {
        localyticsModuleHandler.getFeedSummaryRecorder().putValue(attribute, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
    }

    /** subscribe to alerts **/
    private static void subscribeToAlerts(Context activity, ClickableLocalyticsModuleHandler localyticsModuleHandler) {
        // turn push alerts on
        FollowMe followMe = FollowMe.getInstance();
        // Nothing happens unless a follow-me location exists and is not blacklisted; in that case,
        // no preference changes, no touch is recorded and no toast appears. Otherwise it turns on
        // the same two preference keys getDynamicCtaPojo reads, enables both notification types on
        // the follow-me location, and flags the alert service for a sync.
        if (followMe.getLocation() != null && !followMe.getLocation().isBlackListed()) {
            AlertsFacade.twcPrefs.putBoolean(TwcPrefs.Keys.REAL_TIME_RAIN_ALERTS, true);
            AlertsFacade.twcPrefs.putBoolean(TwcPrefs.Keys.SEVERE_ALERTS, true);
            followMe.setNotification(AlertType.realTimeRain, true);
            followMe.setNotification(AlertType.severe, true);
            AlertServiceManager.getInstance().setNeedsSync(true);
            recordCtaCardTouched(localyticsModuleHandler, FeedSummaryAttribute.TOUCHED_CTA_CARD_ALERT_ME);
            Toast.makeText(activity, activity.getString(R.string.manage_alerts_toast_challenge), Toast.LENGTH_SHORT).show();
        }
    }

}
