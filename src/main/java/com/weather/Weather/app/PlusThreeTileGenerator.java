/*
 * Builds the small home-screen tiles, each a PlusThreeTile assembled through its builder with an
 * icon, left text resource, right text, a destination (activity, module, or intent) and an
 * analytics tag. Each package-private getter takes one or more weather facades and usually the
 * saved location, applies its own display rule, and returns either a tile or null when data is
 * missing or the rule does not fire. Callers can therefore treat null as "no tile". The class
 * keeps no state besides TAG. Several getters hand the work to separate tile classes, and the
 * time-based rules share getTimeOfDay to read the clock in the location's own offset.
 * Significant-change lookup tries precipitation events first and falls back to hourly chance of
 * precipitation.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.weather.Weather.app.bounce.DrivingDifficultyIndex;
import com.weather.Weather.hourly.HourlyForecastDetailActivity;
import com.weather.Weather.map.interactive.pangea.RadarMapActivity;
import com.weather.Weather.tenday.DailyForecastDetailActivity;
import com.weather.Weather.winterstorm.WinterStormUtil;
import com.weather.baselib.R;
import com.weather.baselib.util.date.TwcDateFormatter;
import com.weather.baselib.util.units.UnitType;
import com.weather.commons.analytics.home.PlusThreeTags;
import com.weather.commons.facade.CurrentWeatherFacade;
import com.weather.commons.facade.DailyWeather;
import com.weather.commons.facade.DailyWeatherFacade;
import com.weather.commons.facade.DrivingDifficultyFacade;
import com.weather.commons.facade.HourlyWeather;
import com.weather.commons.facade.HourlyWeatherFacade;
import com.weather.commons.facade.Lightning;
import com.weather.commons.facade.LightningFacade;
import com.weather.commons.facade.Precipitation;
import com.weather.commons.facade.PrecipitationFacade;
import com.weather.commons.facade.WinterStormFacade;
import com.weather.commons.video.ThumbnailSize;
import com.weather.Weather.video.VideoMessage;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.DataUnits;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.device.LocaleUtil;
import com.weather.util.precip.PrecipUtils;
import com.weather.util.time.TimeOfDay;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PlusThreeTileGenerator {

    /**
     * Used only as the tag argument when building the winter storm content-feed intent in
     * getSnowAccumulationTile.
     */
    private static final String TAG = PlusThreeTileGenerator.class.getSimpleName();

    /**
     * Requires non-null data, a non-empty precipitation list and a country that allows the radar
     * tile. The tile itself comes from RadarEventTile, which may still return null, so null here
     * means either a failed check or no event.
     */
    PlusThreeTile getRadarTile(PrecipitationFacade precipitationData, Context activityContext) {
        PlusThreeTile radarTile = null;
        if (precipitationData != null && !precipitationData.getPrecipitationList().isEmpty() && isRadarTileAvailableToCountry(precipitationData)) {
            RadarEventTile radar = new RadarEventTile();
            radarTile = radar.getRadarEventTile(precipitationData, activityContext);
        }
        return radarTile;
    }

    /**
     * A missing saved location returns false, so the radar tile is hidden whenever the location is
     * unknown rather than failing on a null country code.
     */
    boolean isRadarTileAvailableToCountry(PrecipitationFacade precipitationData) {
        SavedLocation savedLocation = precipitationData.getSavedLocation();
        return savedLocation != null && LocaleUtil.isRadarLocationTileAvailable(savedLocation.getCountryCode());
    }

    /**
     * Returns null for a null facade or an empty strike list. Otherwise it builds one tile for the
     * closest strike and opens the radar map with the extra "lightning".
     */
    PlusThreeTile getLightningTile(LightningFacade lightningFacade) {
        PlusThreeTile tile = null;
        if (lightningFacade != null) {
            List<Lightning> lightnings = lightningFacade.getLightningList();
            if (!lightnings.isEmpty()) {
                // find the closest strike
                Lightning inFront = lightnings.get(0);
                // The scan starts at index 1 because index 0 seeds inFront. The strict comparison
                // keeps the earliest strike on ties; for distances 8, 3, 3 the strike at index 1
                // wins.
                for (int i = 1; i < lightnings.size(); i++) {
                    Lightning l = lightnings.get(i);
                    if (l.getDistance() < inFront.getDistance()) {
                        inFront = l;
                    }
                }

                // The right text is the distance and cardinal direction of the closest strike
                // only, not a count of strikes.
                tile = PlusThreeTile.builder()
                        .setIconResId(2130837915)
                        .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                        .setTextIdLeft(2131297703)
                        .setTextRight(inFront.getDistanceAndCardinalDirection())
                        .setActivityClass(RadarMapActivity.class)
                        .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_LIGHTNING_TILE.getName())
                        .setExtra("lightning")
                        .build();
            }
        }
        return tile;
    }

    /**
     * Needs a forecast with at least one day and a non-null location. The tile is then built by
     * SevereWeatherStormTile, which may still return null.
     */
    PlusThreeTile getSevereThunderStormTile(DailyWeatherFacade dayForecast, SavedLocation savedLocation, boolean is24HourClock) {
        PlusThreeTile severeWeatherStormTile = null;
        if (dayForecast != null && !dayForecast.dailyWeatherList.isEmpty() && savedLocation != null) {
            SevereWeatherStormTile severeWeatherStorm = new SevereWeatherStormTile();
            severeWeatherStormTile = severeWeatherStorm.getSevereWeatherStormTile(dayForecast, savedLocation, is24HourClock);
        }
        return severeWeatherStormTile;
    }

    /**
     * Null schedule data gives no tile. Otherwise WinterStormCentralTile builds it, with
     * isNowImpacted and the context passed through unchanged.
     */
    PlusThreeTile getWinterStormCentralTile(Context activityContext, boolean isNowImpacted, WinterStormFacade scheduleFacade) {
        PlusThreeTile winterStormTile;
        if (scheduleFacade == null) {
            winterStormTile = null;
        } else {
            WinterStormCentralTile winterStormCentral = new WinterStormCentralTile();
            winterStormTile = winterStormCentral.getSevereWeatherStormTile(activityContext, isNowImpacted, scheduleFacade);
        }
        return winterStormTile;
    }

    /**
     * Shown only when the road condition is something other than GOOD or NO_DATA. The right text
     * is that condition's value string, and tapping opens the driving difficulty screen.
     */
    PlusThreeTile getDrivingDifficultyTile(DrivingDifficultyFacade drivingDifficultyFacade) {
        PlusThreeTile drivingDifficultyTile = null;
        if (drivingDifficultyFacade != null && drivingDifficultyFacade.getRoadCondition() != DrivingDifficultyFacade.RoadCondition.GOOD && drivingDifficultyFacade.getRoadCondition() != DrivingDifficultyFacade.RoadCondition.NO_DATA) {
            drivingDifficultyTile = PlusThreeTile.builder()
                    .setIconResId(2130838205)
                    .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                    .setTextIdLeft(2131297124)
                    .setTextRight(drivingDifficultyFacade.getRoadCondition().value)
                    .setActivityClass(DrivingDifficultyIndex.class)
                    .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_DRIVING_DIFFICULTY_INDEX.getName())
                    .build();
        }

        return drivingDifficultyTile;
    }

    /**
     * Returns null while the current sky code counts as wet according to PrecipUtils. Otherwise
     * precipitation events take priority, and hourly chance of precipitation is consulted only
     * when no event produced a tile.
     */
    PlusThreeTile getSignificantChangeTile(PrecipitationFacade precipitationData, SavedLocation savedLocation,
                                           HourlyWeatherFacade hourlyData, int currentSkyCode) {
        PlusThreeTile signficantChange;
        if (PrecipUtils.isWetForHomescreen(currentSkyCode)) {
            signficantChange = null;
        } else {
            // get a precip event tile, if possible
            signficantChange = getSignificantChangeTileFromPrecipEvents(precipitationData);
            // if no luck from precip events, look through hourly data for likely or possible precipitation
            if (signficantChange == null) {
                signficantChange = getSignificantChangeTileFromHourlyData(savedLocation, hourlyData);
            }
        }
        return signficantChange;
    }

    /**
     * Walks the filtered hourly list in order and returns a tile for the first entry that has a
     * non-null, non-zero event type, a non-null imminence, and a type/imminence pair that maps to
     * a string. Types 1 to 4 and imminence 0 to 2 are mapped. Type 2 is further split by
     * intensity. Types 1 and 4 share one icon.
     */
    private PlusThreeTile getSignificantChangeTileFromPrecipEvents(PrecipitationFacade precipitationData) {
        if (precipitationData == null || precipitationData.getFilteredHourlyList().isEmpty()) {
            return null;
        }

        List<Precipitation> filteredHourly = precipitationData.getFilteredHourlyList();
        // loop through hourly data and pick the first Precipitation with a known event type and imminence between 0 and 2
        for (Precipitation h : filteredHourly) {
            if (h.getEventType() != null && h.getEventType() != 0 && h.getImminence() != null) {
                // A null intensity becomes 0, so for type 2 it falls into the non-1 group of
                // strings, the same as intensity 2 or 3.
                int eventIntensity = h.getIntensity() == null ? 0 : h.getIntensity();
                int eventImminence = h.getImminence();
                int eventType = h.getEventType();
                // Zero is the sentinel for "no string chosen". Any unknown type or imminence
                // outside 0 to 2 leaves it at zero.
                int imminenceStrId = 0;
                int signifcantChangeImageRes = 0;
                switch (eventType) {
                    case 1:
                        if (eventImminence == 0) {
                            imminenceStrId = 2131297711;
                        } else if (eventImminence == 1) {
                            imminenceStrId = 2131297710;
                        } else if (eventImminence == 2) {
                            imminenceStrId = 2131297709;
                        }
                        signifcantChangeImageRes = 2130838235;
                        break;
                    case 2:
                        // Example: type 2 with intensity 1 and imminence 1 picks the second string
                        // of this group. The same event with intensity null, 0 or 2 picks the
                        // second string of the else group.
                        if (eventIntensity == 1) {
                            if (eventImminence == 0) {
                                imminenceStrId = 2131297700;
                            } else if (eventImminence == 1) {
                                imminenceStrId = 2131297699;
                            } else if (eventImminence == 2) {
                                imminenceStrId = 2131297698;
                            }
                        } else {
                            if (eventImminence == 0) {
                                imminenceStrId = 2131297716;
                            } else if (eventImminence == 1) {
                                imminenceStrId = 2131297715;
                            } else if (eventImminence == 2) {
                                imminenceStrId = 2131297714;
                            }
                        }
                        signifcantChangeImageRes = 2130838276;
                        break;
                    case 3:
                        if (eventImminence == 0) {
                            imminenceStrId = 2131297735;
                        } else if (eventImminence == 1) {
                            imminenceStrId = 2131297734;
                        } else if (eventImminence == 2) {
                            imminenceStrId = 2131297733;
                        }
                        signifcantChangeImageRes = 2130838289;
                        break;
                    case 4:
                        if (eventImminence == 0) {
                            imminenceStrId = 2131297721;
                        } else if (eventImminence == 1) {
                            imminenceStrId = 2131297720;
                        } else if (eventImminence == 2) {
                            imminenceStrId = 2131297719;
                        }
                        signifcantChangeImageRes = 2130838235;
                        break;
                    default:
                        break;
                }
                // Only a mapped pair produces a tile. An unmapped entry lets the loop continue, so
                // a later hour can still win.
                if (imminenceStrId != 0) {
                    // The right text is the hour of the matching precipitation entry, and tapping
                    // opens the hourly forecast screen.
                    return PlusThreeTile.builder()
                            .setIconResId(signifcantChangeImageRes)
                            .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                            .setTextIdLeft(imminenceStrId)
                            .setTextRight(h.formatHour())
                            .setActivityClass(HourlyForecastDetailActivity.class)
                            .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_SIGNIFICANT_CHANGE.getName())
                            .build();
                }
            } // END check for usable data
        }
        return null;
    }

    /**
     * Reads hourly entries only while they fall on today's date in the location's offset. The
     * first hour with a chance of at least 60 gives the "likely" tile, and one with at least 30
     * gives the "possible" tile. Example: chances of 20, 45 and 70 stop at 45, so the 70 hour is
     * never read. A null location or null data returns null at once.
     */
    private PlusThreeTile getSignificantChangeTileFromHourlyData(SavedLocation currentLocation, HourlyWeatherFacade cachedData) {
        PlusThreeTile likelyWithIn12Hours = null;
        if (currentLocation == null || cachedData == null) {
            return likelyWithIn12Hours;
        }
        // The offset is passed as a decimal string to the formatter, so an offset of -5 becomes
        // "-5". The same string is used for today and for every hour, so both dates are compared
        // in one zone.
        String poi = Integer.toString(currentLocation.getGmtDiff());
        Calendar calendar = Calendar.getInstance();
        // This Calendar is reused below for each hourly entry, so its time is overwritten on every
        // pass.
        calendar.setTimeInMillis(new Date().getTime());
        String today = TwcDateFormatter.formatyyyyMMdd(calendar.getTime(), poi);
        List<HourlyWeather> list = cachedData.getFilteredHourlyList();
        for (HourlyWeather hourlyWeather : list) {
            // A missing date ends the whole scan with whatever was found so far, which is still
            // null here, rather than skipping that hour.
            if (hourlyWeather.getDateGMT() == null) {
                return likelyWithIn12Hours;
            }
            calendar.setTimeInMillis(hourlyWeather.getDateGMT().getTime());
            String hourDateString = TwcDateFormatter.formatyyyyMMdd(calendar.getTime(), poi);
            // Stops at the first hour whose local date differs from today, so hours after midnight
            // are never read.
            if (!hourDateString.equals(today)) {
                return likelyWithIn12Hours;
            }

            Integer chanceOfPrecipitation = hourlyWeather.getPrecipitationPercentage();
            if (chanceOfPrecipitation != null) {
                // The 60 test comes first so a value such as 75 takes the likely branch and not
                // the 30 branch.
                if (chanceOfPrecipitation >= 60) {
                    likelyWithIn12Hours = getLikelyPrecipitationSignificantTile(hourlyWeather);
                    // The loop breaks even when the helper returns null, such as for a null sky
                    // code or sky that is neither rain nor snow, so later hours are not tried.
                    break;
                } else if (chanceOfPrecipitation >= 30) {
                    likelyWithIn12Hours = getPossiblePrecipitationSignificantTile(hourlyWeather);
                    break;
                }
            }
        }
        return likelyWithIn12Hours;
    }

    /**
     * A null sky code gives no tile even when the precipitation type is set. Rain is tested first,
     * so an hour matching both rain and snow shows rain. The literal-first equals calls also make
     * a null precipitation type count as neither.
     */
    private PlusThreeTile getLikelyPrecipitationSignificantTile(HourlyWeather hourlyWeather) {
        PlusThreeTile tile = null;
        if (hourlyWeather.getSky() != null) {
            if (PrecipUtils.isRainForHomescreen(hourlyWeather.getSky()) || "rain".equals(hourlyWeather.getPrecipType())) {
                tile = PlusThreeTile.builder()
                        .setIconResId(2130838235)
                        .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                        .setTextIdLeft(2131297710)
                        .setTextRight(hourlyWeather.getFormattedHour())
                        .setActivityClass(HourlyForecastDetailActivity.class)
                        .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_SIGNIFICANT_CHANGE.getName())
                        .build();
            } else if (PrecipUtils.isSnowForHomescreen(hourlyWeather.getSky()) || "snow".equals(hourlyWeather.getPrecipType())) {
                // The snow branch differs from rain only in its icon and left text. Both open the
                // hourly forecast screen with the same analytics tag.
                tile = PlusThreeTile.builder()
                        .setIconResId(2130838276)
                        .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                        .setTextIdLeft(2131297715)
                        .setTextRight(hourlyWeather.getFormattedHour())
                        .setActivityClass(HourlyForecastDetailActivity.class)
                        .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_SIGNIFICANT_CHANGE.getName())
                        .build();
            }
        }
        return tile;
    }

    /**
     * Follows the same rules as the likely tile but uses different left texts. Its rain text
     * matches event type 1 at imminence 0, and its snow text matches type 2 (intensity not 1) at
     * imminence 0. The likely tile instead reuses the imminence 1 strings of those groups.
     */
    private PlusThreeTile getPossiblePrecipitationSignificantTile(HourlyWeather hourlyWeather) {
        PlusThreeTile tile = null;
        if (hourlyWeather.getSky() != null) {
            if (PrecipUtils.isRainForHomescreen(hourlyWeather.getSky()) || "rain".equals(hourlyWeather.getPrecipType())) {
                tile = PlusThreeTile.builder()
                        .setIconResId(2130838235)
                        .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                        .setTextIdLeft(2131297711)
                        .setTextRight(hourlyWeather.getFormattedHour())
                        .setActivityClass(HourlyForecastDetailActivity.class)
                        .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_SIGNIFICANT_CHANGE.getName())
                        .build();
            } else if (PrecipUtils.isSnowForHomescreen(hourlyWeather.getSky()) || "snow".equals(hourlyWeather.getPrecipType())) {
                tile = PlusThreeTile.builder()
                        .setIconResId(2130838276)
                        .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                        .setTextIdLeft(2131297716)
                        .setTextRight(hourlyWeather.getFormattedHour())
                        .setActivityClass(HourlyForecastDetailActivity.class)
                        .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_SIGNIFICANT_CHANGE.getName())
                        .build();
            }
        }
        return tile;
    }

    /**
     * Creates a new CreateNoSignificantChangeTile on every call and returns its result as is. No
     * null checks are done here.
     */
    PlusThreeTile getNoSignificantChangeTile(HourlyWeatherFacade hourlyData, CurrentWeatherFacade currentWeather, SavedLocation saved) {
        CreateNoSignificantChangeTile createNoSgnficntChange = new CreateNoSignificantChangeTile();
        return createNoSgnficntChange.getNoSignificantChangeTile(hourlyData, currentWeather, saved);
    }

    /**
     * Reads two integer resources from the application's root context on every call. A tile is
     * built only when they are equal and a message is present. It is a VIDEO tile of UNKNOWN size
     * with the medium thumbnail and teaser title, and it carries the message itself instead of a
     * destination activity.
     */
    PlusThreeTile getVideoTile(VideoMessage videoMessage) {
        PlusThreeTile videoTile = null;
        final int headsUpLayoutIndex = AbstractTwcApplication.getRootContext().getResources().getInteger(2131558400);
        final int realVideoTileIndex = AbstractTwcApplication.getRootContext().getResources().getInteger(2131558473);

        if (headsUpLayoutIndex == realVideoTileIndex && videoMessage != null) {
            videoTile = PlusThreeTile.builder()
                    .setType(PlusThreeTile.TileType.VIDEO)
                    .setTileSize(PlusThreeTile.TileSize.UNKNOWN)
                    .setThumbnailUrl(videoMessage.getThumbnailUrl(ThumbnailSize.MEDIUM))
                    .setTextLeft(videoMessage.getTeaserTitle())
                    .setVideo(videoMessage)
                    .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_VIDEO_TILE.getName())
                    .build();
        }
        return videoTile;
    }

    /**
     * Both Fahrenheit values must be non-null, and the gap is always measured in Fahrenheit
     * whatever units are shown. Example: 40 and 34 differ by 6, so the tile shows; 40 and 36 do
     * not. The tile opens the "current-conditions" module instead of an activity.
     */
    PlusThreeTile getFeelsLikeTile(CurrentWeatherFacade currentWeather) {
        PlusThreeTile feelsLikeTile = null;
        if (currentWeather != null) {
            if (currentWeather.getCurrentTempFahrenheit() != null && currentWeather.getFeelsLikeFahrenheit() != null) {
                /* only when the difference between them is equal or more than 5 degrees (in °F) the text tile will be shown */
                if (Math.abs(currentWeather.getCurrentTempFahrenheit() - currentWeather.getFeelsLikeFahrenheit()) >= 5) {
                    feelsLikeTile = PlusThreeTile.builder()
                            .setIconResId(2130838280)
                            .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                            .setTextIdLeft(2131297696)
                            .setTextRight(currentWeather.getFeelsLikeTemp().format())
                            .setModuleId("current-conditions")
                            .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_FEELS_LIKE_TILE.getName())
                            .build();
                }
            }
        }
        return feelsLikeTile;
    }

    /**
     * Checks three cases in order. Before today's sunrise it shows today's sunrise. After today's
     * sunset it shows tomorrow's sunrise from daily index 1. Otherwise, after sunrise with the
     * local hour at or past afternoon, it shows today's sunset. Example: 09:30 after sunrise gives
     * null, 14:00 gives the sunset, and 22:00 after sunset gives tomorrow's sunrise.
     */
    PlusThreeTile getSunriseSunsetTile(SavedLocation saved, CurrentWeatherFacade currentWeather, DailyWeatherFacade daily) {
        PlusThreeTile sunRiseSunSetTile = null;
        if (currentWeather != null) {
            // Raw epoch milliseconds, compared directly with the sunrise and sunset millisecond
            // values of the current conditions.
            long now = System.currentTimeMillis();
            long afternoon = 11;                        // 11am
            // The first case also needs a non-null sunset time, so missing sunset data skips this
            // case even before sunrise.
            if (currentWeather.getSunsetMs() != null && currentWeather.getSunriseMs() != null && now < currentWeather.getSunriseMs()) {
                sunRiseSunSetTile = PlusThreeTile.builder()
                        .setIconResId(2130837919)
                        .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                        .setTextIdLeft(2131297717)
                        .setTextRight(currentWeather.getSunrise())
                        .setActivityClass(DailyForecastDetailActivity.class)
                        .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_SUNSET_TILE.getName())
                        .build();
            } else if (currentWeather.getSunsetMs() != null && now > currentWeather.getSunsetMs() && daily != null && daily.dailyWeatherList.size() > 1 && daily.dailyWeatherList.get(1) != null) {
                // This case is checked before the sunset one, so an evening past sunset shows the
                // next sunrise instead of a sunset that has already passed.
                sunRiseSunSetTile = PlusThreeTile.builder()
                        .setIconResId(2130837919)
                        .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                        .setTextIdLeft(2131297717)
                        .setTextRight(daily.dailyWeatherList.get(1).getSunrise())
                        .setActivityClass(DailyForecastDetailActivity.class)
                        .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_SUNSET_TILE.getName())
                        .build();
            } else if (currentWeather.getSunriseMs() != null && now > currentWeather.getSunriseMs() && saved != null && getTimeOfDay(now, saved.getGmtDiff()).getHours() >= afternoon) {
                // The hour comes from getTimeOfDay in the location's offset, not the device zone,
                // so the cutoff applies to the location's local time.
                sunRiseSunSetTile = PlusThreeTile.builder()
                        .setIconResId(2130837919)
                        .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                        .setTextIdLeft(2131297718)
                        .setTextRight(currentWeather.getSunset())
                        .setActivityClass(DailyForecastDetailActivity.class)
                        .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_SUNSET_TILE.getName())
                        .build();
            }
        }
        return sunRiseSunSetTile;
    }

    /**
     * Uses only the first day of the winter storm list, taking the day or night snow range
     * according to isUseDayPart. A null, empty or "0" range gives no tile. Otherwise a unit suffix
     * is appended, so "2-4" becomes "2-4 IN" under English units.
     */
    PlusThreeTile getSnowAccumulationTile(Context activityContext, WinterStormFacade winterStorm) {
        PlusThreeTile plusThreeTile;
        if (winterStorm == null) {
            plusThreeTile = null;

        } else {
            List<DailyWeather> dailyWeatherList = winterStorm.getDailyWeatherList();

            if (dailyWeatherList.isEmpty() || dailyWeatherList.get(0) == null) {
                plusThreeTile = null;
            } else {
                DailyWeather dailyWeather = dailyWeatherList.get(0);
                String snowAmount = dailyWeather.isUseDayPart() ? dailyWeather.getDaySnowRange() : dailyWeather.getNightSnowRange();

                // Only the exact string "0" is treated as no snow.
                if (snowAmount == null || TextUtils.isEmpty(snowAmount) || snowAmount.equals("0")) {
                    plusThreeTile = null;

                } else {
                    UnitType unitType = DataUnits.getCurrentUnitType();
                    // The unit type is read from the global setting each time the tile is built.
                    // Any unit type other than ENGLISH gets the centimetre suffix.
                    String metrics = (unitType == UnitType.ENGLISH) ? " IN" : " CM";
                    snowAmount = String.format("%s%s", snowAmount, metrics);

                    PlusThreeTileBuilder tileBuilder = PlusThreeTile.builder()
                            .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                            .setTextIdLeft(2131297727)
                            .setTextRight(snowAmount)
                            .setIconResId(2130838276)
                            .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_WINTER_STORM.toString())
                            .setLocalyticsMapToBeRecorded(WinterStormUtil.getPlusThreeTileLocalyticsAttributes(true));

                    // Intent and activity class are alternatives. When winter storm content is
                    // enabled the tile opens the content feed, and otherwise it opens the radar
                    // map.
                    if (WinterStormUtil.isWinterStormEnabled()) {
                        tileBuilder.setIntent(WinterStormUtil.getIntentFromPlusThreeToContentFeed(TAG, activityContext, true));
                    } else {
                        tileBuilder.setActivityClass(RadarMapActivity.class);
                    }

                    plusThreeTile = tileBuilder.build();
                }
            }
        }
        return plusThreeTile;
    }

    /**
     * Applies only when the local hour is above 17, so from 18:00 on, and daily index 1 exists
     * with a non-null icon. Precipitation under 10 on a US English device shows the headline.
     * Otherwise a rainy or snowy sky or day type shows a prefix plus the precipitation. Anything
     * else gives null.
     */
    PlusThreeTile getTomorrowForecastTile(DailyWeatherFacade daily, final SavedLocation savedLocation) {
        PlusThreeTile tomorrowTile;
        if (savedLocation == null) {
            tomorrowTile = null;
        } else {
            // Uses the location's offset, so the evening cutoff follows the location's clock
            // rather than the device's.
            TimeOfDay timeOfDay = getTimeOfDay(System.currentTimeMillis(), savedLocation.getGmtDiff());
            int threeHourTime = 17;						// 5pm
            if (timeOfDay.getHours() > threeHourTime && daily != null && daily.dailyWeatherList.size() > 1
                    && daily.dailyWeatherList.get(1) != null) {
                DailyWeather tomorrow = daily.dailyWeatherList.get(1);
                Integer skyCode = tomorrow.getIcon();
                if (skyCode != null) {
                    Resources res = AbstractTwcApplication.getRootContext().getResources();
                    // A null precipitation value skips this branch, so such a day can only produce
                    // a tile through the rain or snow checks below. Example: 5% on a device that
                    // is not in US English also falls through to those checks.
                    if (tomorrow.getPrecipitationInt() != null && tomorrow.getPrecipitationInt() < 10 && LocaleUtil.isDeviceInUSEnglish()) {
                        tomorrowTile = PlusThreeTile.builder()
                                .setIconResId(2130837920)
                                .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                                .setTextIdLeft(2131297723)
                                .setTextRight(tomorrow.getHeadline())
                                .setActivityClass(DailyForecastDetailActivity.class)
                                .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_TOMORROW_FORECAST_TILE.getName())
                                .build();
                    } else if (PrecipUtils.isRainForHomescreen(skyCode) || "rain".equals(daily.dailyWeatherList.get(1).getDayPrecipType())) {
                        // The rain check comes before the snow check, so a day that matches both
                        // shows the rain prefix.
                        tomorrowTile = PlusThreeTile.builder()
                                .setIconResId(2130837920)
                                .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                                .setTextIdLeft(2131297723)
                                .setTextRight(res.getString(2131297724) + " " + tomorrow.getPrecipitation().format())
                                .setActivityClass(DailyForecastDetailActivity.class)
                                .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_TOMORROW_FORECAST_TILE.getName())
                                .build();
                    } else if (PrecipUtils.isSnowForHomescreen(skyCode) || "snow".equals(daily.dailyWeatherList.get(1).getDayPrecipType())) {
                        tomorrowTile = PlusThreeTile.builder()
                                .setIconResId(2130837920)
                                .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                                .setTextIdLeft(2131297723)
                                .setTextRight(res.getString(2131297725) + " " + tomorrow.getPrecipitation().format())
                                .setActivityClass(DailyForecastDetailActivity.class)
                                .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_TOMORROW_FORECAST_TILE.getName())
                                .build();
                    } else {
                        tomorrowTile = null;
                    }
                } else {
                    tomorrowTile = null;
                }
            } else {
                tomorrowTile = null;
            }
        }
        return tomorrowTile;
    }


    /**
     * Builds the tile whenever a location exists, using fixed texts, TABLE type, "hourly" data and
     * the shared default column count. Table data is attached to the built tile afterwards and
     * only when hourly is non-null, so the tile can be returned without data.
     */
    PlusThreeTile getHourlyForecastTableTile(HourlyWeatherFacade hourly, SavedLocation location) {
        PlusThreeTile plusThreeTile;
        if (location == null) {
            plusThreeTile = null;
        } else {
            Resources resources = AbstractTwcApplication.getRootContext().getResources();
            plusThreeTile = PlusThreeTile.builder()
                    .setIconResId(2130837920)
                    .setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
                    .setTextIdLeft(2131296592)
                    .setTextRight(resources.getString(2131296537))
                    .setType(PlusThreeTile.TileType.TABLE)
                    .setTableDataType("hourly")
                    .setTableNoOfColumns(HeadsUpTilesAirlockGenerator.DEFAULT_NO_OF_COLUMNS)
                    .setActivityClass(HourlyForecastDetailActivity.class)
                    .setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.HEADS_UP_FALLBACK_TABLE_TILE.getName())
                    .build();
            if (hourly != null) {
                plusThreeTile.setTableData(hourly);
            }
        }
        return plusThreeTile;
    }

    /**
     * Builds a zone ID from the offset in hours, adding "+" only for positive values because
     * negatives already carry "-". Examples: 3 gives "GMT+3" and -5 gives "GMT-5". Zero gives
     * "GMT0", which still resolves to GMT because TimeZone.getTimeZone falls back to GMT for
     * unknown IDs. The Calendar is then set to the given instant before TimeOfDay reads it.
     */
    private TimeOfDay getTimeOfDay(long unixTime, int gmtOffset) {
        TimeZone tzGMT = TimeZone.getTimeZone("GMT" + (gmtOffset > 0 ? "+" : "") + gmtOffset);
        Calendar calendar = Calendar.getInstance(tzGMT);
        calendar.setTimeInMillis(unixTime);
        TimeOfDay timeOfDay = TimeOfDay.builderFor(calendar).build();
        return timeOfDay;
    }

}
