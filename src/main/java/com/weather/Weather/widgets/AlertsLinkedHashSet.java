package com.weather.Weather.widgets;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * The text ids of the severe alerts already notified. WeatherWidgetService keeps it in the file
 * DisplayedAlertsData.ser so that an alert notifies once. The set keeps the order the ids came in:
 * past MAX_SIZE ids the oldest are dropped, so the file does not grow without end (alerts of long
 * ago do not come back).
 */
public class AlertsLinkedHashSet extends LinkedHashSet<Integer> {

    private static final long serialVersionUID = 1L;

    private static final int MAX_SIZE = 100;

    @Override
    public boolean add(Integer textId) {
        boolean added = super.add(textId);
        Iterator<Integer> oldest = iterator();
        while (size() > MAX_SIZE) {
            oldest.next();
            oldest.remove();
        }
        return added;
    }
}
