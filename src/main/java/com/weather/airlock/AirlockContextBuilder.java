/*
 * Assembles one nested JSON context object from cached weather facades, the viewed and follow-me
 * locations, device and locale state, stored preferences, a profile, attribution data and calendar
 * events. Callers push data in through the synchronized setters. build(), which holds the same
 * lock, reads those fields and hands off to helpers that each write one section. Nearly every
 * write goes through putObjectInJsonObject or putDoubleInJsonObject, which store JSON null when a
 * value is missing or rejected, so most keys appear even without data. Attribution data arrives
 * asynchronously through a listener registered in the constructor and lands in a static table that
 * each build reads.
 */
package com.weather.airlock;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.PowerManager;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.common.base.Preconditions;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.eventsfeed.CalendarEventWeather;
import com.weather.Weather.eventsfeed.EventsFeedDataManager;
import com.weather.Weather.eventsfeed.persist.EventsFeedPrefs;
import com.weather.Weather.receiver.BatteryChangeReceiver;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.baselib.model.weather.ContentMode;
import com.weather.baselib.model.weather.DailyTideWeather;
import com.weather.baselib.util.date.TwcDateFormatter;
import com.weather.baselib.util.units.UnitType;
import com.weather.commons.facade.BasicWeatherAlertInfo;
import com.weather.commons.facade.CurrentWeatherFacade;
import com.weather.commons.facade.DailyTideFacade;
import com.weather.commons.facade.DailyWeather;
import com.weather.commons.facade.DailyWeatherFacade;
import com.weather.commons.facade.DrivingDifficultyFacade;
import com.weather.commons.facade.HourlyRunWeatherFacade;
import com.weather.commons.facade.Lightning;
import com.weather.commons.facade.LightningFacade;
import com.weather.commons.facade.PlusThreeFacade;
import com.weather.commons.facade.PollenFacade;
import com.weather.commons.facade.Precipitation;
import com.weather.commons.facade.PrecipitationFacade;
import com.weather.commons.facade.RunWeather;
import com.weather.commons.facade.WinterStormFacade;
import com.weather.commons.locations.LocationManager;
import com.weather.commons.ups.sdk.ProfileMemoryCache;
import com.weather.commons.video.Dma;
import com.weather.commons.video.VideoUtil;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.DataUnits;
import com.weather.util.analytics.appsflyer.AppsFlyerEventTracker;
import com.weather.util.device.DeviceUtils;
import com.weather.util.lbs.LbsUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.ui.UIUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the latest data handed in by the setters. Every mutator and build() are synchronized on
 * this instance, so a build sees one consistent set of fields.
 */
public class AirlockContextBuilder {
    private static final String LOG_TAG = "WeatherProviderConnection";

    /**
     * Required collaborator: checkNotNull in the constructor throws NullPointerException for null.
     * build() and addObservation ask it for the follow-me location each time they run.
     */
    private final LocationManager locationManager;

    /**
     * Viewed location, taken from the current-data facade whenever setTreeUpFacade accepts a new
     * bundle. It feeds the viewedLocation section, the basedGPS comparison and the lightning
     * bearing.
     */
    private SavedLocation currentLocation;

    /**
     * These seven fields are replaced together by setTreeUpFacade. Each add method checks its own
     * field for null and then writes JSON null or an empty array for its section.
     */
    private CurrentWeatherFacade currentData;
    private DrivingDifficultyFacade drivingDifficultyData;
    private DailyWeatherFacade dailyData;
    private LightningFacade lightning;
    private PrecipitationFacade precip;
    private WinterStormFacade winterStormFacade;
    private HourlyRunWeatherFacade hourlyRunWeatherFacade;
    private DailyTideFacade dailyTideFacade;

