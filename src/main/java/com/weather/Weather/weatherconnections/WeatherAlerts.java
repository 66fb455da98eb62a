package com.weather.Weather.weatherconnections;

import com.weather.dal2.weatherdata.Alert;
import com.weather.dal2.weatherdata.AlertHeadlines;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The weather alerts in force for a location (the data layer's {@link AlertHeadlines}), the most
 * serious first. Severities are numbers, lower is more serious: 1 extreme or severe, 2 moderate,
 * 3 minor or unknown; 4 stands for no alert. An alert's text id tells one alert text from another
 * (the hash of its headline).
 */
public final class WeatherAlerts {
    /** The severity of no alert. */
    public static final int NO_ALERT = 4;

    private final List<String> headlines = new ArrayList<>();
    private final List<Integer> severities = new ArrayList<>();
    private final List<Integer> textIds = new ArrayList<>();

    public WeatherAlerts(AlertHeadlines alerts) {
        for (int severity = 1; severity < NO_ALERT; severity++) {
            for (Alert alert : alerts.getAlerts()) {
                if (severityOf(alert) == severity) {
                    String headline = alert.getHeadline() == null ? "" : alert.getHeadline();
                    headlines.add(headline);
                    severities.add(severity);
                    textIds.add(headline.hashCode());
                }
            }
        }
    }

    private static int severityOf(Alert alert) {
        switch (alert.getSeverity()) {
            case EXTREME:
            case SEVERE:
                return 1;
            case MODERATE:
                return 2;
            default:
                return 3;
        }
    }

    public int size() {
        return headlines.size();
    }

    /** The most serious severity (the lowest number), {@link #NO_ALERT} without alerts. */
    public int getLowestSeverity() {
        return severities.isEmpty() ? NO_ALERT : severities.get(0);
    }

    public int getSeverity(int index) {
        return severities.get(index);
    }

    public int getTextId(int index) {
        return textIds.get(index);
    }

    public List<Integer> getTextIdList() {
        return Collections.unmodifiableList(textIds);
    }

    public List<String> getHeadlineList() {
        return Collections.unmodifiableList(headlines);
    }

    /** The headlines of the severity 1 alerts (the red banner), joined by " / "; "" without such alerts. */
    public String getRedAlertString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < headlines.size() && severities.get(i) == 1; i++) {
            if (text.length() > 0) {
                text.append(" / ");
            }
            text.append(headlines.get(i));
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return "WeatherAlerts" + headlines;
    }
}
