package com.weather.Weather.weatherconnections;

import com.weather.Weather.facade.WxIconItem;

import javax.annotation.Nullable;

/** The weather icon code (0-47) of a weather product, which may be missing. */
public final class WxIconField {
    @Nullable private final Integer iconCode;

    WxIconField(@Nullable Integer iconCode) {
        this.iconCode = iconCode;
    }

    @Nullable
    public Integer getIconCode() {
        return iconCode;
    }

    /** The icon of the code, or of {@code noDataCode} when the code is missing. */
    public WxIconItem getFormatted(int noDataCode) {
        return new WxIconItem(iconCode != null ? iconCode : noDataCode);
    }

    @Override
    public String toString() {
        return "WxIconField{" + iconCode + '}';
    }
}
