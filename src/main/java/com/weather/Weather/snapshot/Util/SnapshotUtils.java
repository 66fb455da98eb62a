/*
 * Turns weather icon codes 0 to 47 into the visuals of a snapshot card (sky drawables, animation
 * frame pairs, gradient or solid backgrounds) and also formats times, durations and descriptions
 * and picks random animation timings. An icon code first passes through getValidIconCode, which
 * turns any value outside 0..47 into 44. From there it takes one of two paths: iconToBackgroundMap
 * gives a condition index that keys colors and colors_tomorrow, or iconToImageMap gives a sky
 * drawable that keys todayAnimationIcon and tomorrowAnimationIcon. All tables are static, filled
 * by static initializers when the class loads, and only read afterwards, so calls need no set
 * order beyond a Context for resource lookups.
 */
package com.weather.Weather.snapshot.Util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.weather.Weather.R;
import com.weather.baselib.util.date.TwcDateFormatter;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.weatherdata.PrecipitationType;
import com.weather.util.date.ValidDateISO8601;
import com.weather.util.time.SystemTimeProvider;

import java.util.Calendar;
import java.util.Collection;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Holds only static members, and the private constructor below blocks instances.
 */
public final class SnapshotUtils {
        // condition index (key into colors / colors_tomorrow) for each icon code 0 .. 47
        private static final int[] iconToBackgroundMap = {
            8, 8, 8, 8, 8,
            // 0 .. 4
            6, 7, 6,
            // 5 .. 7
            7, 5, 7,
            // 8 .. 10
            5, 5, 6,
            // 11 .. 13
            6, 6, 6,
            // 14 .. 16
            5, 5, 4,
            // 17 .. 19
            4, 4, 4,
            // 20 .. 22
            0, 0, 6,
            // 23 .. 25
            3, 2, 2,
            // 26 .. 28
            1, 1, 0,
            // 29 .. 31
            0, 0, 0,
            // 32 .. 34
            7, 0, 8,
            // 35 .. 37
            8, 5, 5,
            // 38 .. 40
            6, 6, 6,
            // 41 .. 43
            0, 5, 6, 5,
            // 44 .. 47
    };

    // sky drawable for each icon code 0 .. 47, 44 being N/A
    private static final int[] iconToImageMap = {
            R.drawable.snapshot_t_storm,
            R.drawable.snapshot_t_storm,
            R.drawable.snapshot_t_storm,
            R.drawable.snapshot_t_storm,
            R.drawable.snapshot_t_storm,

            R.drawable.snapshot_snow,
            R.drawable.snapshot_ice,
            R.drawable.snapshot_snow_rain,
            R.drawable.snapshot_ice,
            R.drawable.snapshot_rain,
            R.drawable.snapshot_ice,
            R.drawable.snapshot_rain,
            R.drawable.snapshot_rain,
            R.drawable.snapshot_snow,
            R.drawable.snapshot_snow,
            R.drawable.snapshot_snow,
            R.drawable.snapshot_snow,
            R.drawable.snapshot_ice,
            R.drawable.snapshot_ice,

            R.drawable.snapshot_fog,
            R.drawable.snapshot_fog,
            R.drawable.snapshot_fog,
            R.drawable.snapshot_fog,

            R.drawable.snapshot_windy,
            R.drawable.snapshot_windy,
            R.drawable.snapshot_snow,
            R.drawable.snapshot_cloudy_day,
            R.drawable.snapshot_mostly_cloudy_night,
            R.drawable.snapshot_mostly_cloudy_day,
            R.drawable.snapshot_partly_cloudy_night,
            R.drawable.snapshot_partly_cloudy_day,
            R.drawable.snapshot_clear_night,
            R.drawable.snapshot_sunny,
            R.drawable.snapshot_clear_night,
            R.drawable.snapshot_sunny,
            R.drawable.snapshot_ice,
            R.drawable.snapshot_sunny,
            R.drawable.snapshot_t_storm,
            R.drawable.snapshot_t_storm,
            R.drawable.snapshot_rain,
            R.drawable.snapshot_rain,
            R.drawable.snapshot_snow_rain,
            R.drawable.snapshot_snow,
            R.drawable.snapshot_snow,
            R.drawable.snapshot_n_a,
            R.drawable.snapshot_rain,
            R.drawable.snapshot_snow,
            R.drawable.snapshot_rain,
    };

