package com.weather.commons.facade;

import com.google.common.collect.ImmutableList;
import com.weather.dal2.weatherdata.Alert;

import java.util.List;

import javax.annotation.Nullable;

/**
 * One weather alert in force for a place, as the tablet alert page shows it. It is made from the data
 * layer's {@link Alert}, which brings only the headline and the severity: the phenomena code and the
 * warning text are not in it (null and empty).
 */
public class WeatherAlert {

    @Nullable
    private final String headline;
    private final int severity;
    @Nullable
    private final String areaName;

    /**
     * @param alert the data layer's alert
     * @param areaName the name of the place the alert is for
     */
    public WeatherAlert(final Alert alert, @Nullable final String areaName) {
        this.headline = alert.getHeadline();
        // The weather server's severity codes: 1 extreme, 2 severe, 3 moderate, 4 minor, 5 unknown.
        this.severity = alert.getSeverity().ordinal() + 1;
        this.areaName = areaName;
    }

    @Nullable
    public String getHeadline() {
        return headline;
    }

    /**
     * The headline up to its "until" part (which the page shows apart), e.g. "Flood Warning" for
     * "Flood Warning until 5 PM"; the whole headline when it has none.
     */
    @Nullable
    public String getDescription() {
        if (headline == null) {
            return null;
        }
        int untilIndex = headline.indexOf("until ");
        return untilIndex > 0 ? headline.substring(0, untilIndex).trim() : headline;
    }

    /**
     * 1 (extreme) to 5 (unknown): the lower, the more severe.
     */
    public int getSeverity() {
        return severity;
    }

    @Nullable
    public String getAreaName() {
        return areaName;
    }

    /**
     * The alert's phenomena code (e.g. "HU"): the data layer does not bring it, so null.
     */
    @Nullable
    public String getPhenomenaCode() {
        return null;
    }

    /**
     * The lines of the alert's text: the data layer does not bring it, so none.
     */
    public List<String> getWarningText() {
        return ImmutableList.of();
    }
}
