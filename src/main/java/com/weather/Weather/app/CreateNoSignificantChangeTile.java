/*
 * Turns the first twelve filtered hourly forecasts into a "today" or "tonight" rain or snow tile.
 * getNoSignificantChangeTile counts the wet-rain, wet-snow and other hours that fall on the
 * location's current calendar day, and notes whether the first wet hour was rain.
 * getTodayTonightTile uses the location's current hour to pick the today or tonight builder. That
 * builder then chooses a rain tile, a snow tile or none from the counts. Every tile built here
 * opens HourlyForecastDetailActivity and records the same analytics tile name, and a null result
 * means no tile is shown.
 */
package com.weather.Weather.app;

import com.weather.Weather.hourly.HourlyForecastDetailActivity;
import com.weather.baselib.R;
import com.weather.commons.analytics.home.PlusThreeTags;
import com.weather.commons.facade.CurrentWeatherFacade;
import com.weather.commons.facade.HourlyWeather;
import com.weather.commons.facade.HourlyWeatherFacade;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.date.DateUtil;
import com.weather.util.precip.PrecipUtils;
import com.weather.util.time.TimeOfDay;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

class CreateNoSignificantChangeTile {
    /**
     * Returns null when any argument is null, when the filtered list has fewer than 12 hours, or
     * when the counts favour neither rain nor snow.
     */
    PlusThreeTile getNoSignificantChangeTile(HourlyWeatherFacade hourlyData, CurrentWeatherFacade currentData, SavedLocation currentLocation) {
        PlusThreeTile tile = null;
        if(null != hourlyData && null != currentData && null != currentLocation) {
            int rainy = 0;
            int snowy = 0;
            int none = 0;
            boolean hasFirst = false;
            boolean isRainFirst = false;
            int gmtDiff = currentLocation.getGmtDiff();
            // Builds a custom zone ID from the location's offset: gmtDiff 5 gives "GMT+5" and -5
            // gives "GMT-5", because a negative number already carries its own sign.
            TimeZone tz = TimeZone.getTimeZone("GMT" + ((gmtDiff > 0) ? "+" : "") + gmtDiff);
            // Captured once, so every hour is compared with the same instant when deciding whether
            // it is still today.
            long now = new Date().getTime();
            List<HourlyWeather> hourlyList = hourlyData.getFilteredHourlyList();
            for (int i = 0; i < 12; i++) {
                // Checked on the first pass, before anything is counted, so a list of 11 hours
                // returns null outright instead of tallying a partial day.
                if (hourlyList.size() < 12) {
                    return null;
                }
                HourlyWeather hour = hourlyList.get(i);
                Integer precipitationPercentage = hour.getPrecipitationPercentage();
                // Hours without a GMT date are skipped and land in no counter.
                if (null != hour.getDateGMT()) {
                    // Counting stops at the first hour on another calendar day in the location's
                    // zone. For example, if the list starts at 21:00 local time, only the 21, 22
                    // and 23 o'clock hours are tallied.
                    if (!DateUtil.isSameDay(tz, now, hour.getDateGMT().getTime())) {
                        break;
                    }
                    // A missing chance or one below 30 percent counts as a dry hour.
                    if ((null != precipitationPercentage && precipitationPercentage >= 30)) {
                        Integer skyCode = hour.getSky();
                        if (null != skyCode) {
                            // Rain is tested first, so an hour whose sky code or type could match
                            // both rain and snow counts as rain only.
                            if (PrecipUtils.isRainForHomescreen(skyCode) || "rain".equals(hour.getPrecipType())) {
                                rainy++;
                                if(!hasFirst) {
                                    hasFirst = true;
                                    isRainFirst = true;
                                }
                            } else {
                                if (PrecipUtils.isSnowForHomescreen(skyCode) || "snow".equals(hour.getPrecipType())) {
                                    snowy++;
                                    // Snow sets hasFirst but leaves isRainFirst false, so once
                                    // snow comes first, a later rain hour can no longer make rain
                                    // the tie-breaker.
                                    if(!hasFirst) {
                                        hasFirst = true;
                                    }
                                } else {
                                    none++;
                                }
                            }
                        } else {
                            // A wet hour with no sky code counts as dry, even when its precip type
                            // is "rain".
                            none++;
                        }
                    } else {
                        none++;
                    }
                }
            }
            tile = getTodayTonightTile(currentLocation, rainy, snowy, none, isRainFirst);
        }
        return tile;
    }

    private PlusThreeTile getTodayTonightTile(SavedLocation currentLocation, int rainy, int snowy, int none, boolean isRainFirst) {
        TimeOfDay now = getTimeOfDay(System.currentTimeMillis(), currentLocation.getGmtDiff());
        int hourOfDay=now.getHours();
        // Hours 6 through 15 inclusive use the today wording. For example, 15:40 gives hour 15 and
        // today, while 16:00 or 05:00 gives tonight.
        return (hourOfDay<=15 && hourOfDay>=6 )?getTodayTile(rainy,snowy,none, isRainFirst):getTonightTile(rainy,snowy,none, isRainFirst);
    }