    /**
     * Keyed by the sky drawables stored in iconToImageMap, and every drawable that table holds has
     * an entry here. Each value is two drawables followed by an integer. The n_a, windy and
     * snow_rain entries repeat one drawable twice and end in 0. getTodayAnimationSkyIconById hands
     * out the stored array itself, so a caller that writes into it changes the table for every
     * later call.
     */
    private static final Map<Integer, int[]> todayAnimationIcon = new ArrayMap<>();

    static {
        todayAnimationIcon.put(R.drawable.snapshot_cloudy_day, new int[]{R.drawable.cloudyday_one, R.drawable.cloudyday_two, 1});
        todayAnimationIcon.put(R.drawable.snapshot_clear_night, new int[]{R.drawable.clearnight_one, R.drawable.clearnight_two, 1});
        todayAnimationIcon.put(R.drawable.snapshot_fog, new int[]{R.drawable.fog_one, R.drawable.fog_two, 1});
        todayAnimationIcon.put(R.drawable.snapshot_ice, new int[]{R.drawable.ice_one, R.drawable.ice_two, 1});
        todayAnimationIcon.put(R.drawable.snapshot_mostly_cloudy_day, new int[]{R.drawable.mostlycloudyday_one, R.drawable.mostlycloudyday_two, 14});
        todayAnimationIcon.put(R.drawable.snapshot_mostly_cloudy_night, new int[]{R.drawable.mostlycloudynight_one, R.drawable.mostlycloudynight_two, 14});
        todayAnimationIcon.put(R.drawable.snapshot_partly_cloudy_day, new int[]{R.drawable.partlycloudyday_one, R.drawable.partlycloudyday_two, 14});
        todayAnimationIcon.put(R.drawable.snapshot_partly_cloudy_night, new int[]{R.drawable.partlycloudynight_one, R.drawable.partlycloudynight_two, 14});
        todayAnimationIcon.put(R.drawable.snapshot_rain, new int[]{R.drawable.rain_one, R.drawable.rain_two, 11});
        todayAnimationIcon.put(R.drawable.snapshot_snow, new int[]{R.drawable.snow_one, R.drawable.snow_two, 11});
        todayAnimationIcon.put(R.drawable.snapshot_sunny, new int[]{R.drawable.sunny_one, R.drawable.sunny_two, 12});
        todayAnimationIcon.put(R.drawable.snapshot_t_storm, new int[]{R.drawable.tstorm_one, R.drawable.tstorm_two, 3});
        todayAnimationIcon.put(R.drawable.snapshot_n_a, new int[]{R.drawable.snapshot_na_animation, R.drawable.snapshot_na_animation, 0});
        todayAnimationIcon.put(R.drawable.snapshot_windy, new int[]{R.drawable.snapshot_windy_animation, R.drawable.snapshot_windy_animation, 0});
        todayAnimationIcon.put(R.drawable.snapshot_snow_rain, new int[]{R.drawable.snapshot_snow_rain_animation, R.drawable.snapshot_snow_rain_animation, 0});
    }

    /**
     * Picks the sky drawable shown for tomorrow. The three night drawables (clear_night,
     * mostly_cloudy_night, partly_cloudy_night) become their day counterparts, and every other
     * drawable maps to itself. Every drawable in iconToImageMap is a key, so
     * getTomorrowSkyIconById can unbox the result without meeting null for any clamped icon code.
     */
    private static final Map<Integer, Integer> tomorrowAnimationIcon = new ArrayMap<>();