    private ContentMode contentMode;
    private PollenFacade pollenFacade;
    private JSONArray skiRawData;
    /**
     * Read only by addPollenData, which looks for a nested pollen object inside it.
     */
    private JSONObject weatherRawData;

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread gets its own
     * instance. The pattern yields the date, a literal T, the time and a zone offset, and
     * Locale.US keeps digits and symbols independent of the device locale.
     */
    private static final ThreadLocal<DateFormat> yyyyMMddTHHmmssZZZZZ = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
        }
    };

    /**
     * The listener is registered only when the tracker reports support. Without it, nothing from
     * this instance fills the shared attribution table.
     */
    public AirlockContextBuilder(final LocationManager locationManager) {
        this.locationManager = Preconditions.checkNotNull(locationManager);

        if (AppsFlyerEventTracker.isAppsFlyerSupported()) {
            AppsFlyerLib.getInstance().registerConversionListener(FlagshipApplication.getInstance().getApplicationContext(), new AppsFlyerConversionListener() {

                @Override
                public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                    // Copies every conversion attribute into the shared static table, where later
                    // build() calls read af_status, media_source and campaign. Entries from a
                    // later callback overwrite keys of the same name.
                    for (String attrName : conversionData.keySet()) {
                        appsFlyerData.put(attrName, conversionData.get(attrName));
                    }
                }

                // The remaining callbacks leave the attribution table unchanged.
                @Override
                public void onInstallConversionFailure(String errorMessage) {
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                }
            });
        }
    }

    /**
     * org.json rejects NaN and infinite doubles with JSONException. Such a value is logged and the
     * key is set to JSON null instead, so a NaN distance ends up as "distance": null rather than a
     * missing key.
     */
    private void putDoubleInJsonObject(JSONObject obj, String key, double value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "Setting Airlock device context %s , %.2f failed", key, value, e);
            try {
                obj.put(key, JSONObject.NULL);
            } catch (JSONException e1) {
                LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "Setting Airlock device context %s to  null failed", key, e1);
            }
        }
    }
    
    /**
     * Under org.json rules a plain put with null removes the key. Null values are therefore mapped
     * to JSONObject.NULL, which keeps the key present for consumers that test for it. If the put
     * still fails, a second attempt stores null, and a failure there is only logged.
     */
    private void putObjectInJsonObject(JSONObject obj, String key, Object value) {
        try {
            if (value != null) {
                obj.put(key, value);
            } else {
                obj.put(key, JSONObject.NULL);
            }
        } catch (JSONException e) {
            LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "Setting Airlock device context %s , %s failed", key, value, e);
            try {
                obj.put(key, JSONObject.NULL);
            } catch (JSONException e1) {
                LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "Setting Airlock device context %s to  null failed", key, e1);
            }
        }
    }

    /**
     * Runs only when current data exists; otherwise the userPreferences key is not written at all.
     * Units come from the current data's unit type rather than from a stored preference.
     */
    private void addUserPreferences(final JSONObject context) {
        if (currentData != null) {
            final JSONObject userPreferences = new JSONObject();
            final UnitType unitType = currentData.getUnitType();
            // ENGLISH maps to "imperial", F and MPH. Any other unit type uses its lowercased
            // toString together with C and KMH.
            putObjectInJsonObject(userPreferences, "unitsOfMeasure", unitType == UnitType.ENGLISH ? "imperial" : unitType.toString().toLowerCase(Locale.US));
            putObjectInJsonObject(userPreferences, "temperature", unitType == UnitType.ENGLISH ? "F" : "C");
            putObjectInJsonObject(userPreferences, "velocity", unitType == UnitType.ENGLISH ? "MPH" : "KMH");
            final Locale locale = Locale.getDefault();
            // True only when the default locale's language is "ar", as in ar_EG. The lowercasing
            // uses Locale.US, so it does not depend on the device's own case rules.
            putObjectInJsonObject(userPreferences, "isEasternArabicNumerals", locale != null && locale.getLanguage().toLowerCase(Locale.US).equals("ar"));
            // Reads the system 12/24-hour setting through the application context.
            final boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(FlagshipApplication.getInstance().getApplicationContext());
            putObjectInJsonObject(userPreferences, "is24HourFormat", is24HourFormat);
            putObjectInJsonObject(context, "userPreferences", userPreferences);
        }
    }

    /**
     * Needs both the driving difficulty facade and current data. If either is missing,
     * lifeStyleIndices is written as JSON null.
     */
    private void addLifeStyleIndices(JSONObject context) {
        JSONObject lifeStyleIndices = null;
        if (drivingDifficultyData != null && currentData != null) {
            lifeStyleIndices = new JSONObject();
            putObjectInJsonObject(lifeStyleIndices, "drivingDifficultyIndex", drivingDifficultyData.getDrivingDifficultyIndex());
        }
        putObjectInJsonObject(context, "lifeStyleIndices", lifeStyleIndices);
    }

    /**
     * Copies the three content mode attributes as they are. Without a content mode the section is
     * JSON null.
     */
    private void addContentMode(JSONObject context) {
        JSONObject contentModeJson = null;
        if (contentMode != null) {
            contentModeJson = new JSONObject();
            putObjectInJsonObject(contentModeJson, "mode", contentMode.getMode());
            putObjectInJsonObject(contentModeJson, "effectiveDateTime", contentMode.getEffectiveDateTime());
            putObjectInJsonObject(contentModeJson, "eventName", contentMode.getEventName());
        }
        putObjectInJsonObject(context, "contentMode", contentModeJson);
    }

    /**
     * Fills the observation section from current data in the given unit type; with no current data
     * the whole section is JSON null. For ENGLISH both temperatures use the Fahrenheit getters.
     * Otherwise feels-like uses getFeelsLikeTemp's value and temperature uses the Celsius getter.
     */
    private void addObservation(final JSONObject weatherData, final UnitType unitType) {
        JSONObject observations = null;
        if (currentData != null) {
            observations = new JSONObject();
            putObjectInJsonObject(observations, "feelsLikeTemperature", unitType == UnitType.ENGLISH ? currentData.getFeelsLikeFahrenheit() : currentData.getFeelsLikeTemp().value);
            putObjectInJsonObject(observations, "temperature", unitType == UnitType.ENGLISH ? currentData.getCurrentTempFahrenheit() : currentData.getCurrentTempCelsius());
            putObjectInJsonObject(observations, "skyCode", currentData.getSkyCode());
            putObjectInJsonObject(observations, "dayPart", currentData.isDay() ? "day" : "night");
            putObjectInJsonObject(observations, "phrase", currentData.getPhrase());
            // The observation time is epoch milliseconds rendered in the observation's own zone,
            // for example "GMT-05:00". TimeZone.getTimeZone returns GMT when "GMT" plus the offset
            // does not form a valid custom ID.
            if (currentData.getObservationTime() != null) {
                final String obsTime = TwcDateFormatter.format(new Date(currentData.getObservationTime()),
                        TimeZone.getTimeZone("GMT" + currentData.getObservationTimeUTCOffset()), yyyyMMddTHHmmssZZZZZ);
                putObjectInJsonObject(observations, "obsTime", obsTime);
            }
            // Walks the days in list order and stops at the first day whose sunrise is missing
            // (writing null) or falls after the observation time. Example: observation at 10:00,
            // today's sunrise at 06:00, tomorrow's at 06:01 the next day; today is skipped and
            // tomorrow's sunrise is written. If neither stop condition fires, for instance when
            // the observation time is null, nextSunrise is left out.
            if (dailyData != null) {
                for (final DailyWeather dailyWeather : dailyData.dailyWeatherList) {
                    if (dailyWeather.getSunriseMs() == null) {
                        putObjectInJsonObject(observations, "nextSunrise", JSONObject.NULL);
                        break;
                    }
                    if (currentData.getObservationTime() != null && dailyWeather.getSunriseMs() > currentData.getObservationTime()) {
                        putObjectInJsonObject(observations, "nextSunrise", TwcDateFormatter.format(new Date(dailyWeather.getSunriseMs()),
                                TimeZone.getTimeZone("GMT" + dailyWeather.getSunriseTimeOffset()), yyyyMMddTHHmmssZZZZZ));
                        break;
                    }
                }

                // Same scan for sunsets, with the same stop rules. A missing sunset writes null,
                // the first sunset after the observation time is formatted, and otherwise
                // nextSunset is absent.
                for (final DailyWeather dailyWeather : dailyData.dailyWeatherList) {
                    if (dailyWeather.getSunsetMs() == null) {
                        putObjectInJsonObject(observations, "nextSunset", JSONObject.NULL);
                        break;
                    }
                    if (currentData.getObservationTime() != null && dailyWeather.getSunsetMs() > currentData.getObservationTime()) {
                        putObjectInJsonObject(observations, "nextSunset", TwcDateFormatter.format(new Date(dailyWeather.getSunsetMs()),
                                TimeZone.getTimeZone("GMT" + dailyWeather.getSunriseTimeOffset()), yyyyMMddTHHmmssZZZZZ));
                        break;
                    }
                }
            }

            // basedGPS is true only when location services are enabled for both app and device, a
            // follow-me location exists, and it equals the viewed location. Every other case
            // reports false.
            boolean isUserLocation = false;

            if (LbsUtil.getInstance().isLbsEnabledForAppAndDevice()) {
                final SavedLocation loc = locationManager.getFollowMeLocation();
                final boolean isEqualsLocation = (loc != null && currentLocation != null);
                isUserLocation = (!isEqualsLocation) ? false : loc.equals(currentLocation);
            }
            
            putObjectInJsonObject(observations, "basedGPS", isUserLocation);
        }
        putObjectInJsonObject(weatherData, "observation", observations);
    }

    /**
     * Parses a decimal string to an Integer, so "27" yields 27. Null input or a non-numeric string
     * such as "12a" yields null, which the put helper turns into JSON null.
     */
    private Integer getStringValueAsInteger(String val) {
        try {
            if(val != null) return Integer.valueOf(val);
            else return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Always writes exactly seven entries: up to seven real day/night objects from the front of
     * the daily list, then JSON null padding. A list of 4 days gives 4 objects followed by 3
     * nulls, and a list of 10 gives the first 7.
     */
    private void addSevenDailyForecast(JSONObject weatherData) {
        final JSONArray sevenDaysArray = new JSONArray();
        final int dailyDataArraySize = dailyData == null ? 0 : dailyData.dailyWeatherList.size() >= 7 ? 7 : dailyData.dailyWeatherList.size();

        if (dailyData != null) {
            for (int i = 0; i < dailyDataArraySize; i++) {
                JSONObject dayForecast = new JSONObject();

                DailyWeather dailyWeather = dailyData.dailyWeatherList.get(i);
                JSONObject day = new JSONObject();
                String daySnowRange = dailyWeather.getDaySnowRange();
                // A missing or blank snow range is reported as "0", so consumers get a number-like
                // string instead of null. The same rule applies to the night half below and to the
                // other forecast sections.
                if (daySnowRange == null || daySnowRange.trim().isEmpty()) {
                    daySnowRange = "0";
                }
                putObjectInJsonObject(day, "snowRange", daySnowRange);
                putObjectInJsonObject(day, "precipPercentage", dailyWeather.getDayPrecipitationInt());
                putObjectInJsonObject(day, "precipType", dailyWeather.getDayPrecipType());
                putObjectInJsonObject(day, "precipAmt", dailyWeather.getDayPrecipitationAmount());
                putObjectInJsonObject(day, "temperature", dailyWeather.getHiTempInt());
                putObjectInJsonObject(day, "thunderEnum", dailyWeather.getDayThunderEnum());
                putObjectInJsonObject(day, "dayPartTitle", dailyWeather.getDayTitle());
                putObjectInJsonObject(day, "icon", dailyWeather.getDayIcon());
                // The extended icon arrives as a string and is converted to an Integer, or to null
                // when it does not parse.
                putObjectInJsonObject(day, "iconExtended", getStringValueAsInteger(dailyWeather.getDayIconExtended()));
                putObjectInJsonObject(day, "windDirection", dailyWeather.getDayWind() != null ? dailyWeather.getDayWind().dirAcs : null);
                putObjectInJsonObject(day, "windSpeed", dailyWeather.getDayWind() != null ? dailyWeather.getDayWind().speed : null);
                putObjectInJsonObject(day, "windDegrees", dailyWeather.getDayWindDegrees());
                putObjectInJsonObject(day, "uvIndex", dailyWeather.getDayUvIndex());
                putObjectInJsonObject(day, "humidity", dailyWeather.getDayHumidity());
                putObjectInJsonObject(day, "cloudCover", dailyWeather.getDayCloudPct());

                putObjectInJsonObject(dayForecast, "day", day);

                JSONObject night = new JSONObject();
                String nightSnowRange = dailyWeather.getNightSnowRange();
                if (nightSnowRange == null || nightSnowRange.trim().isEmpty()) {
                    nightSnowRange = "0";
                }
                putObjectInJsonObject(night, "snowRange", nightSnowRange);
                putObjectInJsonObject(night, "precipPercentage", dailyWeather.getNightPrecipitationInt());
                putObjectInJsonObject(night, "precipType", dailyWeather.getNightPrecipType());
                putObjectInJsonObject(night, "thunderEnum", dailyWeather.getNightThunderEnum());
                putObjectInJsonObject(night, "precipAmt", dailyWeather.getNightPrecipitationAmount());
                putObjectInJsonObject(night, "temperature", dailyWeather.getLoTempInt());
                putObjectInJsonObject(night, "dayPartTitle", dailyWeather.getNightTitle());
                putObjectInJsonObject(night, "icon", dailyWeather.getNightIcon());
                putObjectInJsonObject(night, "iconExtended", getStringValueAsInteger(dailyWeather.getNightIconExtended()));
                putObjectInJsonObject(night, "windDirection", dailyWeather.getNightWind() != null ? dailyWeather.getNightWind().dirAcs : null);
                putObjectInJsonObject(night, "windSpeed", dailyWeather.getNightWind() != null ? dailyWeather.getNightWind().speed : null);
                putObjectInJsonObject(night, "windDegrees", dailyWeather.getNightWindDegrees());
                putObjectInJsonObject(night, "uvIndex", dailyWeather.getNightUvIndex());
                putObjectInJsonObject(night, "humidity", dailyWeather.getNightHumidity());
                putObjectInJsonObject(night, "cloudCover", dailyWeather.getNightCloudPct());

                putObjectInJsonObject(dayForecast, "night", night);

                sevenDaysArray.put(dayForecast);
            }
        }

        for (int i = dailyDataArraySize; i < 7; i++) {
            sevenDaysArray.put(JSONObject.NULL);
        }

        putObjectInJsonObject(weatherData, "dailyForecasts", sevenDaysArray);
    }

    /**
     * Built from the first daily entry, but only when the daily list holds at least two entries;
     * with one entry or none, todayForecast is JSON null. Unlike the seven-day entries, it carries
     * a dayPart marker on the day half and has no icon fields.
     */
    private void addDayForecast(JSONObject weatherData) {

        JSONObject dayObj = null;
        if (dailyData != null && dailyData.dailyWeatherList.size() > 1) {
            dayObj = new JSONObject();

            DailyWeather dailyWeather = dailyData.dailyWeatherList.get(0);
            JSONObject day = new JSONObject();
            String daySnowRange = dailyWeather.getDaySnowRange();
            if (daySnowRange == null || daySnowRange.trim().isEmpty()) {
                daySnowRange = "0";
            }
            putObjectInJsonObject(day, "snowRange", daySnowRange);
            putObjectInJsonObject(day, "precipPercentage", dailyWeather.getDayPrecipitationInt());
            putObjectInJsonObject(day, "precipType", dailyWeather.getDayPrecipType());
            putObjectInJsonObject(day, "precipAmt", dailyWeather.getDayPrecipitationAmount());
            putObjectInJsonObject(day, "temperature", dailyWeather.getHiTempInt());
            putObjectInJsonObject(day, "thunderEnum", dailyWeather.getDayThunderEnum());
            putObjectInJsonObject(day, "dayPartTitle", dailyWeather.getDayTitle());
            putObjectInJsonObject(day, "windDirection", dailyWeather.getDayWind() != null ? dailyWeather.getDayWind().dirAcs : null);
            putObjectInJsonObject(day, "windSpeed", dailyWeather.getDayWind() != null ? dailyWeather.getDayWind().speed : null);
            putObjectInJsonObject(day, "windDegrees", dailyWeather.getDayWindDegrees());
            putObjectInJsonObject(day, "uvIndex", dailyWeather.getDayUvIndex());
            putObjectInJsonObject(day, "humidity", dailyWeather.getDayHumidity());
            putObjectInJsonObject(day, "cloudCover", dailyWeather.getDayCloudPct());
            putObjectInJsonObject(day, "dayPart", "day");

            putObjectInJsonObject(dayObj, "day", day);
            JSONObject night = new JSONObject();
            String nightSnowRange = dailyWeather.getNightSnowRange();
            if (nightSnowRange == null || nightSnowRange.trim().isEmpty()) {
                nightSnowRange = "0";
            }
            putObjectInJsonObject(night, "snowRange", nightSnowRange);
            putObjectInJsonObject(night, "precipPercentage", dailyWeather.getNightPrecipitationInt());
            putObjectInJsonObject(night, "precipType", dailyWeather.getNightPrecipType());
            putObjectInJsonObject(night, "thunderEnum", dailyWeather.getNightThunderEnum());
            putObjectInJsonObject(night, "precipAmt", dailyWeather.getNightPrecipitationAmount());
            putObjectInJsonObject(night, "temperature", dailyWeather.getLoTempInt());
            putObjectInJsonObject(night, "dayPartTitle", dailyWeather.getNightTitle());
            putObjectInJsonObject(night, "windDirection", dailyWeather.getNightWind() != null ? dailyWeather.getNightWind().dirAcs : null);
            putObjectInJsonObject(night, "windSpeed", dailyWeather.getNightWind() != null ? dailyWeather.getNightWind().speed : null);
            putObjectInJsonObject(night, "windDegrees", dailyWeather.getNightWindDegrees());
            putObjectInJsonObject(night, "uvIndex", dailyWeather.getNightUvIndex());
            putObjectInJsonObject(night, "humidity", dailyWeather.getNightHumidity());
            putObjectInJsonObject(night, "cloudCover", dailyWeather.getNightCloudPct());

            putObjectInJsonObject(dayObj, "night", night);
        }
        putObjectInJsonObject(weatherData, "todayForecast", dayObj);
    }

    /**
     * Built from the second daily entry (index 1), and only when the list holds at least three
     * entries; otherwise tomorrowForecast is JSON null. Both halves carry a dayPart marker.
     */
    private void addTomorrowForecast(JSONObject weatherData) {
        JSONObject tomorrowObj = null;
        if (dailyData != null && dailyData.dailyWeatherList.size() > 2) {
            tomorrowObj = new JSONObject();

            DailyWeather dailyWeather1 = dailyData.dailyWeatherList.get(1);
            JSONObject day = new JSONObject();
            String daySnowRange = dailyWeather1.getDaySnowRange();
            if (daySnowRange == null || daySnowRange.trim().isEmpty()) {
                daySnowRange = "0";
            }
            putObjectInJsonObject(day, "snowRange", daySnowRange);
            putObjectInJsonObject(day, "precipPercentage", dailyWeather1.getDayPrecipitationInt());
            putObjectInJsonObject(day, "precipAmt", dailyWeather1.getDayPrecipitationAmount());
            putObjectInJsonObject(day, "temperature", dailyWeather1.getHiTempInt());
            putObjectInJsonObject(day, "precipType", dailyWeather1.getDayPrecipType());
            putObjectInJsonObject(day, "thunderEnum", dailyWeather1.getDayThunderEnum());
            putObjectInJsonObject(day, "dayPartTitle", dailyWeather1.getDayTitle());
            putObjectInJsonObject(day, "windDirection", dailyWeather1.getDayWind() != null ? dailyWeather1.getDayWind().dirAcs : null);
            putObjectInJsonObject(day, "windSpeed", dailyWeather1.getDayWind() != null ? dailyWeather1.getDayWind().speed : null);
            putObjectInJsonObject(day, "windDegrees", dailyWeather1.getDayWindDegrees());
            putObjectInJsonObject(day, "uvIndex", dailyWeather1.getDayUvIndex());
            putObjectInJsonObject(day, "humidity", dailyWeather1.getDayHumidity());
            putObjectInJsonObject(day, "cloudCover", dailyWeather1.getDayCloudPct());
            putObjectInJsonObject(day, "dayPart", "day");

            putObjectInJsonObject(tomorrowObj, "day", day);

            JSONObject night = new JSONObject();
            String nightSnowRange = dailyWeather1.getNightSnowRange();
            if (nightSnowRange == null || nightSnowRange.trim().isEmpty()) {
                nightSnowRange = "0";
            }
            putObjectInJsonObject(night, "snowRange", nightSnowRange);
            putObjectInJsonObject(night, "precipPercentage", dailyWeather1.getNightPrecipitationInt());
            putObjectInJsonObject(night, "precipType", dailyWeather1.getNightPrecipType());
            putObjectInJsonObject(night, "thunderEnum", dailyWeather1.getNightThunderEnum());
            putObjectInJsonObject(night, "precipAmt", dailyWeather1.getNightPrecipitationAmount());
            putObjectInJsonObject(night, "temperature", dailyWeather1.getLoTempInt());
            putObjectInJsonObject(night, "dayPartTitle", dailyWeather1.getNightTitle());
            putObjectInJsonObject(night, "dayPartTitle", dailyWeather1.getNightTitle());
            putObjectInJsonObject(night, "windDirection", dailyWeather1.getNightWind() != null ? dailyWeather1.getNightWind().dirAcs : null);
            putObjectInJsonObject(night, "windSpeed", dailyWeather1.getNightWind() != null ? dailyWeather1.getNightWind().speed : null);
            putObjectInJsonObject(night, "windDegrees", dailyWeather1.getNightWindDegrees());
            putObjectInJsonObject(night, "uvIndex", dailyWeather1.getNightUvIndex());
            putObjectInJsonObject(night, "humidity", dailyWeather1.getNightHumidity());
            putObjectInJsonObject(night, "cloudCover", dailyWeather1.getNightCloudPct());
            putObjectInJsonObject(night, "dayPart", "night");

            putObjectInJsonObject(tomorrowObj, "night", night);
        }
        putObjectInJsonObject(weatherData, "tomorrowForecast", tomorrowObj);
    }

    /**
     * Uses the facade's highest-priority alert. Current data is required because the end time is
     * rendered with the observation's UTC offset. A missing facade, missing current data or no
     * alert each give JSON null.
     */
    private void addNearestWinterStormAlert(JSONObject weatherData) {
        JSONObject winterStormAlertObj = null;
        if (winterStormFacade != null && currentData != null) {
            final BasicWeatherAlertInfo weatherAlertInfo = winterStormFacade.getHighestPriorityAlert();
            if (weatherAlertInfo != null) {
                winterStormAlertObj = new JSONObject();
                putObjectInJsonObject(winterStormAlertObj, "significanceCode", weatherAlertInfo.getSignificance());
                putObjectInJsonObject(winterStormAlertObj, "severityCode", weatherAlertInfo.getSeverity());
                putObjectInJsonObject(winterStormAlertObj, "headline", weatherAlertInfo.getHeadline());
                putObjectInJsonObject(winterStormAlertObj, "title", weatherAlertInfo.getDescription());
                putObjectInJsonObject(winterStormAlertObj, "effectiveTime", weatherAlertInfo.getEffectiveTime());
                if (weatherAlertInfo.getEndTime() != null) {
                    // The effective time is passed through as returned, while the end time is
                    // formatted from epoch milliseconds. A missing end time leaves the key out.
                    putObjectInJsonObject(winterStormAlertObj, "endTime", TwcDateFormatter.format(new Date(weatherAlertInfo.getEndTime()),
                            TimeZone.getTimeZone("GMT" + currentData.getObservationTimeUTCOffset()), yyyyMMddTHHmmssZZZZZ));
                }
                putObjectInJsonObject(winterStormAlertObj, "phenomenaCode", weatherAlertInfo.getPhenomenaCode());
            }
        }
        putObjectInJsonObject(weatherData, "nearestWinterStormAlert", winterStormAlertObj);
    }

    /**
     * Reports only the first winter-storm day. It prefers that day's day-half snow range and falls
     * back to the night range, and the dayPart key names which half was chosen. An empty list or a
     * null first element gives JSON null.
     */
    private void addNearestSnowAccumulation(JSONObject weatherData) {
        JSONObject nearestSnowAccumulation = null;

        if (winterStormFacade != null) {
            final List<DailyWeather> dailyWeatherList = winterStormFacade.getDailyWeatherList();

            if (!dailyWeatherList.isEmpty() && dailyWeatherList.get(0) != null) {
                nearestSnowAccumulation = new JSONObject();
                DailyWeather dw = dailyWeatherList.get(0);

                String daySnowRange;
                // The choice tests plain emptiness, while the zero default below tests the trimmed
                // value. A day range of " " is therefore picked as "day" and then reported as "0".
                if (dw.getDaySnowRange() != null && !dw.getDaySnowRange().isEmpty()) {
                    daySnowRange = dw.getDaySnowRange();
                } else {
                    daySnowRange = dw.getNightSnowRange();
                }

                if (daySnowRange == null || daySnowRange.trim().isEmpty()) {
                    daySnowRange = "0";
                }

                putObjectInJsonObject(nearestSnowAccumulation, "snowRange", daySnowRange);
                putObjectInJsonObject(nearestSnowAccumulation, "dayPart", dw.getDaySnowRange() != null && !dw.getDaySnowRange().isEmpty() ? "day" : "night");
            }
        }

        putObjectInJsonObject(weatherData, "nearestSnowAccumulation", nearestSnowAccumulation);
    }

    /**
     * Stores the cached profile object under profile, or JSON null when the cache returns null.
     */
    private void addUserProfile(final JSONObject weatherData) {
        putObjectInJsonObject(weatherData, "profile", ProfileMemoryCache.getInstance().getProfileJSON());
    }

    /**
     * Nests the calendar summary two levels down, as imported.calendar.myEvents.
     */
    private void addImported(final JSONObject weatherData) {
        JSONObject importedObj = new JSONObject();
        JSONObject calendarJson = new JSONObject();
        putObjectInJsonObject(calendarJson, "myEvents", getMyEventsJson());
        putObjectInJsonObject(importedObj, "calendar", calendarJson);
        putObjectInJsonObject(weatherData, "imported", importedObj);
    }

    /**
     * Summarizes only the first event among those starting within 24 hours, plus the sync flag. If
     * a put throws, the error is logged and the partly filled object is still returned.
     */
    private JSONObject getMyEventsJson() {
        final List<CalendarEventWeather> futureEvents = EventsFeedDataManager.getInstance().getEventsStartingWithin24Hrs();
        JSONObject jObj = null;
        try {
            jObj = new JSONObject();
            // With no upcoming events the three upNext keys are absent rather than null. This
            // method writes with put directly, not through the null-mapping helper.
            if (!futureEvents.isEmpty()) {
                final CalendarEventWeather nextEvent = futureEvents.get(0);
                jObj.put("upNextIcon", nextEvent.getCalendarIconName());
                jObj.put("upNextTitle", nextEvent.getTitle());
                jObj.put("upNextStartTime", nextEvent.getDisplayStartTime());
            }
            jObj.put("isCalendarSynced", EventsFeedPrefs.hasSynced());

        } catch (JSONException jsonException) {
            LogUtil.e(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "getProfileJSON(): " + jsonException.getMessage());
        }
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "My Events for Airlock %s", jObj);
        return jObj;
    }

    /**
     * Picks the first precipitation entry that has a non-null, non-zero event type and a non-null
     * imminence, then stops. Missing current data, a missing facade or no qualifying entry each
     * give JSON null. Example: for entries with event types 0, null and 3, the third entry is used
     * if its imminence is set.
     */
    private void addStartPrecipitationForecast(JSONObject weatherData) {
        JSONObject startPrecipitationJsonObj = null;
        if (currentData != null && precip != null) {
            final List<Precipitation> filteredPrecipitationList = precip.getPrecipitationList();
            if (!filteredPrecipitationList.isEmpty()) {
                for (final Precipitation firstActivePrecipitation : filteredPrecipitationList) {
                    // filter to only add precipitation that has an event type and Imminence
                    if (firstActivePrecipitation.getEventType() != null 
                            && firstActivePrecipitation.getEventType() != 0 
                            && firstActivePrecipitation.getImminence() != null)  {
                        startPrecipitationJsonObj = new JSONObject();
                        // Add data to JSONObject
                        putObjectInJsonObject(startPrecipitationJsonObj, "eventType", firstActivePrecipitation.getEventType());
                        putObjectInJsonObject(startPrecipitationJsonObj, "imminence", firstActivePrecipitation.getImminence());
                        putObjectInJsonObject(startPrecipitationJsonObj, "severity", firstActivePrecipitation.getSeverity());
                        // Start and end times are rendered in the entry's own offset zone. Each
                        // key is left out when its date is null.
                        if (firstActivePrecipitation.getDateGMT() != null) {
                            putObjectInJsonObject(startPrecipitationJsonObj, "startTime", TwcDateFormatter.format(firstActivePrecipitation.getDateGMT(),
                                    TimeZone.getTimeZone("GMT" + firstActivePrecipitation.getTimeOffset()), yyyyMMddTHHmmssZZZZZ));
                        }
                        if (firstActivePrecipitation.getEndEventDateGMT() != null) {
                            putObjectInJsonObject(startPrecipitationJsonObj, "endTime", TwcDateFormatter.format(firstActivePrecipitation
                                    .getEndEventDateGMT(), TimeZone.getTimeZone("GMT" + firstActivePrecipitation.getTimeOffset()), yyyyMMddTHHmmssZZZZZ));
                        }
                        break;
                    }
                }
            }
        }
        putObjectInJsonObject(weatherData, "nearestStartPrecip", startPrecipitationJsonObj);
    }

    /**
     * Converts every precipitation entry, without filtering, into one array element in list order.
     * Without current data or the facade the array stays empty but is still written.
     */
    private void addPrecipitationForecast(final JSONObject weatherData) {
        final JSONArray precipArray = new JSONArray();
        try {
            // only add if precipitation data is in proper format
            if (currentData != null && precip != null) {
                final List<Precipitation> filteredPrecipitationList = precip.getPrecipitationList();
                if (!filteredPrecipitationList.isEmpty()) {
                    final int filteredPrecipitationListSize = filteredPrecipitationList.size();
                    JSONObject precipitationJsonObj;
                    Precipitation precipitation;
                    for (int precipIndex = 0; precipIndex < filteredPrecipitationListSize; precipIndex++) {
                        
                        // Add data to JSONObject
                        precipitationJsonObj = new JSONObject();
                        precipitation = filteredPrecipitationList.get(precipIndex);

                        putObjectInJsonObject(precipitationJsonObj, "eventType", precipitation.getEventType());
                        putObjectInJsonObject(precipitationJsonObj, "imminence", precipitation.getImminence());
                        putObjectInJsonObject(precipitationJsonObj, "severity", precipitation.getSeverity());
                        if (precipitation.getDateGMT() != null) {
                            putObjectInJsonObject(precipitationJsonObj, "startTime", TwcDateFormatter.format(precipitation
                                    .getDateGMT(), TimeZone.getTimeZone("GMT" + precipitation.getTimeOffset()), yyyyMMddTHHmmssZZZZZ));
                        }
                        if (precipitation.getEndEventDateGMT() != null) {
                            putObjectInJsonObject(precipitationJsonObj, "endTime", TwcDateFormatter.format(precipitation.getEndEventDateGMT(),
                                    TimeZone.getTimeZone("GMT" + precipitation.getTimeOffset()), yyyyMMddTHHmmssZZZZZ));

                        }

                        // JSONArray.put with an index is declared to throw JSONException. The
                        // enclosing try catches it, and in that case the precip key is not
                        // written.
                        precipArray.put(precipIndex, precipitationJsonObj);
                    }
                }
            }
            putObjectInJsonObject(weatherData, "precip", precipArray);
        } catch (JSONException e) {
            LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "Setting Airlock precip context failed", e);
        }
    }

    /**
     * Reports the strike nearest to the viewed location, which is required because the bearing is
     * computed from it. A missing facade, a missing location or an empty list each give JSON null.
     */
    private void addLightningData(final JSONObject weatherData, final UnitType unitType) {
        JSONObject lightningObj = null;
        if (lightning != null && currentLocation != null) {
            final List<Lightning> lightningList = lightning.getLightningList();

            if (!lightning.getLightningList().isEmpty()) {
                // Assume first lightning strike is nearest
                lightningObj = new JSONObject();
                Lightning closestLightning = lightningList.get(0);
                Lightning lightningStrike;
                // Test to see if there is a better option for nearest strike
                int size = lightningList.size();
                // Linear scan for the smallest distance. On ties the earlier strike stays, so the
                // first entry wins when all distances are equal.
                for (int i = 1; i < size; i++) {
                    lightningStrike = lightningList.get(i);
                    if (lightningStrike.getDistance() < closestLightning.getDistance()) {
                        closestLightning = lightningStrike;
                    }
                }
                // Add data to JSONObject
                final Double lon = closestLightning.getLongitude();
                final Double lat = closestLightning.getLatitude();

                // METRIC divides the raw distance by 1000, so 2500 becomes 2.5; other unit types
                // use the miles getter. The double helper turns NaN or infinite results into null.
                putDoubleInJsonObject(lightningObj, "distance", unitType == UnitType.METRIC ? closestLightning.getDistance() / 1000f : closestLightning.getDistanceInMiles());
                // Unlike the other timestamps in the summary, the strike time is rendered in the
                // device's default zone.
                putObjectInJsonObject(lightningObj, "strikeTime", closestLightning.getDateGMT() == null ? JSONObject.NULL : TwcDateFormatter.format(closestLightning.getDateGMT(), TimeZone.getDefault(), yyyyMMddTHHmmssZZZZZ));
                putObjectInJsonObject(lightningObj, "lon", lon);
                putObjectInJsonObject(lightningObj, "lat", lat);

                // The bearing is computed only when the strike has both coordinates; otherwise
                // null is written.
                putObjectInJsonObject(lightningObj, "cardinalDirection", (lon != null && lat != null) ? closestLightning.calculateBearing(currentLocation.getLat(), currentLocation.getLng()) : JSONObject.NULL);
            }
        }
        putObjectInJsonObject(weatherData, "closestLightning", lightningObj);
    }

    /**
     * Adds the ski array only when one is held; otherwise the ski key is omitted rather than set
     * to null.
     */
    private void addRawWeatherData(final JSONObject customObject) {
        if (skiRawData != null) {
            putObjectInJsonObject(customObject, "ski", skiRawData);
        }
    }
    
    /**
     * Wi-Fi is checked first, so a device on both networks reports "WiFi". A mobile connection of
     * a class other than 2G, 3G or 4G, no connection, or a null context each leave connectionType
     * as JSON null.
     */
    private void addConnectionType(final JSONObject deviceData) {
        String val = null;

        final Context context = FlagshipApplication.getInstance().getApplicationContext();
        if (context != null) {
            if (DeviceUtils.isOnWifi(context)) {
                val = "WiFi";
            } else if (DeviceUtils.isOnMobile(context)) {
                final DeviceUtils.NetworkClass networkClass = DeviceUtils.getNetworkClass(context);
                if (networkClass == DeviceUtils.NetworkClass.TWO_G) {
                    val = "2G";
                } else if (networkClass == DeviceUtils.NetworkClass.THREE_G) {
                    val = "3G";
                } else if (networkClass == DeviceUtils.NetworkClass.FOUR_G) {
                    val = "4G";
                }
            }
        }
        putObjectInJsonObject(deviceData, "connectionType", val);
    }

    /**
     * Extracts the text between the first dot and the next colon of the DMA string, so "x.501:y"
     * gives "501". Returns null when there is no DMA or either delimiter is missing.
     */
    private String getDmaCode(final SavedLocation loc) {
        String dmaString = null;
        final Dma dma = VideoUtil.getDma(loc);
        if (dma != null) {
            final String fullDma = dma.get();
            final int codeStartIndex = fullDma.indexOf(".");
            // Searching from the dot's index keeps a colon that comes before the dot from being
            // used. The check below rejects either -1 result.
            final int codeEndIndex = fullDma.indexOf(":", codeStartIndex);
            if (codeStartIndex != -1 && codeEndIndex != -1) {
                dmaString = fullDma.substring(codeStartIndex + 1, codeEndIndex);
            }
        }

        return dmaString;
    }


    /**
     * Static, so every builder instance shares it and it persists across builds. Hashtable's own
     * locking covers writes from the listener and reads from addAppsflyer.
     */
    private static Hashtable<String, String> appsFlyerData = new Hashtable<String, String>();

    /**
     * Returns a new object on every call, so callers may keep or change it without affecting later
     * builds. It is synchronized with the setters, so the facade fields cannot change mid-build.
     */
    public synchronized JSONObject build() {
        final JSONObject customObject = new JSONObject();
        final JSONObject deviceData = new JSONObject();
        final JSONObject viewedLocationObj = new JSONObject();
        final JSONObject userLocationObj = new JSONObject();

        

        // The viewed location is read once into a local. The follow-me location is fetched once
        // per build and reused for the userLocation section.
        final SavedLocation vLoc = currentLocation;
        final SavedLocation followLoc = locationManager.getFollowMeLocation();

        // With a viewed location, the coordinates, region, DMA code and an upper-cased country
        // code are written. Without one, all five keys are written as JSON null.
        if (vLoc != null) {
            final double lat = vLoc.getLat();
            final double lon = vLoc.getLng();
            putDoubleInJsonObject(viewedLocationObj, "lat", lat);
            putDoubleInJsonObject(viewedLocationObj, "lon", lon);
            final String region = vLoc.getState();
            putObjectInJsonObject(viewedLocationObj, "dmaCode", getDmaCode(vLoc));
            final String country = vLoc.getCountryCode();
            putObjectInJsonObject(viewedLocationObj, "region", region);
            putObjectInJsonObject(viewedLocationObj, "country", country == null ? null : country.toUpperCase(Locale.US));
        } else {
            putObjectInJsonObject(viewedLocationObj, "lat", JSONObject.NULL);
            putObjectInJsonObject(viewedLocationObj, "lon", JSONObject.NULL);

            putObjectInJsonObject(viewedLocationObj, "region", JSONObject.NULL);
            putObjectInJsonObject(viewedLocationObj, "country", JSONObject.NULL);

            putObjectInJsonObject(viewedLocationObj, "dmaCode", JSONObject.NULL);
        }

        // locale.toString joins language and country, so en_US gives "en_US", with
        // localeCountryCode "US" and localeLanguage "en".
        final Locale locale = Locale.getDefault();
        if (locale != null) {
            putObjectInJsonObject(deviceData, "locale", locale.toString());
            // Case conversions below use Locale.US rather than the default locale
            putObjectInJsonObject(deviceData, "localeCountryCode", locale.getCountry().toUpperCase(Locale.US));
            putObjectInJsonObject(deviceData, "localeLanguage", locale.getLanguage().toLowerCase(Locale.US));
            putObjectInJsonObject(deviceData, "osLanguage", locale.getLanguage().toLowerCase(Locale.US));
        } else {
            putObjectInJsonObject(deviceData, "locale", JSONObject.NULL);
            putObjectInJsonObject(deviceData, "localeCountryCode", JSONObject.NULL);
            putObjectInJsonObject(deviceData, "localeLanguage", JSONObject.NULL);
        }

        putObjectInJsonObject(deviceData, "appVersion", "8.14.0");
        putObjectInJsonObject(deviceData, "appFlavor", "google");

        setDaysSinceAppInstall(deviceData);
        // Index 0 is written as the width and index 1 as the height.
        final float[] deviceSize = UIUtil.getDeviceSize();
        putObjectInJsonObject(deviceData, "screenWidth", deviceSize[0]);
        putObjectInJsonObject(deviceData, "screenHeight", deviceSize[1]);
        putObjectInJsonObject(deviceData, "version", Build.MANUFACTURER + " " + Build.MODEL);
        putObjectInJsonObject(deviceData, "osVersion", Build.VERSION.SDK_INT);
        putObjectInJsonObject(deviceData, "isLowPowerMode", isBatteryLowPowerMode());
        // The device's current time in the default zone, using the same pattern as every other
        // timestamp here.
        putObjectInJsonObject(deviceData, "datetime", getDeviceFormattedDate());

        // For the follow-me location the same fields are written as for the viewed one. Without
        // it, only region, country and dmaCode are set to null, and lat and lon are left out.
        if (followLoc != null) {
            final String region = followLoc.getState();
            final String country = followLoc.getCountryCode();
            final double lat = followLoc.getLat();
            final double lon = followLoc.getLng();
            putDoubleInJsonObject(userLocationObj, "lat", lat);
            putDoubleInJsonObject(userLocationObj, "lon", lon);
            putObjectInJsonObject(userLocationObj, "region", region);
            putObjectInJsonObject(userLocationObj, "dmaCode", getDmaCode(followLoc));
            putObjectInJsonObject(userLocationObj, "country", country == null ? null : country.toUpperCase(Locale.US));
        } else {
            putObjectInJsonObject(userLocationObj, "region", JSONObject.NULL);
            putObjectInJsonObject(userLocationObj, "country", JSONObject.NULL);
            putObjectInJsonObject(userLocationObj, "dmaCode", JSONObject.NULL);
        }

        // Only the size bits of screenLayout are compared, so other flags packed into the same int
        // do not affect the match. An undefined size leaves screenSize as JSON null.
        final int screenLayout = FlagshipApplication.getInstance().getApplicationContext().getResources().getConfiguration().screenLayout;
        String screenSize = null;
        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            screenSize = "SCREENLAYOUT_SIZE_SMALL";
        } else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            screenSize = "SCREENLAYOUT_SIZE_LARGE";
        } else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            screenSize = "SCREENLAYOUT_SIZE_XLARGE";
        } else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            screenSize = "SCREENLAYOUT_SIZE_NORMAL";
        }
        putObjectInJsonObject(deviceData, "screenSize", screenSize);

        putObjectInJsonObject(deviceData, "manufacturer", Build.MANUFACTURER);

        addConnectionType(deviceData);
        putObjectInJsonObject(customObject, "device", deviceData);
        putObjectInJsonObject(customObject, "viewedLocation", viewedLocationObj);
        putObjectInJsonObject(customObject, "userLocation", userLocationObj);

        // The sections below go under distinct top-level keys, so the order of these calls does
        // not change the resulting content.
        addRawWeatherData(customObject);
        buildWeatherData(customObject);
        addFeatureUsageData(customObject);
        addUserPreferences(customObject);
        addUserProfile(customObject);
        addAppsflyer(customObject);
        addImported(customObject);

        return customObject;
    }

    /**
     * Parses the SDK's stream summary string. If it is not valid JSON the streams section becomes
     * an empty object, and if even that fails it is JSON null.
     */
    private void addFeatureUsageData(JSONObject customJson) {
        String streamsSummary = AirlockManager.getInstance().getStreamsSummary();
        JSONObject featureUsage = null;
        try {
            featureUsage = JSONObjectInstrumentation.init(streamsSummary);
        } catch (JSONException e) {
            try {
                featureUsage = JSONObjectInstrumentation.init("{}");
            } catch (JSONException e1) {
            }
        }
        putObjectInJsonObject(customJson, "streams", featureUsage);

    }

    /**
     * Attribution keys missing from the static table read as null and are written as JSON null.
     * Before any conversion callback all three are null, while isBackground is always set.
     */
    private void addAppsflyer(final JSONObject customJson) {
        JSONObject appsflyer = new JSONObject();

        putObjectInJsonObject(appsflyer, "af_status", appsFlyerData.get("af_status"));
        putObjectInJsonObject(appsflyer, "isBackground", isAppBackground());
        putObjectInJsonObject(appsflyer, "media_source", appsFlyerData.get("media_source"));
        putObjectInJsonObject(appsflyer, "campaign", appsFlyerData.get("campaign"));

        putObjectInJsonObject(customJson, "app", appsflyer);
    }

    /**
     * True when the application counts no active activities.
     */
    private boolean isAppBackground() {
        return FlagshipApplication.getInstance().getActiveActivities() == 0;
    }

    /**
     * A stored first-launch time of 0 means none was recorded, and 0 days is reported. Otherwise
     * the elapsed milliseconds are divided by one day with integer division, so 3.5 days
     * (302,400,000 ms) reports 3.
     */
    private void setDaysSinceAppInstall(final JSONObject customJson) {
        final long firstInstallDate = TwcPrefs.getInstance().getLong(TwcPrefs.Keys.APP_FIRST_LAUNCH_DATE_IN_MILLISECONDS, 0);
        if (firstInstallDate == 0) {
            putObjectInJsonObject(customJson, "daysSinceAppInstall", (int) firstInstallDate);
        } else {
            putObjectInJsonObject(customJson, "daysSinceAppInstall",
                    (int) ((System.currentTimeMillis() - firstInstallDate) / TimeUnit.DAYS.toMillis(1)));
        }
    }

    /**
     * Below API 21 the result is just the battery-ok flag. From API 21 on it is true only when the
     * system power-save mode is on and that flag is also true.
     */
    private boolean isBatteryLowPowerMode() {
        final boolean isBatteryOk = BatteryChangeReceiver.getManuallyCalculated().isOk();
        final PowerManager pm =
                (PowerManager) FlagshipApplication.getInstance().getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return Build.VERSION.SDK_INT < 21 ? isBatteryOk : (pm.isPowerSaveMode() && isBatteryOk);
    }

    private String getDeviceFormattedDate() {
        return TwcDateFormatter.format(new Date(), TimeZone.getDefault(), yyyyMMddTHHmmssZZZZZ);
    }

    /*
     * build JSON object for current data
     */
    private void buildWeatherData(JSONObject customObject) {
        // Units come from current data when present, so values match the facades; otherwise the
        // app's current unit setting is used.
        UnitType unitType;
        if (currentData != null) {
            unitType = currentData.getUnitType();
        } else {
            unitType = DataUnits.getCurrentUnitType();
        }

        // The helpers fill independent keys of this object. Lightning and observation take the
        // unit type resolved above.
        final JSONObject weatherData = new JSONObject();

        addLightningData(weatherData, unitType);
        addStartPrecipitationForecast(weatherData);
        addPrecipitationForecast(weatherData);
        addObservation(weatherData, unitType);
        addLifeStyleIndices(weatherData);
        addContentMode(weatherData);
        addNearestWinterStormAlert(weatherData);
        addNearestSnowAccumulation(weatherData);
        addTomorrowForecast(weatherData);
        addDayForecast(weatherData);
        addSevenDailyForecast(weatherData);
        addPollenData(weatherData);
        addHourlyRunData(weatherData);
        addCurrentTide(weatherData);

        putObjectInJsonObject(customObject, "weatherSummary", weatherData);
    }

    /**
     * Returns the element at i, or null for a null array or an index past its end. The put helper
     * then writes that null as JSON null.
     */
    private Object getObjFromArray(JSONArray array, int i) {
        Object ret = null;
        if (array != null) {
            if (array.length() > i) {
                ret = array.opt(i);
            }
        }
        return ret;
    }

    /**
     * Builds up to seven day/night pollen pairs from the raw weather JSON. The pollen key is
     * always written, possibly as an empty array, even when parsing throws partway through.
     */
    private void addPollenData(JSONObject weatherData) {
        JSONArray arrayOfPollens = new JSONArray();
        try {
            if (weatherRawData != null) {
                JSONObject vt1idxPollenDaypart = weatherRawData.optJSONObject("vt1idxPollenDaypart");
                if (vt1idxPollenDaypart != null) {
                    JSONObject dayPollenJsonObject = vt1idxPollenDaypart.optJSONObject("day");
                    // getJSONObject throws JSONException when the night object is missing, which
                    // jumps to the catch below and leaves the empty array. A missing day object
                    // takes the early-return path instead.
                    JSONObject nightPollenJsonObject = vt1idxPollenDaypart.getJSONObject("night");
                    if (dayPollenJsonObject == null || nightPollenJsonObject == null) {
                        weatherData.put("pollen", arrayOfPollens);
                        return;
                    }

                    final JSONArray dayDayPartNameArray = dayPollenJsonObject.optJSONArray("daypartName");

                    final JSONArray dayTreePollenIndex = dayPollenJsonObject.optJSONArray("treePollenIndex");

                    final JSONArray dayGrassPollenIndex = dayPollenJsonObject.optJSONArray("grassPollenIndex");

                    final JSONArray dayRagweedPollenIndex = dayPollenJsonObject.optJSONArray("ragweedPollenIndex");

                    final JSONArray nightDayPartNameArray = nightPollenJsonObject.optJSONArray("daypartName");

                    final JSONArray nightTreePollenIndex = nightPollenJsonObject.optJSONArray("treePollenIndex");

                    final JSONArray nightGrassPollenIndex = nightPollenJsonObject.optJSONArray("grassPollenIndex");

                    final JSONArray nightRagweedPollenIndex = nightPollenJsonObject.optJSONArray("ragweedPollenIndex");

                    // The count comes from the day part-name array alone, capped at 7. Night
                    // arrays are read at the same indices, so a shorter night array gives null
                    // night fields for the extra days. Example: 10 day names and 5 night names
                    // give 7 elements, with night fields null at indices 5 and 6.
                    int minLength = dayDayPartNameArray == null ? 0 : Math.min(dayDayPartNameArray.length(), 7);

                    for (int i = 0; i < minLength; i++) {
                        JSONObject arrayElement = new JSONObject();

                        JSONObject day = new JSONObject();
                        putObjectInJsonObject(day, "grassIndex", getObjFromArray(dayGrassPollenIndex, i));
                        putObjectInJsonObject(day, "treeIndex", getObjFromArray(dayTreePollenIndex, i));
                        putObjectInJsonObject(day, "ragweedIndex", getObjFromArray(dayRagweedPollenIndex, i));
                        putObjectInJsonObject(day, "daypartName", getObjFromArray(dayDayPartNameArray, i));

                        JSONObject night = new JSONObject();
                        putObjectInJsonObject(night, "grassIndex", getObjFromArray(nightGrassPollenIndex, i));
                        putObjectInJsonObject(night, "treeIndex", getObjFromArray(nightTreePollenIndex, i));
                        putObjectInJsonObject(night, "ragweedIndex", getObjFromArray(nightRagweedPollenIndex, i));
                        putObjectInJsonObject(night, "daypartName", getObjFromArray(nightDayPartNameArray, i));

                        arrayElement.put("day", day);
                        arrayElement.put("night", night);

                        arrayOfPollens.put(i, arrayElement);
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "Setting Airlock device pollen context failed", e);
        }

        // Written after the try, so elements built before an exception are still reported.
        try {
            weatherData.put("pollen", arrayOfPollens);
        } catch (JSONException e) {
            LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "Setting Airlock device pollen context failed", e);
        }
    }

    /**
     * Writes the first 24 hourly run entries at most, in order. With no facade the array is empty
     * but still written, and a JSON failure is only logged.
     */
    private void addHourlyRunData(JSONObject weatherData) {
        try {

            JSONArray runWeatherIndexArray = new JSONArray();

            if (hourlyRunWeatherFacade != null) {
                int upperLimit = 24;
                int size = hourlyRunWeatherFacade.hourlyRunWeatherList.size();
                upperLimit = size <= upperLimit ? size : upperLimit;

                for (int i = 0; i < upperLimit; i++) {
                    final RunWeather runWeatherItem = hourlyRunWeatherFacade.hourlyRunWeatherList.get(i);
                    JSONObject curRunWeatherJsonObject = new JSONObject();

                    putObjectInJsonObject(curRunWeatherJsonObject, "dayIndicator", runWeatherItem.formatDay());
                    putObjectInJsonObject(curRunWeatherJsonObject, "longRunWeatherIndex", runWeatherItem.getLongRunIndex());
                    putObjectInJsonObject(curRunWeatherJsonObject, "shortRunWeatherIndex", runWeatherItem.getShortRunIndex());
                    Date dateGMT = runWeatherItem.getDateGMT();
                    // Each hour's local time is rendered in the entry's own offset zone, or
                    // written as null when the entry has no date.
                    putObjectInJsonObject(curRunWeatherJsonObject, "localDateTime", dateGMT != null ? TwcDateFormatter.format(dateGMT,
                            TimeZone.getTimeZone("GMT" + runWeatherItem.getTimeOffset()), yyyyMMddTHHmmssZZZZZ) : null);
                    putObjectInJsonObject(curRunWeatherJsonObject, "temperature", runWeatherItem.getTemperature());
                    putObjectInJsonObject(curRunWeatherJsonObject, "dewPoint", runWeatherItem.getDewPoint());
                    putObjectInJsonObject(curRunWeatherJsonObject, "windSpeed", runWeatherItem.getWindSpeed());
                    putObjectInJsonObject(curRunWeatherJsonObject, "cloudCover", runWeatherItem.getCloudPct());
                    putObjectInJsonObject(curRunWeatherJsonObject, "precipChance", runWeatherItem.getPrecipPct());

                    runWeatherIndexArray.put(i, curRunWeatherJsonObject);
                }
            }
            weatherData.put("runWeatherIndex", runWeatherIndexArray);
        } catch (JSONException ev) {
            LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_AIRLOCK, "Setting Airlock device runWeatherIndex context failed", ev);
        }
    }
    /**
     * Accepts the bundle only when it differs from what is held: no current data yet, a different
     * saved location, a different known observation time on both sides, or a different unit type.
     * Otherwise the held facades stay, even if the bundle's other facades are newer. The bundle's
     * current data must be non-null, because its saved location is read right after assignment.
     * Example: same location, same observation time and same units means the bundle is ignored.
     */
    synchronized void setTreeUpFacade(PlusThreeFacade ptf) {
        if (currentData == null
                || (currentData.getSavedLocation() != null && !currentData.getSavedLocation().equals(ptf.getCurrentData().getSavedLocation()))
                || (currentData.getObservationTime() != null && (ptf.getCurrentData().getObservationTime() != null && !currentData.getObservationTime()
                        .equals(ptf.getCurrentData().getObservationTime())))
                || (currentData.getUnitType() != ptf.getCurrentData().getUnitType())) {

            // All seven fields are replaced together from one bundle, so the sections built from
            // them describe the same location and time. currentLocation is derived here rather
            // than set separately.
            currentData = ptf.getCurrentData();
            currentLocation = currentData.getSavedLocation();
            drivingDifficultyData = ptf.getDrivingDifficulty();
            dailyData = ptf.getDailyData();
            lightning = ptf.getLightning();
            precip = ptf.getPrecip();
            winterStormFacade = ptf.getWinterStorm();
        }
    }

    /**
     * Replaced unconditionally, including with null, which makes the contentMode section JSON null
     * on the next build.
     */
    synchronized void setContentMode(final ContentMode mode) {
        contentMode = mode;
    }

    /**
     * Stored as given; a null facade empties the runWeatherIndex array on the next build.
     */
    synchronized void setHourlyRunWeatherFacade(final HourlyRunWeatherFacade hourlyRunWeatherFacade) {
        this.hourlyRunWeatherFacade = hourlyRunWeatherFacade;
    }

    public synchronized void setPollenFacade(PollenFacade pollenFacade) {
        this.pollenFacade = pollenFacade;
    }

    /**
     * A null facade makes currentTides JSON null on the next build.
     */
    public synchronized void setDailyTideFacade(final DailyTideFacade dailyTideFacade) {
        this.dailyTideFacade = dailyTideFacade;
    }

    /**
     * Adds one object per non-null tide entry, each time rendered in the entry's own UTC offset.
     * Null entries are skipped, so the array can be shorter than the list. Without a facade the
     * key is JSON null.
     */
    private void addCurrentTide(final JSONObject weatherData) {
        JSONArray currentTides = null;
        if (dailyTideFacade != null) {
            currentTides = new JSONArray();
            final List<DailyTideWeather> dailyTideWeathers = dailyTideFacade.getDailyTideList();
            for (final DailyTideWeather dailyTideWeather : dailyTideWeathers) {
                final JSONObject tideDetailObject = new JSONObject();
                if (dailyTideWeather != null) {
                    putObjectInJsonObject(tideDetailObject, "time", TwcDateFormatter
                            .format(new Date(dailyTideWeather.getValidTimeLocal().getDateInMS()),
                                    TimeZone.getTimeZone("GMT" + dailyTideWeather.getValidTimeLocal().getUTCOffset()), yyyyMMddTHHmmssZZZZZ));
                    putObjectInJsonObject(tideDetailObject, "type", dailyTideWeather.getTideType());
                    putObjectInJsonObject(tideDetailObject, "height", dailyTideWeather.getTideHeight());
                    currentTides.put(tideDetailObject);
                }
            }
        }
        putObjectInJsonObject(weatherData, "currentTides", currentTides);

    }
}
