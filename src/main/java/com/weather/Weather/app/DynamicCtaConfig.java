/*
 * Reads a JSON object into five final string fields: two precipitation call-to-action messages,
 * two button labels and the name of a module to attach to. toString renders every field in one
 * line.
 */
package com.weather.Weather.app;

import com.google.common.base.Preconditions;

import org.json.JSONObject;

public class DynamicCtaConfig {

    final String precipGreaterThanXPercentIn48HoursMessage;
    final String precipGreaterThanXPercentIn5DaysMessage;
    final String overrideButtonOne;
    final String overrideButtonTwo;
    final String attachToModule;

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null object. Each optString call
     * falls back to an empty string when the key is absent, so a partial object still builds.
     */
    DynamicCtaConfig(final JSONObject jsonObject) {
        Preconditions.checkNotNull(jsonObject);
        precipGreaterThanXPercentIn48HoursMessage = jsonObject.optString("precip_greater_than_X_in_fortyeight_hours", "");
        precipGreaterThanXPercentIn5DaysMessage = jsonObject.optString("precip_greater_than_X_in_five_days", "");
        overrideButtonOne = jsonObject.optString("override_button_one", "");
        overrideButtonTwo = jsonObject.optString("override_button_two", "");
        attachToModule = jsonObject.optString("attach_to_module", "");
    }

    @Override
    public String toString() {
        return "DynamicCtaConfig{" +
                "precipGreaterThanXPercentIn48HoursMessage='" + precipGreaterThanXPercentIn48HoursMessage + '\'' +
                ", precipGreaterThanXPercentIn5DaysMessage='" + precipGreaterThanXPercentIn5DaysMessage + '\'' +
                ", overrideButtonOne='" + overrideButtonOne + '\'' +
                ", overrideButtonTwo='" + overrideButtonTwo + '\'' +
                ", attachToModule='" + attachToModule + '\'' +
                '}';
    }
}