    static {
        tomorrowAnimationIcon.put(R.drawable.snapshot_cloudy_day, R.drawable.snapshot_cloudy_day);
        tomorrowAnimationIcon.put(R.drawable.snapshot_clear_night, R.drawable.snapshot_sunny);
        tomorrowAnimationIcon.put(R.drawable.snapshot_fog, R.drawable.snapshot_fog);
        tomorrowAnimationIcon.put(R.drawable.snapshot_ice, R.drawable.snapshot_ice);
        tomorrowAnimationIcon.put(R.drawable.snapshot_mostly_cloudy_day, R.drawable.snapshot_mostly_cloudy_day);
        tomorrowAnimationIcon.put(R.drawable.snapshot_mostly_cloudy_night, R.drawable.snapshot_mostly_cloudy_day);
        tomorrowAnimationIcon.put(R.drawable.snapshot_partly_cloudy_day, R.drawable.snapshot_partly_cloudy_day);
        tomorrowAnimationIcon.put(R.drawable.snapshot_partly_cloudy_night, R.drawable.snapshot_partly_cloudy_day);
        tomorrowAnimationIcon.put(R.drawable.snapshot_rain, R.drawable.snapshot_rain);
        tomorrowAnimationIcon.put(R.drawable.snapshot_snow, R.drawable.snapshot_snow);
        tomorrowAnimationIcon.put(R.drawable.snapshot_sunny, R.drawable.snapshot_sunny);
        tomorrowAnimationIcon.put(R.drawable.snapshot_t_storm, R.drawable.snapshot_t_storm);
        tomorrowAnimationIcon.put(R.drawable.snapshot_n_a, R.drawable.snapshot_n_a);
        tomorrowAnimationIcon.put(R.drawable.snapshot_windy, R.drawable.snapshot_windy);
        tomorrowAnimationIcon.put(R.drawable.snapshot_snow_rain, R.drawable.snapshot_snow_rain);
    }

    // 0 - clear day and night
    // 1 - partly cloudy day and night
    // 2 - mostly cloudy day and night
    // 3 - cloudy day and night
    // 4 - fog day and night
    // 5 - rain day and night
    // 6 - snow day and night
    // 7 - ice day and night
    // 8 - storm day and night
    // 9 - alerts
    // 10 - moon phase
    // 11 - precipitation (rain)
    // 12 - precipitation (snow)
    private static final Map<Integer, int[]> colors = new ArrayMap<>();

    static {
        // Conditions 0 to 8 hold four color resources in the order day top, day bottom, night top,
        // night bottom; the day/night lookups read indices 0/1 or 2/3. Keys 9 to 12 hold only a
        // top and bottom color and are read only at indices 0 and 1.
        colors.put(0, new int[]{R.color.snapshot_clear_day_one,
                R.color.snapshot_clear_day_two, R.color.snapshot_clear_night_one,
                R.color.snapshot_clear_night_two});
        colors.put(1, new int[]{R.color.snapshot_partly_cloudy_day_one,
                R.color.snapshot_partly_cloudy_day_two, R.color.snapshot_partly_cloudy_night_one,
                R.color.snapshot_partly_cloudy_night_two});
        colors.put(2, new int[]{R.color.snapshot_mostly_cloudy_day_one,
                R.color.snapshot_mostly_cloudy_day_two, R.color.snapshot_mostly_cloudy_night_one,
                R.color.snapshot_mostly_cloudy_night_two});
        colors.put(3, new int[]{R.color.snapshot_cloudy_day_one,
                R.color.snapshot_cloudy_day_two, R.color.snapshot_cloudy_night_one,
                R.color.snapshot_cloudy_night_two});
        colors.put(4, new int[]{R.color.snapshot_fog_day_one,
                R.color.snapshot_fog_day_two, R.color.snapshot_fog_night_one,
                R.color.snapshot_fog_night_two});
        colors.put(5, new int[]{R.color.snapshot_rain_day_one,
                R.color.snapshot_rain_day_two, R.color.snapshot_rain_night_one,
                R.color.snapshot_rain_night_two});
        colors.put(6, new int[]{R.color.snapshot_snow_day_one,
                R.color.snapshot_snow_day_two, R.color.snapshot_snow_night_one,
                R.color.snapshot_snow_night_two});
        colors.put(7, new int[]{R.color.snapshot_ice_day_one,
                R.color.snapshot_ice_day_two, R.color.snapshot_ice_night_one,
                R.color.snapshot_ice_night_two});
        colors.put(8, new int[]{R.color.snapshot_storm_day_one,
                R.color.snapshot_storm_day_two, R.color.snapshot_storm_night_two,
                R.color.snapshot_storm_night_two});
        colors.put(9, new int[]{R.color.bunker,
                R.color.alizarin_crimson});
        colors.put(10, new int[]{R.color.snapshot_moon_phase_one,
                R.color.snapshot_moon_phase_two});
        colors.put(11, new int[]{R.color.snapshot_precip_rain_one,
                R.color.snapshot_precip_rain_two});
        colors.put(12, new int[]{R.color.snapshot_precip_snow_one,
                R.color.snapshot_precip_snow_two});
    }

