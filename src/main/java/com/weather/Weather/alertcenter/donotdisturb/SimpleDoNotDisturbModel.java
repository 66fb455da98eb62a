package com.weather.Weather.alertcenter.donotdisturb;

import com.weather.util.time.TimeOfDay;

/**
 * A {@link DoNotDisturbModel} that holds its values itself, for the screen that shows and edits
 * them: off, from 22:00 to 07:00 until changed.
 */
public class SimpleDoNotDisturbModel implements DoNotDisturbModel {

    private boolean enabled;
    private TimeOfDay startTimeOfDay = new TimeOfDay.Builder().setHours(22).setMinutes(0).build();
    private TimeOfDay endTimeOfDay = new TimeOfDay.Builder().setHours(7).setMinutes(0).build();

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public TimeOfDay getStartTimeOfDay() {
        return startTimeOfDay;
    }

    @Override
    public void setStartTimeOfDay(TimeOfDay startTimeOfDay) {
        this.startTimeOfDay = startTimeOfDay;
    }

    @Override
    public TimeOfDay getEndTimeOfDay() {
        return endTimeOfDay;
    }

    @Override
    public void setEndTimeOfDay(TimeOfDay endTimeOfDay) {
        this.endTimeOfDay = endTimeOfDay;
    }
}