    private PlusThreeTile getTonightTile(int rainy, int snowy, int none, boolean isRainFirst) {
        PlusThreeTile tile = null;
        // Rain needs strictly more hours than both snow and dry. For example, rainy 5, snowy 2,
        // none 4 gives rain, but rainy 4, snowy 1, none 4 gives no tile.
        if ((rainy > snowy) && (rainy > none)) {
            tile = PlusThreeTile.builder().setIconResId(R.drawable.twc_rain).setIconArrow(R.drawable.twc_ic_ab_forward_black_material).setTextIdLeft(R.string.tonight).setTextIdRight(R.string.rain_message).setActivityClass(HourlyForecastDetailActivity.class).setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_NO_SIGNIFICANT_CHANGE.getName()).build();
        } else if ((snowy > rainy) && (snowy > none)) {
            tile = PlusThreeTile.builder().setIconResId(R.drawable.twc_snow).setIconArrow(R.drawable.twc_ic_ab_forward_black_material).setTextIdLeft(R.string.tonight).setTextIdRight(R.string.snow_message).setActivityClass(HourlyForecastDetailActivity.class).setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_NO_SIGNIFICANT_CHANGE.getName()).build();
        } else if ((rainy == snowy) && ((rainy + snowy) > none)) {
            if (isRainFirst) {
                tile = PlusThreeTile.builder().setIconResId(R.drawable.twc_rain).setIconArrow(R.drawable.twc_ic_ab_forward_black_material).setTextIdLeft(R.string.tonight).setTextIdRight(R.string.rain_message).setActivityClass(HourlyForecastDetailActivity.class).setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_NO_SIGNIFICANT_CHANGE.getName()).build();
            } else {
                tile = PlusThreeTile.builder().setIconResId(R.drawable.twc_snow).setIconArrow(R.drawable.twc_ic_ab_forward_black_material).setTextIdLeft(R.string.tonight).setTextIdRight(R.string.snow_message).setActivityClass(HourlyForecastDetailActivity.class).setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_NO_SIGNIFICANT_CHANGE.getName()).build();
            }
        }
        return tile;
    }

    /**
     * Applies the same selection rules as getTonightTile but labels the tile "today".
     */
    private PlusThreeTile getTodayTile(int rainy, int snowy, int none, boolean isRainFirst) {
        PlusThreeTile tile = null;
        if ((rainy > snowy) && (rainy > none)) {
            tile = PlusThreeTile.builder().setIconResId(R.drawable.twc_rain).setIconArrow(R.drawable.twc_ic_ab_forward_black_material).setTextIdLeft(R.string.today).setTextIdRight(R.string.rain_message).setActivityClass(HourlyForecastDetailActivity.class).setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_NO_SIGNIFICANT_CHANGE.getName()).build();
        } else if ((snowy > rainy) && (snowy > none)) {
            tile = PlusThreeTile.builder().setIconResId(R.drawable.twc_snow).setIconArrow(R.drawable.twc_ic_ab_forward_black_material).setTextIdLeft(R.string.today).setTextIdRight(R.string.snow_message).setActivityClass(HourlyForecastDetailActivity.class).setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_NO_SIGNIFICANT_CHANGE.getName()).build();
        } else if ((rainy == snowy) && ((rainy + snowy) > none)) {
            if (isRainFirst) {
                tile = PlusThreeTile.builder().setIconResId(R.drawable.twc_rain).setIconArrow(R.drawable.twc_ic_ab_forward_black_material).setTextIdLeft(R.string.today).setTextIdRight(R.string.rain_message).setActivityClass(HourlyForecastDetailActivity.class).setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_NO_SIGNIFICANT_CHANGE.getName()).build();
            } else {
                tile = PlusThreeTile.builder().setIconResId(R.drawable.twc_snow).setIconArrow(R.drawable.twc_ic_ab_forward_black_material).setTextIdLeft(R.string.today).setTextIdRight(R.string.snow_message).setActivityClass(HourlyForecastDetailActivity.class).setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_NO_SIGNIFICANT_CHANGE.getName()).build();
            }
        }
        return tile;
    }

    /**
     * Converts an epoch time to a TimeOfDay in the fixed-offset zone built from gmtDiff, the same
     * way the counting loop builds its zone.
     */
    private TimeOfDay getTimeOfDay(long time, int gmtDiff) {
        TimeOfDay timeOfDay;
        TimeZone tz = TimeZone.getTimeZone("GMT" + ((gmtDiff>0) ? "+" : "") + gmtDiff);
        Calendar calendar = Calendar.getInstance(tz);
        calendar.setTimeInMillis(time);
        timeOfDay = TimeOfDay.builderFor(calendar).build();
        return  timeOfDay;
    }
}