    /**
     * One solid color per condition index. iconToBackgroundMap yields only 0 to 8, so
     * getTomorrowBackgroundByIconCode always finds a key here.
     */
    private static final Map<Integer, Integer> colors_tomorrow = new ArrayMap<>();

    static {
        colors_tomorrow.put(0, R.color.background_tomorrow_clear);
        colors_tomorrow.put(1, R.color.background_tomorrow_partly_cloudy);
        colors_tomorrow.put(2, R.color.background_tomorrow_mostly_cloudy);
        colors_tomorrow.put(3, R.color.background_tomorrow_cloudy);
        colors_tomorrow.put(4, R.color.background_tomorrow_foggy);
        colors_tomorrow.put(5, R.color.background_tomorrow_rain);
        colors_tomorrow.put(6, R.color.background_tomorrow_snow);
        colors_tomorrow.put(7, R.color.background_tomorrow_ice);
        colors_tomorrow.put(8, R.color.background_tomorrow_storm);
        colors_tomorrow.put(9, R.color.bunker);
    }

    /**
     * Keys are short, case-sensitive phase codes. getMoonPhaseIconByCode falls back to the N/A sky
     * drawable for any code not listed here.
     */
    private static final Map<String, Integer> moon_phase_icons = new ArrayMap<>();

    static {
        moon_phase_icons.put("WNG", R.drawable.ic_waning_gibbous);
        moon_phase_icons.put("WXC", R.drawable.ic_waxing_crescent);
        moon_phase_icons.put("FQ", R.drawable.ic_first_quarter);
        moon_phase_icons.put("WNC", R.drawable.ic_waning_crescent);
        moon_phase_icons.put("LQ", R.drawable.ic_third_quarter);
        moon_phase_icons.put("F", R.drawable.ic_full_moon);
        moon_phase_icons.put("WXG", R.drawable.ic_waxing_gibbous);
        moon_phase_icons.put("N", R.drawable.ic_new_moon);
    }

    /**
     * String resource for each precipitation type. Only RAIN and SNOW get their own label; every
     * other listed type shares the mix label.
     */
    private static final Map<PrecipitationType, Integer> precip_types = new ArrayMap<>();

    static {
        precip_types.put(PrecipitationType.RAIN, R.string.snapshot_precip_type_rain);
        precip_types.put(PrecipitationType.SNOW, R.string.snapshot_precip_type_snow);
        precip_types.put(PrecipitationType.MIX, R.string.snapshot_precip_type_mix);
        precip_types.put(PrecipitationType.THUNDER_STORMS, R.string.snapshot_precip_type_mix);
        precip_types.put(PrecipitationType.UNKNOWN, R.string.snapshot_precip_type_mix);
        precip_types.put(PrecipitationType.NONE, R.string.snapshot_precip_type_mix);
    }

    /**
     * Illustration for each precipitation type. SNOW is the only type with the snow illustration;
     * all other listed types use the rain one.
     */
    private static final Map<PrecipitationType, Integer> precip_icons = new ArrayMap<>();

    static {
        precip_icons.put(PrecipitationType.RAIN, R.drawable.rain_illustrations_full);
        precip_icons.put(PrecipitationType.SNOW, R.drawable.snow_illustrations_full);
        precip_icons.put(PrecipitationType.MIX, R.drawable.rain_illustrations_full);
        precip_icons.put(PrecipitationType.THUNDER_STORMS, R.drawable.rain_illustrations_full);
        precip_icons.put(PrecipitationType.UNKNOWN, R.drawable.rain_illustrations_full);
        precip_icons.put(PrecipitationType.NONE, R.drawable.rain_illustrations_full);
    }

    /**
     * Precompiled regex for a literal period. getDayDescription uses it to cut a description into
     * sentences without compiling the pattern on each call.
     */
    private static final Pattern COMPILE = Pattern.compile("\\.");

    /**
     * Clamps the code before indexing, so a bad code such as -1 or 99 reads slot 44 and yields
     * condition 0 instead of throwing.
     */
    private static int getConditionByIconId(@IntRange(from = 0, to = 47) final int iconNumber) {
        return iconToBackgroundMap[getValidIconCode(iconNumber)];
    }

