package com.weather.Weather.alertcenter.donotdisturb;

import com.weather.util.time.TimeOfDay;

/**
 * The alerts' do-not-disturb setting: whether it is on, and the time of day it starts and ends.
 */
public interface DoNotDisturbModel {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    TimeOfDay getStartTimeOfDay();

    void setStartTimeOfDay(TimeOfDay startTimeOfDay);

    TimeOfDay getEndTimeOfDay();

    void setEndTimeOfDay(TimeOfDay endTimeOfDay);
}
