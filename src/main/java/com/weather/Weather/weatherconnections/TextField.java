package com.weather.Weather.weatherconnections;

import javax.annotation.Nullable;

/** A text of a weather product (a phrase, a narrative), which may be missing. */
public final class TextField {
    @Nullable private final String text;

    TextField(@Nullable String text) {
        this.text = text;
    }

    /** The text, or {@code noData} when it is missing or empty. */
    public String getFormatted(String noData) {
        return text == null || text.isEmpty() ? noData : text;
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