    @NonNull
    public static Drawable getBackgroundByIconCode(@NonNull final Context context, @IntRange(from = 0, to = 47) final int iconCode, final boolean isDay) {
        final int condition = getConditionByIconId(iconCode);
        final int firstColor = ContextCompat.getColor(context, colors.get(condition)[isDay ? 0 : 2]);
        final int secondColor = ContextCompat.getColor(context, colors.get(condition)[isDay ? 1 : 3]);
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{firstColor, secondColor});
    }

    @NonNull
    public static Drawable getPrecipIconByCode(@NonNull final Context context, @IntRange(from = 0, to = 47) final int iconCode, final boolean isDay) {
        final int condition = getConditionByIconId(iconCode);
        final int firstColor = ContextCompat.getColor(context, colors.get(condition)[isDay ? 0 : 2]);
        final int secondColor = ContextCompat.getColor(context, colors.get(condition)[isDay ? 1 : 3]);
        final GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{firstColor, secondColor});
        backgroundDrawable.setShape(GradientDrawable.OVAL);
        return backgroundDrawable;
    }

    @NonNull
    public static Drawable getTomorrowBackgroundByIconCode(@NonNull final Context context, @IntRange(from = 0, to = 47) final int iconCode) {
        final int condition = getConditionByIconId(iconCode);
        final int color = ContextCompat.getColor(context, colors_tomorrow.get(condition));
        return new ColorDrawable(color);
    }

    @NonNull
    public static Drawable getAlertsBackground(@NonNull final Context context) {
        final int firstColor = ContextCompat.getColor(context, colors.get(9)[0]);
        final int secondColor = ContextCompat.getColor(context, colors.get(9)[1]);
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{firstColor, secondColor});
    }

    @NonNull
    public static Drawable getMoonPhaseBackground(@NonNull final Context context) {
        final int firstColor = ContextCompat.getColor(context, colors.get(10)[0]);
        final int secondColor = ContextCompat.getColor(context, colors.get(10)[1]);
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{firstColor, secondColor});
    }

    @NonNull
    public static Drawable getPrecipitationBackground(@NonNull final Context context, PrecipitationType type) {
        // Only SNOW selects the snow gradient (key 12). Every other value, null included since ==
        // is used, gets the rain gradient at key 11.
        final int condition = type == PrecipitationType.SNOW ? 12 : 11;
        final int firstColor = ContextCompat.getColor(context, colors.get(condition)[0]);
        final int secondColor = ContextCompat.getColor(context, colors.get(condition)[1]);
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{firstColor, secondColor});
    }

    public static Drawable getPrecipitationTypeDrawable(@NonNull final Context context, PrecipitationType type) {
        // A null type falls back to the RAIN illustration, so the map lookup is never made with a
        // null key.
        return type != null ? context.getDrawable(precip_icons.get(type)) : context.getDrawable(precip_icons.get(PrecipitationType.RAIN));
    }

    @DrawableRes
    public static int getMoonPhaseIconByCode(final String code) {
        // When the code is absent (not one of the eight keys, or null), the method returns the N/A
        // sky drawable held at index 44 of iconToImageMap.
        final Integer id = moon_phase_icons.get(code);
        return id != null ? id : iconToImageMap[44];
    }

    @DrawableRes
    public static int getSkyIconById(@IntRange(from = 0, to = 47) final int iconNumber) {
        // Example: 27 returns mostly_cloudy_night. An out-of-range value such as 48 is clamped to
        // 44 and returns the N/A drawable.
        return iconToImageMap[getValidIconCode(iconNumber)];
    }

    @DrawableRes
    public static int getTomorrowSkyIconById(@IntRange(from = 0, to = 47) final int iconNumber) {
        // Goes through the clamped sky drawable, so 27 (mostly cloudy night) yields
        // mostly_cloudy_day for tomorrow.
        return tomorrowAnimationIcon.get(getSkyIconById(iconNumber));
    }

    @DrawableRes
    public static int[] getTodayAnimationSkyIconById(@IntRange(from = 0, to = 47) final int iconNumber) {
        // Returns the stored three-element array for the clamped icon's sky drawable, with two
        // frame drawables followed by the integer, not a copy.
        return todayAnimationIcon.get(getSkyIconById(iconNumber));
    }

    private static int getValidIconCode(final int iconNumber) {
        // Acts as the guard every icon lookup relies on: any code below 0 or above 47 becomes 44,
        // the N/A slot, so no array index can go out of bounds.
        return iconNumber < 0 || iconNumber > 47 ? 44 : iconNumber;
    }

    @NonNull
    public static String calculatePassedTime(@NonNull final Context context, final long time) {
        // Measures elapsed time against the device wall clock. A time in the future makes the
        // difference negative, which falls through every branch below.
        final long difference = System.currentTimeMillis() - time;
        // Picks the largest unit that is at least one. Example: 5,400,000 ms gives 1 hour and 90
        // total minutes, which is formatted as 1 hour and 90 - 60 = 30 minutes.
        if (TimeUnit.MILLISECONDS.toHours(difference) > 0) {
            final long hours = TimeUnit.MILLISECONDS.toHours(difference);
            final long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);
            return String.format(context.getString(R.string.snapshot_time_pattern_hours), hours, minutes - hours * 60);
        } else if (TimeUnit.MILLISECONDS.toMinutes(difference) > 0) {
            final long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);
            return String.format(context.getString(R.string.snapshot_time_pattern_minutes), minutes);
        } else if (TimeUnit.MILLISECONDS.toSeconds(difference) > 0) {
            final long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
            return String.format(context.getString(R.string.snapshot_time_pattern_seconds), seconds);
        }
        // Elapsed times under one second, and negative ones, are shown as one second, because
        // toSeconds(1000) is 1.
        return String.format(context.getString(R.string.snapshot_time_pattern_seconds), TimeUnit.MILLISECONDS.toSeconds(1000));
    }

    /**
     * Formats only minutes and seconds, so hours wrap away. Example: 3,725,000 ms gives 3725 total
     * seconds, then 5 seconds and 62 % 60 = 2 minutes, and returns "02:05".
     */
    public static String stringForDurationTime(final long timeMs) {
        final StringBuilder formatBuilder = new StringBuilder();
        // A fresh builder and Formatter are made for each call, so the setLength(0) below resets a
        // builder that is already empty.
        final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        final long totalSeconds = timeMs / 1000;
        final int seconds = (int) (totalSeconds % 60);
        final int minutes = (int) ((totalSeconds / 60) % 60);

        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @NonNull
    public static String convertTime(final Context context, final ValidDateISO8601 validDate) {
        if (validDate == null) {
            final Calendar calendar = Calendar.getInstance();
            if (DateFormat.is24HourFormat(context))
                return TwcDateFormatter.formatHmm(calendar);
            else
                return TwcDateFormatter.formathmmaLocalized(calendar);
        }
        if (DateFormat.is24HourFormat(context))
            return TwcDateFormatter.formatHmm(validDate.getDate(), validDate.getUtcOffset());
        else
            return TwcDateFormatter.formathmmaLocalized(validDate.getDate(), validDate.getUtcOffset());
    }

    @NonNull
    public static String convertTimeForPrecip(final Context context, final ValidDateISO8601 validDate) {
        if (validDate == null) {
            final Calendar calendar = Calendar.getInstance();
            if (DateFormat.is24HourFormat(context))
                return TwcDateFormatter.formatH(calendar.getTime(), null);
            else
                return TwcDateFormatter.formath(calendar.getTime(), null);
        }
        if (DateFormat.is24HourFormat(context))
            return TwcDateFormatter.formatH(validDate.getDate(), validDate.getUtcOffset());
        else
            return TwcDateFormatter.formath(validDate.getDate(), validDate.getUtcOffset());
    }

    /**
     * Parses exactly two colon-separated integers a:b and returns (a * 60 + b) * 1000. Example:
     * "1:30" gives 60 + 30 = 90, then 90000. Any other number of parts, or a part that is not
     * numeric, returns 0. A null argument throws on split.
     */
    public static long parseTime(final String time) {
        final String[] data = time.split(Pattern.quote(":"));
        if (data.length == 2) {
            try {
                final int hours = Integer.parseInt(data[0]) * 60;
                final int minutes = Integer.parseInt(data[1]);
                return (hours + minutes) * 1000;
            } catch (final NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static String getDayDescription(final String description) {
        // A null description becomes the "--" placeholder. An empty string splits into one empty
        // piece and is returned unchanged.
        if (description == null) {
            return "--";
        }
        final String[] values = COMPILE.split(description);
        // if the first sentence is over 25 characters, keep only that sentence;
        // if it is at least 15 characters, keep the first two sentences;
        // otherwise keep the description as it is
        final int total_strlen = values[0].length() + 1;
        String text = description;
        if (total_strlen > 25) {
            text = values[0] + ".";
        } else if (values.length >= 2 && total_strlen >= 15) {
            text = values[0] + "." + values[1] + ".";
        }
        return text;
    }

    public static float convertPixelsToDp(float px, Context context){
        // Divides by densityDpi / 160, the platform's baseline density. Example: 300 px at 480 dpi
        // is 300 / 3 = 100 dp.
        return px / ((float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT);
    }

    private SnapshotUtils() {
    }

    /**
     * nextInt(2001) + 1500 gives a uniform value from 1500 to 3500 inclusive. A new Random is
     * built for each call.
     */
    public static int generateTomorrowAnimationDuration() {
        final int min = 1500;
        final int max = 3500;

        final Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    /**
     * Returns a uniform value from 200 to 1200 inclusive, using nextInt(1001) + 200.
     */
    public static int generateTomorrowAnimationOffset() {
        final int min = 200;
        final int max = 1200;

        final Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    /**
     * Returns a uniform value from 50 to 450 inclusive, using nextInt(401) + 50.
     */
    public static int generateMoonPhaseAnimationOffset() {
        final int min = 50;
        final int max = 450;

        final Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }
    /**
     * Check if the given SavedLocation matches any of the DMA or state filters.
     * @param listOfSdkFilters list of filters in "DMA:x.code" or "state:x.code" form
     * @param locationToBeMatched the location to check if it meets the filter criteria
     * @return true if the location's DMA code or admin district code matches a filter
     */
    public static boolean isDmaLocation(final Collection<String> listOfSdkFilters, final SavedLocation locationToBeMatched) {
        // A null location, a null filter collection or an empty one matches nothing, so the loop
        // never runs on absent data.
        if (locationToBeMatched == null || listOfSdkFilters == null || listOfSdkFilters.isEmpty()) {
            return false;
        }

        for (String filter : listOfSdkFilters) {
            // Filters without a colon are skipped. Only the text after the first colon, and within
            // it only the segment after the first period, is compared. Example: "DMA:dma.501"
            // compares "501" against the location's DMA as a string. The first match returns true
            // at once.
            final String[] splitFilter = filter.split(Pattern.quote(":"));
            if (splitFilter.length > 1) {
                switch (splitFilter[0]) {
                // The prefixes "DMA" and "state" are matched case-sensitively. Any other prefix
                // falls to the default branch and is ignored.
                case "DMA":
                    final String[] dmaCodeFilter = splitFilter[1].split(Pattern.quote("."));
                    if (dmaCodeFilter.length > 1 && locationToBeMatched.getDma() != null && dmaCodeFilter[1].equals(String.valueOf(locationToBeMatched.getDma()))) {
                        return true;
                    }
                    break;
                case "state":
                    final String[] stateFilter = splitFilter[1].split(Pattern.quote("."));
                    // The state segment is compared directly with the admin district code, so a
                    // null code never equals a parsed segment.
                    if (stateFilter.length > 1 && stateFilter[1].equals(locationToBeMatched.getAdminDistrictCode())) {
                        return true;
                    }
                    break;
                default:
                    // not matched
                }
            }
        }
        return false;
    }

    public static boolean hasVideoExpired(final long videoExpirationTime) {
        // Long.MAX_VALUE marks a video that never expires. Any other time counts as expired only
        // when it is strictly before the current time from SystemTimeProvider.
        return videoExpirationTime != Long.MAX_VALUE && videoExpirationTime < SystemTimeProvider.getInstance().currentTimeMillis();
    }

    public static Animation createMoonPhaseAnimations(final View view) {
        // Passing false lets each child keep its own interpolator rather than sharing the set's
        // interpolator.
        final AnimationSet animationSet = new AnimationSet(false);

        // Fades between half and full opacity every 250 ms. REVERSE with INFINITE makes it pulse
        // back and forth until the animation is cleared.
        final Animation anim = new AlphaAnimation(0.5f, 1.0f);
        anim.setDuration(250);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        // Grows from 75% to full size around the view's center, with both pivots at 0.5 relative
        // to the view itself. At 600 ms the scale period is not a multiple of the 250 ms fade, so
        // the two pulses drift out of step.
        final ScaleAnimation scaleAnim = new ScaleAnimation(0.75f, 1f, 0.75f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(600);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setRepeatCount(Animation.INFINITE);

        animationSet.addAnimation(anim);
        animationSet.addAnimation(scaleAnim);

        return animationSet;
    }
}
