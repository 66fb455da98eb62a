package com.weather.Weather.facade;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.weather.Weather.R;

/**
 * A weather condition code (0..47) with its drawable and the height class of that drawable. A null
 * or unknown code shows the no-data icon (44), as the app's weather icon provider does.
 */
public class WxIconItem {

    public static final int NO_DATA = 44;

    /**
     * How tall the icon's artwork stands: precipitation and storm icons carry drops, flakes or bolts
     * below the cloud (TALL), cloud-only icons are MEDIUM, sun, moon, wind and haze icons SHORT.
     */
    public enum WeatherIconHeight {
        TALL,
        MEDIUM,
        SHORT
    }

    private final int iconCode;

    public WxIconItem(@Nullable Integer iconCode) {
        this.iconCode = iconCode != null && iconCode >= 0 && iconCode <= 47 ? iconCode : NO_DATA;
    }

    public int getIconCode() {
        return iconCode;
    }

    @DrawableRes
    public int getIconResId() {
        switch (iconCode) {
            case 0: return R.drawable.wxicon_00tornado_light;
            case 1: return R.drawable.wxicon_01tropstorm_light;
            case 2: return R.drawable.wxicon_02hurricane_light;
            case 3: return R.drawable.wxicon_03strongstorm_light;
            case 4: return R.drawable.wxicon_04thunderstorm_light;
            case 5: case 7: return R.drawable.wxicon_05rainsnow_07wintrymix_light;
            case 6: return R.drawable.wxicon_06rainsleet_light;
            case 8: case 10: return R.drawable.wxicon_08freezdrizz_10freezrain_light;
            case 9: return R.drawable.wxicon_09drizzle_light;
            case 11: case 39: return R.drawable.wxicon_11showers_39scttrdshowerday_light;
            case 12: return R.drawable.wxicon_12rain_light;
            case 13: return R.drawable.wxicon_13flurries_light;
            case 14: return R.drawable.wxicon_14snowshowers_light;
            case 15: case 25: return R.drawable.wxicon_15blowsnow_25frigidice_light;
            case 16: return R.drawable.wxicon_16snow_light;
            case 17: return R.drawable.wxicon_17hail_light;
            case 18: return R.drawable.wxicon_18sleet_light;
            case 19: return R.drawable.wxicon_19blowdustsandstorm_light;
            case 20: return R.drawable.wxicon_20foggy_light;
            case 21: return R.drawable.wxicon_21haze_light;
            case 22: return R.drawable.wxicon_22smoke_light;
            case 23: return R.drawable.wxicon_23breezy_light;
            case 24: return R.drawable.wxicon_24windy_light;
            case 26: return R.drawable.wxicon_26cloudy_light;
            case 27: return R.drawable.wxicon_27mostcloudynight_light;
            case 28: return R.drawable.wxicon_28mostcloudyday_light;
            case 29: return R.drawable.wxicon_29partcloudynight_light;
            case 30: return R.drawable.wxicon_30partlycloudy_light;
            case 31: return R.drawable.wxicon_31clearnight_light;
            case 32: case 36: return R.drawable.wxicon_32sunny_36hotday_light;
            case 33: return R.drawable.wxicon_33fairmostclearnight_light;
            case 34: return R.drawable.wxicon_34fairmostclearday_light;
            case 35: return R.drawable.wxicon_35mixrainhailday_light;
            case 37: return R.drawable.wxicon_37isoltstormday_light;
            case 38: return R.drawable.wxicon_38scttrdtstormday_light;
            case 40: return R.drawable.wxicon_40heavyrain_light;
            case 41: return R.drawable.wxicon_41scttrdsnowshowerday_light;
            case 42: case 43: return R.drawable.wxicon_42heavysnow_43blizzrd_light;
            case 45: return R.drawable.wxicon_45scttrdshowernight_light;
            case 46: return R.drawable.wxicon_46scttrdsnowshowernight_light;
            case 47: return R.drawable.wxicon_47scttrdtstormnight_light;
            default: return R.drawable.wxicon_44nodata_light;
        }
    }

    /**
     * True for a code without precipitation or storms: wind, dust, fog, haze, smoke, cold, cloud,
     * clear, hot, and no data (19-34, 36, 44); false for rain, snow, ice, hail and thunder.
     */
    public boolean isDry() {
        return (iconCode >= 19 && iconCode <= 34) || iconCode == 36 || iconCode == NO_DATA;
    }

    public WeatherIconHeight getWeatherIconHeight() {
        switch (iconCode) {
            case 19: case 20: case 21: case 22: case 23: case 24:
            case 31: case 32: case 33: case 34: case 36: case NO_DATA:
                return WeatherIconHeight.SHORT;
            case 26: case 27: case 28: case 29: case 30:
                return WeatherIconHeight.MEDIUM;
            default:
                return WeatherIconHeight.TALL;
        }
    }
}
